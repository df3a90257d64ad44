/*
 * Stores and reads registration requests in one Firestore collection, passing each result or
 * failure to caller-supplied callbacks instead of returning it. Pending requests are those whose
 * status field is "pending", looked up by enrollment, by crId, or all together. create writes a
 * whole document under an id the caller chooses, while update changes only the given fields of an
 * existing one. The Firestore instance is fetched again on every access rather than kept.
 */
package data.repository

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot

object RegistrationRequestRepositoryFirestore : RegistrationRequestRepository {

    private val db
        get() = FirebaseFirestore.getInstance()

    private const val REQUESTS = "talbevio_registration_requests"

    override fun getPendingByEnrollment(
        enrollment: String,
        onResult: (DocumentSnapshot?) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // The enrollment is trimmed and uppercased before matching, so " ab12 " queries "AB12" and
        // only matches stored values that are already uppercase. With limit(1), onResult gets the
        // single match, or null when none exists.
        db.collection(REQUESTS)
            .whereEqualTo("enrollment", enrollment.trim().uppercase())
            .whereEqualTo("status", "pending")
            .limit(1)
            .get()
            .addOnSuccessListener { onResult(it.documents.firstOrNull()) }
            .addOnFailureListener { onError(it) }
    }

    override fun getPendingByCrId(
        crId: String,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Unlike enrollment, crId is matched exactly as given, with no trimming or case change.
        db.collection(REQUESTS)
            .whereEqualTo("crId", crId)
            .whereEqualTo("status", "pending")
            .get()
            .addOnSuccessListener { onResult(it) }
            .addOnFailureListener { onError(it) }
    }

    override fun create(
        requestId: String,
        data: Map<String, Any?>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // set replaces the entire document and creates it if it is absent, so fields missing from
        // data are dropped.
        db.collection(REQUESTS)
            .document(requestId)
            .set(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    override fun getAllPending(
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(REQUESTS)
            .whereEqualTo("status", "pending")
            .get()
            .addOnSuccessListener { onResult(it) }
            .addOnFailureListener { onError(it) }
    }

    override fun getById(
        requestId: String,
        onResult: (DocumentSnapshot?) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // A missing document still reaches onResult as a snapshot whose exists() is false, not as
        // an error.
        db.collection(REQUESTS)
            .document(requestId)
            .get()
            .addOnSuccessListener { onResult(it) }
            .addOnFailureListener { onError(it) }
    }

    override fun update(
        requestId: String,
        data: Map<String, Any?>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Firestore's update fails when the document does not exist, and that failure goes to
        // onError.
        db.collection(REQUESTS)
            .document(requestId)
            .update(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }
}
