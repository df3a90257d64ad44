/*
 * Looks up, lists and writes guard data in Firestore, handing each asynchronous result to
 * callbacks instead of returning it. Email and phone lookups run a one-document query and pass the
 * first match, or null when nothing matches; getAll passes the whole snapshot. Token writes go to
 * a separate collection keyed by guard id.
 */
package data.repository

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot

object GuardRepositoryFirestore : GuardRepository {

    private const val GUARDS = "talbevio_guards"
    /**
     * A getter rather than a stored value, so each call fetches FirebaseFirestore.getInstance()
     * when it runs.
     */
    private val db get() = FirebaseFirestore.getInstance()

    override fun getByEmail(
        email: String,
        onResult: (DocumentSnapshot?) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // With limit(1), if several guards share an email, only one is returned, and this query
        // does not fix which one.
        db.collection(GUARDS)
            .whereEqualTo("email", email)
            .limit(1)
            .get()
            .addOnSuccessListener { onResult(it.documents.firstOrNull()) }
            .addOnFailureListener { onError(it) }
    }

    override fun getByPhone(
        phone: String,
        onResult: (DocumentSnapshot?) -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(GUARDS)
            .whereEqualTo("phone", phone)
            .limit(1)
            .get()
            .addOnSuccessListener { onResult(it.documents.firstOrNull()) }
            .addOnFailureListener { onError(it) }
    }

    override fun getAll(
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // The callbacks are passed straight through, so onResult gets the raw QuerySnapshot and an
        // empty collection gives an empty snapshot, not an error.
        db.collection(GUARDS)
            .get()
            .addOnSuccessListener(onResult)
            .addOnFailureListener(onError)
    }


    override fun setFcmToken(
        guardId: String,
        token: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // set() without merge replaces the whole document for this guardId, so each call
        // overwrites the previous token and lastUpdated.
        db.collection("notification_tokens")
            .document(guardId)
            .set(
                mapOf(
                    "fcmToken" to token,
                    "userType" to "GUARD",
                    "lastUpdated" to Timestamp.now()
                )
            )
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }
}
