/*
 * Stores and reads student records in a Firestore collection, with every operation reporting
 * through success and error callbacks instead of return values. Student documents are mostly keyed
 * by the enrollment trimmed and uppercased, so " ab12 " and "AB12" reach the same document.
 * Single-student reads try the device's Firestore cache before the server, and copy server data
 * into CacheHelper when a Context is supplied. Event registrations come from
 * RegistrationRepositoryFirestore and are reduced to event ids, check-ins sit in a subcollection
 * under each student, and notification tokens go to a separate collection.
 */
package data.repository

import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source

/**
 * Repositório de estudantes baseado em Firestore.
 * Implementa cache local para melhor offline-first.
 */
object StudentRepositoryFirestore : StudentRepository {

    private const val STUDENTS = "talbevio_students"
    private const val CHECK_INS = "checkIns"

    /**
     * The getter calls getInstance on every access instead of keeping a reference in the object.
     */
    private val db: FirebaseFirestore
        get() = FirebaseFirestore.getInstance()

    // ============== CRUD ==============

    override fun getByEnrollment(
        enrollment: String,
        onResult: (DocumentSnapshot?) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Passing no Context means CacheHelper is never read or written on this path. The caller's
        // callback accepts a nullable snapshot, so it fits the overload's non-null parameter.
        getByEnrollment(enrollment, null, onResult, onError)
    }

