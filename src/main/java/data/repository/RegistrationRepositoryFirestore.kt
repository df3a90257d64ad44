/*
 * Reads and writes registration documents in Firestore at
 * talbevio_events/{eventId}/registrations/{enrollment}, as a singleton that keeps no state of its
 * own. Each method builds a reference from the default FirebaseFirestore instance and starts one
 * asynchronous task. It logs the start, success or failure under one tag, and reports back through
 * the caller's callbacks instead of returning a value. Lookups by event and enrollment address a
 * document by its ID. getByEnrollment instead matches an "enrollment" field, so a registration is
 * found there only if its stored data holds a matching value.
 */
package data.repository

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source

object RegistrationRepositoryFirestore : RegistrationRepository {

    private const val TAG = "TALBEVIO_FS"
    private const val EVENTS = "talbevio_events"
    private const val REGISTRATIONS = "registrations"

    /**
     * getInstance returns the same default instance each time, so fetching it on every call costs
     * nothing and leaves nothing to cache here.
     */
    private fun getDb(): FirebaseFirestore = FirebaseFirestore.getInstance()

    override fun getByEventAndEnrollment(
        eventId: String,
        enrollment: String,
        onResult: (DocumentSnapshot?) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Used only in log messages; the real reference is built segment by segment below, and the
        // enrollment is used exactly as passed, with no trimming or uppercasing.
        val path = "$EVENTS/$eventId/$REGISTRATIONS/$enrollment"
        Log.d(TAG, "[getByEventAndEnrollment] START path=$path")

        getDb().collection(EVENTS)
            .document(eventId)
            .collection(REGISTRATIONS)
            .document(enrollment)
            .get()
            .addOnSuccessListener { snap ->
                Log.d(TAG, "[getByEventAndEnrollment] SUCCESS path=$path exists=${snap?.exists() == true}")
                // A document that does not exist is passed on as null.
                onResult(snap?.takeIf { it.exists() })
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "[getByEventAndEnrollment] FAIL path=$path msg=${e.message} type=${e.javaClass.simpleName}", e)
                onError(e)
            }
    }

    // Lists all registrations of one event
    override fun getByEvent(
        eventId: String,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        val path = "$EVENTS/$eventId/$REGISTRATIONS"
        Log.d(TAG, "[getByEvent] START path=$path")

        getDb().collection(EVENTS)
            .document(eventId)
            .collection(REGISTRATIONS)
            .get()
            .addOnSuccessListener { snap ->
                Log.d(TAG, "[getByEvent] SUCCESS path=$path count=${snap.size()}")
                // An event with no registrations still succeeds here with an empty snapshot rather
                // than reaching onError.
                onResult(snap)
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "[getByEvent] FAIL path=$path msg=${e.message} type=${e.javaClass.simpleName}", e)
                onError(e)
            }
    }
    override fun getByEnrollment(
        enrollment: String,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // A null source makes the query use plain get(), the SDK default that tries the server and
        // falls back to cached data.
        getByEnrollment(
            enrollment = enrollment,
            source = null,
            onResult = onResult,
            onError = onError
        )
    }

    // Searches all events' registrations for the normalized enrollment; source, when given, picks cache or server
    fun getByEnrollment(
        enrollment: String,
        source: Source?,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Example: " ab12c " becomes "AB12C". The match below is exact, so stored enrollment
        // fields must already be in this form to be found.
        val normalizedEnrollment = enrollment.trim().uppercase()

        Log.d(
            TAG,
            "[getByEnrollment] START collectionGroup=$REGISTRATIONS enrollment=$normalizedEnrollment source=$source"
        )

        // A collection group query spans every "registrations" subcollection under any parent, not
        // just the ones under "talbevio_events".
        val q = getDb().collectionGroup(REGISTRATIONS)
            .whereEqualTo("enrollment", normalizedEnrollment)

        // Source.CACHE answers from local data only and Source.SERVER only from the backend.
        val task = if (source != null) q.get(source) else q.get()

        task.addOnSuccessListener { snapshot ->
            Log.d(
                TAG,
                "[getByEnrollment] SUCCESS enrollment=$normalizedEnrollment count=${snapshot.documents.size}"
            )
            // An empty snapshot also arrives here, so finding no registration is not an error.
            onResult(snapshot)
        }.addOnFailureListener { e ->
            Log.e(
                TAG,
                "[getByEnrollment] FAIL enrollment=$normalizedEnrollment msg=${e.message} type=${e.javaClass.simpleName}",
                e
            )
            onError(e)
        }
    }

    override fun create(
        eventId: String,
        enrollment: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        val path = "$EVENTS/$eventId/$REGISTRATIONS/$enrollment"
        Log.d(TAG, "[create] START path=$path")

        // set replaces the whole document if it already exists, so a second create with the same
        // IDs overwrites it instead of failing, and fields missing from data are lost.
        getDb().collection(EVENTS)
            .document(eventId)
            .collection(REGISTRATIONS)
            .document(enrollment)
            .set(data)
            .addOnSuccessListener {
                Log.d(TAG, "[create] SUCCESS path=$path")
                onSuccess()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "[create] FAIL path=$path msg=${e.message} type=${e.javaClass.simpleName}", e)
                onError(e)
            }
    }

    override fun delete(
        eventId: String,
        enrollment: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        val path = "$EVENTS/$eventId/$REGISTRATIONS/$enrollment"
        Log.d(TAG, "[delete] START path=$path")

        // Firestore treats deleting a missing document as success, so onSuccess does not prove a
        // registration existed.
        getDb().collection(EVENTS)
            .document(eventId)
            .collection(REGISTRATIONS)
            .document(enrollment)
            .delete()
            .addOnSuccessListener {
                Log.d(TAG, "[delete] SUCCESS path=$path")
                onSuccess()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "[delete] FAIL path=$path msg=${e.message} type=${e.javaClass.simpleName}", e)
                onError(e)
            }
    }

    override fun update(
        eventId: String,
        enrollment: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        val path = "$EVENTS/$eventId/$REGISTRATIONS/$enrollment"
        Log.d(TAG, "[update] START path=$path")

        // Unlike create, this changes only the listed fields and fails, through onError, if the
        // document does not exist.
        getDb().collection(EVENTS)
            .document(eventId)
            .collection(REGISTRATIONS)
            .document(enrollment)
            .update(data)
            .addOnSuccessListener {
                Log.d(TAG, "[update] SUCCESS path=$path")
                onSuccess()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "[update] FAIL path=$path msg=${e.message} type=${e.javaClass.simpleName}", e)
                onError(e)
            }
    }
}
