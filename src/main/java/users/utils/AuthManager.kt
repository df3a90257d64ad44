package users.utils

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import data.repository.StudentRepositoryFirestore

/**
 * Firebase Authentication calls and the login session kept in SharedPreferences "auth_prefs".
 */
object AuthManager {

    private const val PREFS_NAME = "auth_prefs"

    private val auth: FirebaseAuth
        get() = FirebaseAuth.getInstance()

    fun signInWithEmailPassword(
        email: String,
        password: String,
        onSuccess: (FirebaseUser) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        auth.signInWithEmailAndPassword(email, password)
            .addOnSuccessListener { result -> onSuccess(result.user!!) }
            .addOnFailureListener { onFailure(it) }
    }

    fun createUserWithEmailPassword(
        email: String,
        password: String,
        onSuccess: (FirebaseUser) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        auth.createUserWithEmailAndPassword(email, password)
            .addOnSuccessListener { result -> onSuccess(result.user!!) }
            .addOnFailureListener { onFailure(it) }
    }

    fun sendPasswordResetEmail(
        email: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        auth.sendPasswordResetEmail(email)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    /**
     * Stores the auth uid on the user's profile. Only students have a repository call for it;
     * for the other roles there is nothing to store and onSuccess runs at once.
     */
    fun linkAuthUidToProfile(
        role: String,
        identifier: String,
        uid: String,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        when (role) {
            "STUDENT" -> StudentRepositoryFirestore.setAuthUid(identifier, uid, onSuccess, onFailure)
            else -> onSuccess()
        }
    }

    /**
     * The role saved at login, or null when no one is logged in.
     */
    fun getUserRole(context: Context): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString("logged_in_role", null)
    }

    /**
     * Signs out of Firebase and removes the session keys written at login. The last login
     * credentials stay for biometric login.
     */
    fun clearSession(context: Context) {
        auth.signOut()
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean("is_logged_in", false)
            .remove("logged_in_role")
            .remove("user_type")
            .remove("logged_in_user_id")
            .remove("logged_in_name")
            .remove("logged_in_enrollment")
            .remove("logged_in_cr_id")
            .remove("logged_in_admin_id")
            .remove("logged_in_guard_id")
            .apply()
    }
}