    /**
     * Busca cadastro com cache-first: tenta cache local primeiro,
     * depois atualiza do servidor em background.
     */
    fun getByEnrollment(
        enrollment: String,
        context: android.content.Context?,
        onResult: (DocumentSnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // onResult runs at most once per call. If the Firestore cache holds the document, the
        // cached copy is returned and a server read follows only to refresh CacheHelper, so the
        // caller never sees the fresher data from that call. If the cache has no such document, or
        // the cache read fails, the server result is returned even when the document does not
        // exist, so callers must check exists(). onError is reached only from a failed server read
        // on those two branches.
        val normalizedEnrollment = enrollment.trim().uppercase()

        // 1. Tentar cache primeiro (o resultado não é usado)
        context?.let {
            CacheHelper.getCachedStudent(it, normalizedEnrollment)
        }

        // 2. Buscar do Firestore (cache local do Firebase + servidor)
        db.collection(STUDENTS)
            .document(normalizedEnrollment)
            .get(Source.CACHE)
            .addOnSuccessListener { cachedDoc ->
                if (cachedDoc.exists()) {
                    // Retornar cache imediatamente
                    onResult(cachedDoc)
                    
                    // Atualizar do servidor em background
                    db.collection(STUDENTS)
                        .document(normalizedEnrollment)
                        .get(Source.SERVER)
                        .addOnSuccessListener { serverDoc ->
                            if (serverDoc.exists()) {
                                // Salvar no cache para uso offline
                                context?.let { ctx ->
                                    serverDoc.data?.let { data ->
                                        CacheHelper.saveStudentToCache(ctx, normalizedEnrollment, data)
                                    }
                                }
                            }
                        }
                        .addOnFailureListener {
                            // Falha silenciosa - já temos cache
                        }
                } else {
                    // Cache vazio, buscar do servidor
                    db.collection(STUDENTS)
                        .document(normalizedEnrollment)
                        .get(Source.SERVER)
                        .addOnSuccessListener { doc ->
                            onResult(doc)
                            // Salvar no cache
                            context?.let { ctx ->
                                doc.data?.let { data ->
                                    CacheHelper.saveStudentToCache(ctx, normalizedEnrollment, data)
                                }
                            }
                        }
                        .addOnFailureListener { onError(it) }
                }
            }
            .addOnFailureListener {
                // Cache falhou, buscar do servidor
                db.collection(STUDENTS)
                    .document(normalizedEnrollment)
                    .get(Source.SERVER)
                    .addOnSuccessListener { doc ->
                        onResult(doc)
                        // Salvar no cache
                        context?.let { ctx ->
                            doc.data?.let { data ->
                                CacheHelper.saveStudentToCache(ctx, normalizedEnrollment, data)
                            }
                        }
                    }
                    .addOnFailureListener { onError(it) }
            }
    }

    /**
     * Writes a full new student document after filling in default flags that the rest of the
     * student data expects.
     */
    override fun create(
        enrollment: String,
        data: Map<String, Any?>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Copying into a new map keeps the caller's map unmodified while defaults are added.
        val finalData = mutableMapOf<String, Any?>()
        finalData.putAll(data)

        // The check uses containsKey, so an explicit null for phoneVerified is kept as null rather
        // than replaced with false.
        if (!finalData.containsKey("phoneVerified")) {
            finalData["phoneVerified"] = false
        }

        val existingAuth = finalData["auth"]
        // A missing auth entry, or one that is not a map (for example a string), is replaced
        // entirely by a map holding profileCompleted = false.
        if (existingAuth !is Map<*, *>) {
            finalData["auth"] = mapOf("profileCompleted" to false)
        } else {
            @Suppress("UNCHECKED_CAST")
            val authMap = existingAuth.toMutableMap() as MutableMap<String, Any>
            if (!authMap.containsKey("profileCompleted")) {
                authMap["profileCompleted"] = false
            }
            finalData["auth"] = authMap
        }

        // set replaces the whole document, so fields stored earlier but missing from finalData are
        // removed.
        db.collection(STUDENTS)
            .document(enrollment.trim().uppercase())
            .set(finalData)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    override fun update(
        enrollment: String,
        data: Map<String, Any?>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Firestore's update changes only the given fields and fails through onError when the
        // document does not exist.
        db.collection(STUDENTS)
            .document(enrollment.trim().uppercase())
            .update(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    // ============== AUTH ==============

    override fun setAuthUid(
        enrollment: String,
        authUid: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Only authUid is written; the rest of the student document stays as it is.
        db.collection(STUDENTS)
            .document(enrollment.trim().uppercase())
            .update("authUid", authUid)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    // ============== FCM TOKENS ==============

    override fun setFcmToken(
        enrollment: String,
        token: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // lastUpdated comes from the device clock through Timestamp.now().
        val data = mapOf(
            "fcmToken" to token,
            "userType" to "STUDENT",
            "lastUpdated" to Timestamp.now()
        )

        // The token document uses the enrollment exactly as given, without trimming or
        // uppercasing, and set overwrites it, so each enrollment keeps a single token.
        db.collection("notification_tokens")
            .document(enrollment)
            .set(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    // ============== EVENT REGISTRATIONS ==============

    override fun getRegisteredEvents(
        enrollment: String,
        onResult: (Set<String>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        getRegisteredEvents(enrollment, forceServer = false, onResult, onError)
    }

    fun getRegisteredEvents(
        enrollment: String,
        forceServer: Boolean,
        onResult: (Set<String>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        val norm = enrollment.trim().uppercase()
        // A null source leaves the choice of read source to
        // RegistrationRepositoryFirestore.getByEnrollment; SERVER is forced only when the caller
        // asks for it.
        val source = if (forceServer) Source.SERVER else null
        Log.d("TALBEVIO_FS", "[getRegisteredEvents] START enrollment=$norm forceServer=$forceServer")

        RegistrationRepositoryFirestore.getByEnrollment(
            norm,
            source,
            { snapshot ->
                val eventIds = mutableSetOf<String>()
                // A registration counts only if its path starts with talbevio_events, so the second
                // segment is taken as the event id. For example, "talbevio_events/E42/..." yields
                // "E42". Paths under any other root are skipped.
                for (doc in snapshot.documents) {
                    val path = doc.reference.path
                    val parts = path.split("/")
                    if (parts.size >= 2 && parts[0] == "talbevio_events") {
                        eventIds.add(parts[1])
                    }
                }
                Log.d("TALBEVIO_FS", "[getRegisteredEvents] SUCCESS enrollment=$norm eventIds=$eventIds")
                // The set merges several registrations under the same event into one id and is
                // empty when nothing matches.
                onResult(eventIds)
            },
            {
                Log.e("TALBEVIO_FS", "[getRegisteredEvents] FAIL enrollment=$norm msg=${it.message}", it)
                onError(it)
            }
        )
    }

    // ============== CHECK-INS ==============

    override fun getCheckIns(
        enrollment: String,
        limit: Int,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // The check-in path uses the raw enrollment, not the normalized form. Results come newest
        // first by checkInTime and are capped at limit, and Firestore's orderBy leaves out
        // documents that have no checkInTime field.
        db.collection(STUDENTS)
            .document(enrollment)
            .collection(CHECK_INS)
            .orderBy("checkInTime", Query.Direction.DESCENDING)
            .limit(limit.toLong())
            .get()
            .addOnSuccessListener { onResult(it) }
            .addOnFailureListener { onError(it) }
    }
}
