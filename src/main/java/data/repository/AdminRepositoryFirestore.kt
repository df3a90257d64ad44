/*
 * Looks up admins by email in Firestore and stores each admin's push token in a token collection
 * keyed by admin id, tagged with an ADMIN user type. Both calls are asynchronous and report only
 * through the given callbacks.
 */
package data.repository

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore

object AdminRepositoryFirestore : AdminRepository {
    private const val ADMIN = "talbevio_admin"
    private val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    override fun getByEmail(
        email: String,
        onResult: (DocumentSnapshot?) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // The email must match exactly as given, and no match yields onResult(null).
        db.collection(ADMIN)
            .whereEqualTo("email", email)
            .limit(1)
            .get()
            .addOnSuccessListener { result ->
                onResult(result.documents.firstOrNull())
            }
            .addOnFailureListener(onError)
    }

    override fun setFcmToken(
        adminId: String,
        token: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // set without merge replaces the whole document, so any earlier fields on it are dropped.
        db.collection("notification_tokens")
            .document(adminId)
            .set(
                mapOf(
                    "fcmToken" to token,
                    "userType" to "ADMIN",
                    "lastUpdated" to Timestamp.now()
                )
            )
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }
}
