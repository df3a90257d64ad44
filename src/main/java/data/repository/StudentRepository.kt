/*
 * Declares callback-based operations on student records, each keyed by an enrollment string. They
 * cover lookup, full creation, partial update, reading check-ins and registered event ids, and
 * storing an auth uid or push token. No call returns a value; each reports through its result or
 * success callback, or through onError.
 */
package data.repository

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

interface StudentRepository {

    fun getByEnrollment(
        enrollment: String,
        onResult: (DocumentSnapshot?) -> Unit,
        onError: (Exception) -> Unit
    )

    fun update(
        enrollment: String,
        data: Map<String, Any?>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )

    fun create(
        enrollment: String,
        data: Map<String, Any?>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )

    /**
     * limit caps how many check-in records are delivered in the QuerySnapshot.
     */
    fun getCheckIns(
        enrollment: String,
        limit: Int,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    )

    /**
     * Event ids arrive as a Set, so duplicates are collapsed.
     */
    fun getRegisteredEvents(
        enrollment: String,
        onResult: (Set<String>) -> Unit,
        onError: (Exception) -> Unit
    )

    fun setAuthUid(
        enrollment: String,
        authUid: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )

    fun setFcmToken(
        enrollment: String,
        token: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )
}
