/*
 * Fetches this device's Firebase Cloud Messaging token and stores it in Firestore under a
 * caller-supplied user ID, then lets callers read or delete that stored record. The four save
 * methods run the same two-stage chain and differ only in the userType label they write: the
 * asynchronous token fetch must finish before the Firestore write starts, which is why the write
 * sits inside the fetch's success listener. Every method reports back through onSuccess and
 * onError callbacks fired from Task listeners instead of returning a value. All roles share one
 * collection, so a given ID maps to a single document whatever the role.
 */
package services

import android.util.Log
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging

/**
 * FCM Token Service
 * 
 * Manages FCM token retrieval and storage in Firestore.
 */
object FCMTokenService {
    
    private const val TAG = "FCMTokenService"
    /**
     * Save, get and delete all resolve documents in this one collection; renaming it leaves
     * records written under the old name unreachable by these methods.
     */
    private const val COLLECTION_TOKENS = "notification_tokens"
    
    /**
     * Save FCM token for a student
     */
    fun saveStudentToken(
        enrollment: String,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        // Either stage can fail and both call the same onError, so callers can only tell a fetch
        // failure from a write failure by the exception they receive.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                Log.d(TAG, "Got FCM token for student $enrollment: ${token.take(20)}...")
                
                // Passing this map to set with no merge option replaces the whole document, so any
                // other fields on it are dropped; serverTimestamp is filled in by Firestore at
                // write time, not taken from the device clock.
                val tokenData = mapOf(
                    "userId" to enrollment,
                    "userType" to "student",
                    "token" to token,
                    "timestamp" to FieldValue.serverTimestamp()
                )
                
                // Keying the document by enrollment means a repeat save for the same student
                // overwrites the earlier token rather than adding a second entry.
                FirebaseFirestore.getInstance()
                    .collection(COLLECTION_TOKENS)
                    .document(enrollment)
                    .set(tokenData)
                    .addOnSuccessListener {
                        Log.d(TAG, "FCM token saved for student $enrollment")
                        // Fires only after Firestore confirms the write, not when the token
                        // arrives.
                        onSuccess()
                    }
                    .addOnFailureListener { e ->
                        Log.e(TAG, "Failed to save FCM token for student $enrollment", e)
                        onError(e)
                    }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to get FCM token for student $enrollment", e)
                // Reached when no token could be obtained, in which case no Firestore write is
                // attempted.
                onError(e)
            }
    }
    
    /**
     * Save FCM token for a CR (Class Representative)
     */
    fun saveCRToken(
        crId: String,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        // Same fetch-then-write chain as the student save, with the label "cr" and the document
        // keyed by crId.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                Log.d(TAG, "Got FCM token for CR $crId: ${token.take(20)}...")
                
                val tokenData = mapOf(
                    "userId" to crId,
                    "userType" to "cr",
                    "token" to token,
                    "timestamp" to FieldValue.serverTimestamp()
                )
                
                FirebaseFirestore.getInstance()
                    .collection(COLLECTION_TOKENS)
                    .document(crId)
                    .set(tokenData)
                    .addOnSuccessListener {
                        Log.d(TAG, "FCM token saved for CR $crId")
                        onSuccess()
                    }
                    .addOnFailureListener { e ->
                        Log.e(TAG, "Failed to save FCM token for CR $crId", e)
                        onError(e)
                    }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to get FCM token for CR $crId", e)
                onError(e)
            }
    }
    
    /**
     * Save FCM token for a Guard
     */
    fun saveGuardToken(
        guardId: String,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        // Same chain again, writing the label "guard" into the document keyed by guardId.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                Log.d(TAG, "Got FCM token for guard $guardId: ${token.take(20)}...")
                
                val tokenData = mapOf(
                    "userId" to guardId,
                    "userType" to "guard",
                    "token" to token,
                    "timestamp" to FieldValue.serverTimestamp()
                )
                
                FirebaseFirestore.getInstance()
                    .collection(COLLECTION_TOKENS)
                    .document(guardId)
                    .set(tokenData)
                    .addOnSuccessListener {
                        Log.d(TAG, "FCM token saved for guard $guardId")
                        onSuccess()
                    }
                    .addOnFailureListener { e ->
                        Log.e(TAG, "Failed to save FCM token for guard $guardId", e)
                        onError(e)
                    }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to get FCM token for guard $guardId", e)
                onError(e)
            }
    }
    
    /**
     * Save FCM token for an Admin
     */
    fun saveAdminToken(
        adminId: String,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        // Same chain again, writing the label "admin" into the document keyed by adminId.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                Log.d(TAG, "Got FCM token for admin $adminId: ${token.take(20)}...")
                
                val tokenData = mapOf(
                    "userId" to adminId,
                    "userType" to "admin",
                    "token" to token,
                    "timestamp" to FieldValue.serverTimestamp()
                )
                
                FirebaseFirestore.getInstance()
                    .collection(COLLECTION_TOKENS)
                    .document(adminId)
                    .set(tokenData)
                    .addOnSuccessListener {
                        Log.d(TAG, "FCM token saved for admin $adminId")
                        onSuccess()
                    }
                    .addOnFailureListener { e ->
                        Log.e(TAG, "Failed to save FCM token for admin $adminId", e)
                        onError(e)
                    }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to get FCM token for admin $adminId", e)
                onError(e)
            }
    }
    
    /**
     * Get FCM token for a user from Firestore
     */
    fun getToken(
        userId: String,
        onSuccess: (String?) -> Unit,
        onError: (Exception) -> Unit = {}
    ) {
        // Reads the stored record directly and never asks FirebaseMessaging, so it returns
        // whatever token was last saved under this ID, possibly from another device.
        FirebaseFirestore.getInstance()
            .collection(COLLECTION_TOKENS)
            .document(userId)
            .get()
            .addOnSuccessListener { document ->
                val token = document.getString("token")
                Log.d(TAG, "Retrieved token for $userId: ${if (token != null) "found" else "not found"}")
                // A missing document or missing token field arrives here as null rather than
                // through onError, so callers must check for null themselves.
                onSuccess(token)
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to get token for $userId", e)
                onError(e)
            }
    }
    
    /**
     * Delete a user's stored FCM token from Firestore
     */
    fun deleteToken(
        userId: String,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        // Deleting a document that does not exist still succeeds in Firestore, so onSuccess does
        // not prove that a token was stored.
        FirebaseFirestore.getInstance()
            .collection(COLLECTION_TOKENS)
            .document(userId)
            .delete()
            .addOnSuccessListener {
                Log.d(TAG, "Token deleted for $userId")
                onSuccess()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to delete token for $userId", e)
                onError(e)
            }
    }
}
