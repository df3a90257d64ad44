/*
 * Lets a student, admin or guard request a password reset email, with the field hint, icon and
 * instructions chosen by the role passed in the launching intent. The reset button runs
 * handlePasswordReset, which checks the input, turns on loading and hands off to a method for each
 * role. The student and guard paths first look up a Firestore record: students by enrollment
 * number and then their stored email, guards by email. The admin path goes straight to
 * sendResetEmail. Each role's path ends by turning loading off and showing a field error or a
 * dialog, and the success dialog closes the screen.
 */
package users

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityForgotPasswordBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import data.repository.GuardRepositoryFirestore
import data.repository.StudentRepositoryFirestore
import users.utils.AuthManager

class ForgotPasswordActivity : AppCompatActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding
    /**
     * Defaults to STUDENT; setupUI and handlePasswordReset match only "STUDENT", "ADMIN" and
     * "GUARD".
     */
    private var selectedRole: String = "STUDENT"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get role from intent
        selectedRole = intent.getStringExtra("ROLE") ?: "STUDENT"

        // Both calls run after the binding is inflated and set as the content view, since they
        // read and change its views.
        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        // A role outside the three keeps the hint, icon and text defined in the layout.
        when (selectedRole) {
            "STUDENT" -> {
                binding.tilEmail.hint = "Enrollment Number"
                binding.tilEmail.startIconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_profile)
                binding.tvInstructions.text = "Enter your enrollment number. We'll send password reset instructions to your registered email."
            }

            "ADMIN" -> {
                binding.tilEmail.hint = "Admin Email"
                binding.tilEmail.startIconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_security)
                binding.tvInstructions.text = "Enter your admin email address. We'll send password reset instructions."
            }

            "GUARD" -> {
                binding.tilEmail.hint = "Email Address"
                binding.tilEmail.startIconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_account)
                binding.tvInstructions.text = "Enter your email address. We'll send password reset instructions."
            }
        }
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener {
            // Goes through the back dispatcher, so any registered back callbacks run just as they
            // would for a system back press.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnReset.setOnClickListener {
            handlePasswordReset()
        }
    }

    private fun handlePasswordReset() {
        // Null text becomes "", and trimming makes input of only spaces count as empty.
        val input = binding.etEmail.text?.toString()?.trim() ?: ""

        if (input.isEmpty()) {
            binding.tilEmail.error = "This field is required"
            return
        }

        // Clears the error left by an earlier attempt. Loading also disables the button, so
        // repeated taps can't start duplicate requests during a lookup.
        binding.tilEmail.error = null
        showLoading(true)

        // Enrollment numbers are upper-cased and emails lower-cased before lookup, so " ab123 " is
        // sent as "AB123".
        when (selectedRole) {
            "STUDENT" -> resetStudentPassword(input.uppercase())
            "ADMIN" -> resetAdminPassword(input.lowercase())
            "GUARD" -> resetGuardPassword(input.lowercase())
        }
    }

    private fun resetStudentPassword(enrollment: String) {
        // First, verify student exists and has an email
        StudentRepositoryFirestore.getByEnrollment(
            enrollment,
            onResult = { doc ->
                if (doc != null && doc.exists()) {
                    // The reset address comes from the student document's "email" field. It is
                    // trimmed, so a blank value counts as missing.
                    val studentEmail = doc.getString("email")?.trim()

                    // Loading is turned off here but not in the else branch, because
                    // sendResetEmail turns it off when its request finishes.
                    if (studentEmail.isNullOrEmpty()) {
                        showLoading(false)
                        // No email in database - show helpful message
                        MaterialAlertDialogBuilder(this)
                            .setTitle("No Email Set")
                            .setMessage("This student account does not have an email address registered. " +
                                    "Password reset is not available.\n\n" +
                                    "Please contact the administrator to update your email or reset your password.")
                            .setPositiveButton("OK", null)
                            .show()
                    } else {
                        // Student has email - send reset
                        sendResetEmail(studentEmail)
                    }
                } else {
                    // A null or non-existent document means no student matches, which is shown on
                    // the field rather than in a dialog.
                    showLoading(false)
                    binding.tilEmail.error = "Student not found"
                }
            },
            onError = { error ->
                showLoading(false)
                MaterialAlertDialogBuilder(this)
                    .setTitle("Error")
                    .setMessage("Failed to find student: ${error.message}")
                    .setPositiveButton("OK", null)
                    .show()
            }
        )
    }

    /**
     * No lookup is done here, so an unknown address shows up only through sendResetEmail's error
     * callback.
     */
    private fun resetAdminPassword(email: String) {
        // Send reset email directly
        sendResetEmail(email)
    }

    private fun resetGuardPassword(email: String) {
        // Verify guard exists in Firestore
        GuardRepositoryFirestore.getByEmail(
            email,
            onResult = { doc ->
                if (doc != null && doc.exists()) {
                    // The reset goes to the typed, lower-cased email, not to a value read from the
                    // document.
                    sendResetEmail(email)
                } else {
                    showLoading(false)
                    binding.tilEmail.error = "Guard not found"
                }
            },
            onError = { error ->
                showLoading(false)
                MaterialAlertDialogBuilder(this)
                    .setTitle("Error")
                    .setMessage("Database error: ${error.message}")
                    .setPositiveButton("OK", null)
                    .show()
            }
        )
    }

    private fun sendResetEmail(email: String) {
        // The success dialog can't be dismissed with back or by touching outside it. Pressing OK
        // finishes the activity.
        AuthManager.sendPasswordResetEmail(
            email,
            onSuccess = {
                showLoading(false)
                MaterialAlertDialogBuilder(this)
                    .setTitle("Reset Email Sent")
                    .setMessage("Password reset instructions have been sent to $email. Please check your email inbox.")
                    .setPositiveButton("OK") { _, _ ->
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            },
            onError = { error ->
                showLoading(false)
                val errorMessage = when {
                    // Errors are matched by substrings of their message. For example, a message
                    // containing "invalid-email" gives "Invalid email format.", and any other
                    // message is shown raw, or as "Unknown error" if it is null.
                    error.message?.contains("user-not-found") == true ->
                        "No account found with this email address."
                    error.message?.contains("invalid-email") == true ->
                        "Invalid email format."
                    else -> "Failed to send reset email: ${error.message ?: "Unknown error"}"
                }

                MaterialAlertDialogBuilder(this)
                    .setTitle("Error")
                    .setMessage(errorMessage)
                    .setPositiveButton("OK", null)
                    .show()
            }
        )
    }

    private fun showLoading(isLoading: Boolean) {
        // The progress bar and the reset button always change together, so the button is disabled
        // whenever the bar is visible.
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnReset.isEnabled = !isLoading
    }
}
