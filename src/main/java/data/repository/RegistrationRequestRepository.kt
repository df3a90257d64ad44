/*
 * Declares callback-based access to registration requests: single requests are addressed by ID,
 * and pending ones are listed by crId or in full.
 */
package data.repository

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

interface RegistrationRequestRepository {

    fun getById(requestId: String, onResult: (DocumentSnapshot?) -> Unit, onError: (Exception) -> Unit)
    fun create(requestId: String, data: Map<String, Any?>, onSuccess: () -> Unit, onError: (Exception) -> Unit)
    fun update(requestId: String, data: Map<String, Any?>, onSuccess: () -> Unit, onError: (Exception) -> Unit)
    fun getAllPending(onResult: (QuerySnapshot) -> Unit, onError: (Exception) -> Unit)
    fun getPendingByCrId(crId: String, onResult: (QuerySnapshot) -> Unit, onError: (Exception) -> Unit)
    /**
     * Unlike the other pending lookups, this yields at most one document, or null.
     */
    fun getPendingByEnrollment(enrollment: String, onResult: (DocumentSnapshot?) -> Unit, onError: (Exception) -> Unit)
}
