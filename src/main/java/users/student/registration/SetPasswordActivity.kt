/*
 * Lets a student choose a password for the enrollment handed over in the launching Intent, then
 * creates an auth account and marks the student's Firestore record as completed. A button tap runs
 * savePassword, which checks the two fields locally and then looks up the record by the uppercased
 * enrollment. If the record is already completed, the flow stops with a prompt to log in.
 * Otherwise it creates the account, sends a verification email, and on either outcome of that
 * email links the new UID to the profile before updateStudentProfile writes the final fields.
 * setLoading(true) is set before the lookup, and each shown callback resets it on its final path.
 */
package users.student.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.databinding.ActivitySetPasswordBinding
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot
import data.repository.StudentRepositoryFirestore
import users.student.LoginActivity
import users.utils.AuthManager

/**
 * SetPasswordActivity
 * -------------------
 * Student registration step where the password is set.
 *
 * Flow:
 * 1. Student sets password
 * 2. Firebase Auth account is created
 * 3. Auth UID is linked to the student profile and the profile is marked completed
 */
class SetPasswordActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate; savePassword and setLoading both read it, so neither may run before
     * onCreate has assigned it.
     */
    private lateinit var binding: ActivitySetPasswordBinding

    // Enrollment passed from the previous screen
    private lateinit var enrollment: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // -------- BIND VALUES FROM PREVIOUS ACTIVITY --------
        enrollment = intent.getStringExtra("enrollment").orEmpty()

        // Safety check
        if (enrollment.isEmpty()) {
            // A missing extra becomes an empty string through orEmpty and closes the screen before
            // the click listener exists, so savePassword never runs with an empty enrollment; a
            // string of spaces is not empty and still passes.
            finish()
            return
        }

        // savePassword is reached only from this tap, and setLoading disables this button while
        // the async chain runs, so a second tap cannot start a second lookup and account creation
        // at the same time.
        binding.btnFinish.setOnClickListener {
            savePassword()
        }
    }

    /**
     * Validates password, creates Firebase Auth account and updates profile.
     */
    private fun savePassword() {

        // Null field text becomes an empty string, so an untouched field fails the length check
        // below instead of throwing.
        val password = binding.etPassword.text?.toString().orEmpty()
        val confirm  = binding.etConfirm.text?.toString().orEmpty()

        // ---------------- PASSWORD VALIDATION ----------------
        if (password.length < 6) {
            // The length check runs before the match check, so each tap shows at most one field
            // error; for example, "abc" with confirm "xyz" reports only the minimum length.
            binding.tilPassword.error = "Minimum 6 characters required"
            return
        }
        // Clearing the error once the check passes removes a message left over from an earlier
        // failed tap.
        binding.tilPassword.error = null

        if (password != confirm) {
            binding.tilConfirm.error = "Passwords do not match"
            return
        }
        binding.tilConfirm.error = null

        // From here on the result arrives in callbacks, so the spinner stays on until one of them
        // calls setLoading(false).
        setLoading(true)
        val normalizedEnrollment = enrollment.uppercase()

        // Fetch student record to check if already registered
        StudentRepositoryFirestore.getByEnrollment(
            enrollment = normalizedEnrollment,
            onResult = { doc: DocumentSnapshot? ->
                val authMap = doc?.get("auth") as? Map<*, *>
                val profileCompleted = authMap?.get("profileCompleted") as? Boolean ?: false

                if (profileCompleted) {
                    // Reached only when auth.profileCompleted is a true Boolean; a null document,
                    // a missing auth map or a non-Boolean value all count as false and let
                    // registration continue.
                    setLoading(false)
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Already Registered")
                        .setMessage("This enrollment is already registered. Please login instead.")
                        .setPositiveButton("OK") { _, _ ->
                            startActivity(Intent(this, LoginActivity::class.java))
                            // Opens login and closes this activity together with those below it in
                            // the task, so Back does not return to the registration steps.
                            finishAffinity()
                        }
                        .show()
                    // Leaves only the onResult lambda, so no account is created for an already
                    // completed profile.
                    return@getByEnrollment
                }

                // Determine student email: prefer stored email, else fallback
                val studentEmail = doc?.getString("email")?.trim()?.takeIf { it.isNotEmpty() }
                    ?: "${normalizedEnrollment.lowercase()}@college.example"

                // Proceed to create Firebase Auth account and update Firestore
                AuthManager.createUserWithEmailPassword(
                    email = studentEmail,
                    password = password,
                    onSuccess = { firebaseUser: FirebaseUser ->
                        // Send email verification (best-effort)
                        val task: Task<Void> = firebaseUser.sendEmailVerification()
                        task.addOnSuccessListener {
                            // Proceed with linking & profile update
                            AuthManager.linkAuthUidToProfile(
                                role = "STUDENT",
                                identifier = normalizedEnrollment,
                                uid = firebaseUser.uid,
                                onSuccess = {
                                    updateStudentProfile(
                                        enrollment = normalizedEnrollment,
                                        email = studentEmail
                                    )
                                },
                                onFailure = { fail ->
                                    setLoading(false)
                                    MaterialAlertDialogBuilder(this)
                                        .setTitle("Error")
                                        .setMessage("Failed to link account: ${fail.message}")
                                        .setPositiveButton("OK", null)
                                        .show()
                                }
                            )
                        }

                        task.addOnFailureListener { sendErr ->
                            // Even if verification email fails, continue linking + profile update,
                            // then tell the user that verification is still pending.
                            AuthManager.linkAuthUidToProfile(
                                role = "STUDENT",
                                identifier = normalizedEnrollment,
                                uid = firebaseUser.uid,
                                onSuccess = {
                                    updateStudentProfile(
                                        enrollment = normalizedEnrollment,
                                        email = studentEmail,
                                        sendErr = sendErr
                                    )
                                },
                                onFailure = { fail ->
                                    setLoading(false)
                                    MaterialAlertDialogBuilder(this)
                                        .setTitle("Error")
                                        .setMessage("Failed to link account: ${fail.message}")
                                        .setPositiveButton("OK", null)
                                        .show()
                                }
                            )
                        }
                    },
                    onFailure = { error: Exception ->
                        setLoading(false)
                        val errorMessage = when {
                            // Errors are sorted by substring checks on the exception message, with
                            // the first match winning; a message matching none, or a null message,
                            // falls to the generic text, which shows "Unknown error" in place of a
                            // null message.
                            error.message?.contains("email-already-in-use") == true ->
                                "Account already exists. Please login instead."
                            error.message?.contains("weak-password") == true ->
                                "Password is too weak. Please use a stronger password."
                            error.message?.contains("invalid-email") == true ->
                                "Invalid email format."
                            else ->
                                "Registration failed: ${error.message ?: "Unknown error"}"
                        }

                        MaterialAlertDialogBuilder(this)
                            .setTitle("Registration Error")
                            .setMessage(errorMessage)
                            .setPositiveButton("OK", null)
                            .show()
                    }
                )
            },
            onError = { e: Exception ->
                setLoading(false)
                MaterialAlertDialogBuilder(this)
                    .setTitle("Error")
                    .setMessage("Failed to load student data: ${e.message}")
                    .setPositiveButton("OK", null)
                    .show()
            }
        )
    }

    /**
     * Update student profile in Firestore after auth account creation.
     * Marks profileCompleted = true and stores the email.
     * [sendErr] is set when the verification email could not be sent.
     */
    private fun updateStudentProfile(enrollment: String, email: String, sendErr: Exception? = null) {
        // The email is written both inside the auth map and at the top level; the top-level
        // "email" is the value savePassword prefers when it builds the account email.
        val data: Map<String, Any> = mapOf(
            "auth.profileCompleted" to true,
            "auth.email" to email,
            "email" to email
        )

        // Last step of the chain: sendErr only changes the dialog wording, since the profile is
        // marked completed whether or not the verification email was sent.
        StudentRepositoryFirestore.update(
            enrollment = enrollment,
            data = data,
            onSuccess = {
                setLoading(false)
                val title = if (sendErr == null) "Registration Successful"
                    else "Registration Completed (Verify Pending)"
                val message = if (sendErr == null)
                    "Account created. A verification email was sent to $email. Please verify your email before logging in."
                    else "Account created but failed to send verification email: ${sendErr.message}. Please contact support."
                MaterialAlertDialogBuilder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("OK") { _, _ ->
                        startActivity(Intent(this, LoginActivity::class.java))
                        // The success dialog is not cancelable, so the only way out is OK, which
                        // opens login and clears the registration screens from the task.
                        finishAffinity()
                    }
                    .setCancelable(false)
                    .show()
            },
            onError = { e: Exception ->
                setLoading(false)
                MaterialAlertDialogBuilder(this)
                    .setTitle("Error")
                    .setMessage("Failed to update profile: ${e.message}")
                    .setPositiveButton("OK", null)
                    .show()
            }
        )
    }

    /**
     * Simple helper to toggle loading state.
     */
    fun setLoading(loading: Boolean) {
        // The spinner is shown exactly while the button is disabled, and hidden exactly while it
        // is enabled.
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnFinish.isEnabled = !loading
    }
}
