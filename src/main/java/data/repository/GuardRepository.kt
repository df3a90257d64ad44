/*
 * Contract for looking up guard records by email or phone, listing them all and storing an FCM
 * token, each answering through callbacks; the two lookups may pass a null snapshot.
 */
package data.repository

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

interface GuardRepository {
    fun getByEmail(email: String, onResult: (DocumentSnapshot?) -> Unit, onError: (Exception) -> Unit)
    fun getByPhone(phone: String, onResult: (DocumentSnapshot?) -> Unit, onError: (Exception) -> Unit)
    fun getAll(onResult: (QuerySnapshot) -> Unit, onError: (Exception) -> Unit)
    fun setFcmToken(guardId: String, token: String, onSuccess: () -> Unit, onError: (Exception) -> Unit)
}
