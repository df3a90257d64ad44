/*
 * Declares callback-based admin lookup by email and storage of an admin's push-notification token.
 */
package data.repository

import com.google.firebase.firestore.DocumentSnapshot

interface AdminRepository {
    fun getByEmail(email: String, onResult: (DocumentSnapshot?) -> Unit, onError: (Exception) -> Unit)
    fun setFcmToken(adminId: String, token: String, onSuccess: () -> Unit, onError: (Exception) -> Unit)
}
