package users.utils

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import data.repository.StudentRepositoryFirestore
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * Firebase Authentication calls, the login session kept in SharedPreferences "auth_prefs", and the
 * password records of the accounts kept in Firestore (CRs, students' requests).
 */
object AuthManager {

    private const val PREFS_NAME = "auth_prefs"
    /**
     * Changing this affects new records only, because verifyPassword reads the count stored in
     * each record.
     */
    private const val PBKDF2_ITERATIONS = 120000

    private val auth: FirebaseAuth
        get() = FirebaseAuth.getInstance()

    fun signInWithEmailPassword(
        email: String,
        password: String,
        onSuccess: (FirebaseUser) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // result.user is asserted non-null on success. The listeners run on the main thread.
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
        // Roles match case-sensitively, so a lowercase "student" takes the no-op branch.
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
        // Firebase sign-out runs first. apply() writes the removals to disk in the background, but
        // later reads of these prefs see them at once.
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

    /**
     * A stored password record: "pbkdf2$<iterations>$<salt hex>$<hash hex>", PBKDF2WithHmacSHA256
     * over a random 16-byte salt.
     */
    fun hashPassword(password: String): String {
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        // For example: "pbkdf2$120000$", then 32 hex characters of salt, "$", then 64 hex
        // characters of the 256-bit hash.
        return "pbkdf2\$$PBKDF2_ITERATIONS\$${salt.toHex()}\$${pbkdf2(password, salt, PBKDF2_ITERATIONS).toHex()}"
    }

    /**
     * Checks a password against a hashPassword record, or against the plain SHA-256 hex that
     * older records hold.
     */
    fun verifyPassword(password: String, stored: String): Boolean {
        val parts = stored.split('$')
        // Any other shape, including a string with no '$', is treated as legacy SHA-256 hex, and
        // parts.last() is then the whole string. A non-numeric iteration count throws
        // NumberFormatException.
        val actual = if (parts.size == 4 && parts[0] == "pbkdf2") {
            pbkdf2(password, parts[2].hexToBytes(), parts[1].toInt()).toHex()
        } else {
            MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).toHex()
        }
        val expected = parts.last()
        // An empty stored value never matches. The hex strings are compared byte for byte, so case
        // must match; toHex always writes lowercase.
        return expected.isNotEmpty() && MessageDigest.isEqual(actual.toByteArray(), expected.toByteArray())
    }

    private fun pbkdf2(password: String, salt: ByteArray, iterations: Int): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, iterations, 256)).encoded

    /**
     * "%02x" formats a negative byte as its unsigned value, so -1 becomes "ff" and every byte
     * takes exactly two characters.
     */
    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }

    /**
     * Reads two hex digits per byte, so "0aff" gives [10, -1].
     */
    private fun String.hexToBytes() = chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
