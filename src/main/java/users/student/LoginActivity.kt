/*
 * Signs a user in under one of four roles (STUDENT, CR, ADMIN, GUARD) taken from the launching
 * intent's ROLE extra, which also decides how the two input fields look. handleLogin checks the
 * fields, shows the loading overlay and hands off to a role-specific routine; each routine ends
 * either in a toast with the overlay hidden or in onLoginSuccess. onLoginSuccess writes the
 * session and the typed values to the auth_prefs preferences, and after a short delay
 * navigateToDashboard reads the stored user ID back to save a push token and opens the role's
 * dashboard. On a later launch, if biometrics are enabled in settings and saved values exist, the
 * fields are refilled and a successful biometric prompt reruns handleLogin.
 */
package users.student

import android.content.Intent
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityLoginBinding
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuthException

import data.repository.AdminRepositoryFirestore
import data.repository.CRRepositoryFirestore
import data.repository.GuardRepositoryFirestore
import data.repository.StudentRepositoryFirestore

import users.ForgotPasswordActivity
import users.admin.AdminDashboard
import users.cr.CRDashboard
import users.guard.GuardDashboard
import users.student.registration.StudentAccountRegistrationActivity
import users.utils.AuthManager
import users.utils.BiometricAuthManager

class LoginActivity : AppCompatActivity() {
    /**
     * Set in onCreate before anything else reads it; every method here reaches the views through
     * it.
     */
    private lateinit var binding: ActivityLoginBinding
    /**
     * Drives the field layout in setupUI, the routine chosen in handleLogin and the per-role key
     * in onLoginSuccess; a value outside the four known roles leaves the layout untouched and
     * makes handleLogin report Unknown role.
     */
    private var selectedRole: String = "STUDENT"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be read before setupUI, which branches on it; a missing extra falls back to the
        // student layout.
        selectedRole = intent.getStringExtra("ROLE") ?: "STUDENT"
        setupUI()

        binding.btnLogin.setOnClickListener { handleLogin() }
        binding.btnRegister.setOnClickListener {
            // A failure to start the registration screen is caught and shown as a toast instead of
            // propagating.
            try {
                startActivity(Intent(this, StudentAccountRegistrationActivity::class.java))
            } catch (e: Exception) {
                Toast.makeText(this, "Unable to open registration screen", Toast.LENGTH_SHORT).show()
            }
        }

        val sharedPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE)
        val authPrefs = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        
        // Both saved values are written only by onLoginSuccess, so autologin needs a previous
        // successful login on this device.
        val isBiometricEnabled = sharedPrefs.getBoolean("biometric_enabled", false)
        val lastUser = authPrefs.getString("last_login_user", null)
        val lastPass = authPrefs.getString("last_login_pass", null)
        
        // Autologin needs the settings switch on, both saved values present and biometrics
        // available on the device; otherwise the fields stay empty and nothing happens.
        if (isBiometricEnabled && lastUser != null && lastPass != null) {
            if (BiometricAuthManager.isBiometricAvailable(this)) {
                // For students the uppercase watcher added in setupUI is already attached, so the
                // refilled enrollment passes through it.
                binding.etInput1.setText(lastUser)
                binding.etInput2.setText(lastPass)
                // The prompt only gates handleLogin: on success the just-filled values still go
                // through the role's normal check against Auth or Firestore.
                authenticateWithBiometric()
            }
        }

        binding.tvForgotPassword.setOnClickListener {
            val intent = Intent(this, ForgotPasswordActivity::class.java)
            // The reset screen gets the same ROLE this screen was started with, or STUDENT when
            // none was given.
            intent.putExtra("ROLE", selectedRole)
            startActivity(intent)
        }
    }

    private fun setupUI() {
        // Each branch sets hints, icons and input types; only STUDENT shows the Register button,
        // and ADMIN leaves the first field's input type as the layout defines it.
        when (selectedRole) {
            "STUDENT" -> {
                binding.tilInput1.hint = "Enrollment Number"
                binding.tilInput1.setStartIconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_profile))
                binding.etInput1.inputType = InputType.TYPE_CLASS_TEXT
                binding.tilInput2.hint = "Password"
                binding.etInput2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.btnRegister.visibility = View.VISIBLE

                // Auto-convert enrollment to uppercase while typing
                binding.etInput1.addTextChangedListener(object : android.text.TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // Example: typing "ab12" gives "AB12" with the cursor moved to the end; text
                    // already uppercase fails the check and nothing is rewritten.
                    override fun afterTextChanged(s: android.text.Editable?) {
                        val text = s.toString()
                        val upper = text.uppercase()
                        if (text != upper) {
                            // setText triggers afterTextChanged again, so the watcher is detached
                            // around it to avoid re-entering this method mid-edit.
                            binding.etInput1.removeTextChangedListener(this)
                            binding.etInput1.setText(upper)
                            binding.etInput1.setSelection(upper.length)
                            binding.etInput1.addTextChangedListener(this)
                        }
                    }
                })
            }
            "CR" -> {
                binding.tilInput1.hint = "CR Email"
                binding.tilInput1.setStartIconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account))
                binding.etInput1.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.tilInput2.hint = "Password"
                binding.etInput2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.btnRegister.visibility = View.GONE
            }
            "ADMIN" -> {
                binding.tilInput1.hint = "Admin Email"
                binding.tilInput1.setStartIconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_security))
                binding.tilInput2.hint = "Password"
                binding.etInput2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.btnRegister.visibility = View.GONE
            }
            "GUARD" -> {
                binding.tilInput1.hint = "Email Address"
                binding.tilInput1.setStartIconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account))
                binding.etInput1.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                
                // Change second field to Mobile Number
                binding.tilInput2.hint = "Mobile Number"
                binding.tilInput2.setStartIconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_phone))
                // For guards the second field holds the mobile number, which loginAsGuard compares
                // with the stored phone and then uses as the Auth password.
                binding.etInput2.inputType = InputType.TYPE_CLASS_NUMBER
                binding.tilInput2.endIconMode = TextInputLayout.END_ICON_NONE // No password toggle for mobile
                
                binding.btnRegister.visibility = View.GONE
            }
        }
    }

    private fun handleLogin() {
        val userInput = binding.etInput1.text?.toString() ?: ""
        val passInput = binding.etInput2.text?.toString() ?: ""

        // The first field is rejected when it is only whitespace, but the second is checked only
        // for emptiness, so a password of spaces is passed on as typed.
        if (userInput.trim().isEmpty() || passInput.isEmpty()) {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show()
            return
        }

        // The overlay also disables the login button, so no second submission starts until a
        // routine calls showLoading(false) or navigation takes over.
        showLoading(true, "Authenticating...")

        when (selectedRole) {
            "STUDENT" -> {
                // Enrollment is trimmed and uppercased here and again in loginAsStudent; the other
                // routines normalise their email themselves.
                val enrollment = userInput.trim().uppercase()
                loginAsStudent(enrollment, passInput)
            }
            "CR" -> {
                loginAsCR(userInput, passInput)
            }
            "ADMIN" -> loginAsAdmin(userInput, passInput)
            "GUARD" -> loginAsGuard(userInput, passInput)
            else -> {
                showLoading(false)
                Toast.makeText(this, "Unknown role", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sign-in comes first, then an admin profile lookup by the same lowercased, trimmed email; a
     * sign-in that succeeds without an admin document ends with a toast and no session is written.
     */
    private fun loginAsAdmin(email: String, pass: String) {
        AuthManager.signInWithEmailPassword(email.lowercase().trim(), pass, { firebaseUser ->
            AdminRepositoryFirestore.getByEmail(email.lowercase().trim(), { doc ->
                showLoading(false)
                // Only an account with an admin profile gets the admin session
                if (doc == null || !doc.exists()) {
                    Toast.makeText(this, "Admin account not found", Toast.LENGTH_LONG).show()
                    return@getByEmail
                }
                // The Firestore document ID becomes the stored user ID and the logged_in_admin_id
                // value.
                val userId = doc.id
                val name = doc.getString("name") ?: "Administrator"
                
                // Link data on successful login
                AuthManager.linkAuthUidToProfile("ADMIN", doc.id, firebaseUser.uid, {}, {})
                
                onLoginSuccess("ADMIN", userId, name)
            }, { e ->
                showLoading(false)
                Toast.makeText(this, "Login failed: ${e.message}", Toast.LENGTH_SHORT).show()
            })
        }, { e ->
            showLoading(false)
            Toast.makeText(this, "Login failed: ${e.message}", Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * The order is the reverse of admin login: the guard record is fetched first, its phone is
     * compared with the typed mobile, and only a match leads to the Auth sign-in.
     */
    private fun loginAsGuard(email: String, mobile: String) {
        val normalizedEmail = email.lowercase().trim()
        GuardRepositoryFirestore.getByEmail(normalizedEmail, { doc ->
            if (doc != null && doc.exists()) {
                val storedMobile = doc.getString("phone")?.trim() ?: ""
                // Both sides are trimmed, so a stored " 9876543210 " matches a typed "9876543210";
                // a missing phone becomes "" and cannot match, because handleLogin rejects an
                // empty second field.
                if (storedMobile == mobile.trim()) {
                    val userId = doc.id
                    val name = doc.getString("name") ?: "Guard"
                    
                    // Use normalized email for Auth
                    showLoading(true, "Securing Session...")
                    // Auth receives the mobile untrimmed, though the comparison above trimmed it.
                    AuthManager.signInWithEmailPassword(normalizedEmail, mobile, { firebaseUser ->
                        showLoading(false)
                        onLoginSuccess("GUARD", userId, name)
                    }, { e ->
                        showLoading(false)
                        // Guards added by an admin have no Auth account: for them the matching
                        // email and mobile are the check. Any other Auth failure refuses the login.
                        if ((e as? FirebaseAuthException)?.errorCode == "ERROR_USER_NOT_FOUND") {
                            onLoginSuccess("GUARD", userId, name)
                        } else {
                            Toast.makeText(this, "Login failed: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                    })
                } else {
                    showLoading(false)
                    // A wrong mobile and a missing record show the same message.
                    Toast.makeText(this, "Guard details not found", Toast.LENGTH_LONG).show()
                }
            } else {
                showLoading(false)
                Toast.makeText(this, "Guard details not found", Toast.LENGTH_LONG).show()
            }
        }, { e ->
            showLoading(false)
            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        })
    }

    private fun loginAsCR(email: String, password: String) {
        val normalizedEmail = email.lowercase().trim()
        // CR login never calls Firebase Auth: the typed password is checked against the
        // passwordHash field with AuthManager.verifyPassword, a missing field being passed as an
        // empty string.
        CRRepositoryFirestore.getByEmail(normalizedEmail, { doc ->
            if (doc != null && doc.exists()) {
                val storedHash = doc.getString("passwordHash") ?: ""

                if (!AuthManager.verifyPassword(password, storedHash)) {
                    showLoading(false)
                    Toast.makeText(this, "Invalid password", Toast.LENGTH_LONG).show()
                    return@getByEmail
                }

                val userId = doc.id
                val name = doc.getString("name") ?: "CR"
                // The overlay is not hidden on this path; onLoginSuccess shows it again with the
                // welcome text.
                onLoginSuccess("CR", userId, name)
            } else {
                showLoading(false)
                Toast.makeText(this, "CR not found for this email", Toast.LENGTH_LONG).show()
            }
        }, { e ->
            showLoading(false)
            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        })
    }

    private fun loginAsStudent(enrollment: String, pass: String) {
        // Ensure consistent casing
        val normalizedEnrollment = enrollment.trim().uppercase()
        
        // The overlay is hidden as soon as the profile arrives, so any Auth sign-in that follows
        // runs without it and the button is enabled again.
        StudentRepositoryFirestore.getByEnrollment(normalizedEnrollment, { doc ->
            showLoading(false)
            if (doc == null || !doc.exists()) {
                Toast.makeText(this, "Student not found: $normalizedEnrollment", Toast.LENGTH_LONG).show()
                return@getByEnrollment
            }

            val name = doc.getString("name") ?: "Student"
            @Suppress("UNCHECKED_CAST")
            val authMap = doc.get("auth") as? Map<String, Any?>
            // The email comes from the nested auth map first and the top-level email field second;
            // missing or blank in both sends the login to the hash-only branch below.
            val email = authMap?.get("email") as? String ?: doc.getString("email")

            if (!email.isNullOrBlank()) {
                AuthManager.signInWithEmailPassword(email, pass, { firebaseUser ->
                    if (!firebaseUser.isEmailVerified) {
                        Toast.makeText(this, "Please verify your email before logging in.", Toast.LENGTH_LONG).show()
                    } else {
                        // Ensure data is linked on successful login
                        AuthManager.linkAuthUidToProfile("STUDENT", normalizedEnrollment, firebaseUser.uid, {}, {})
                        onLoginSuccess("STUDENT", normalizedEnrollment, name)
                    }
                }, { e ->
                    val storedHash = doc.getString("passwordHash") ?: ""
                    // Any Auth failure, whatever its cause, falls back to the stored hash when one
                    // exists, so a password matching the hash still logs in even if Auth refused
                    // it.
                    if (storedHash.isNotBlank()) {
                        if (AuthManager.verifyPassword(pass, storedHash)) {
                            onLoginSuccess("STUDENT", normalizedEnrollment, name)
                        } else {
                            Toast.makeText(this, "Invalid credentials", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        Toast.makeText(this, "Invalid credentials", Toast.LENGTH_LONG).show()
                    }
                })
            } else {
                // Fallback using passwordHash
                val storedHash = doc.getString("passwordHash") ?: ""
                // A blank hash here means neither an email nor a password hash is on the profile,
                // so the student is sent to finish registration.
                if (storedHash.isBlank()) {
                    Toast.makeText(this, "Account not set up for password login. Complete registration first.", Toast.LENGTH_LONG).show()
                } else {
                    if (!AuthManager.verifyPassword(pass, storedHash)) {
                        Toast.makeText(this, "Invalid password", Toast.LENGTH_LONG).show()
                    } else {
                        onLoginSuccess("STUDENT", normalizedEnrollment, name)
                    }
                }
            }
        }, { e ->
            showLoading(false)
            Toast.makeText(this, "Login failed. Try again.", Toast.LENGTH_SHORT).show()
        })
    }

    private fun authenticateWithBiometric() {
        // onSuccess reruns handleLogin with whatever the fields hold; error and failure only
        // toast, leaving manual login available.
        BiometricAuthManager.authenticate(
            this,
            title = "Biometric Login",
            subtitle = "Log in with your biometric credential",
            onSuccess = {
                handleLogin()
            },
            onError = { errorMessage ->
                Toast.makeText(this, "Biometric Error: $errorMessage", Toast.LENGTH_SHORT).show()
            },
            onFailed = {
                Toast.makeText(this, "Authentication failed", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Reads both fields again rather than using the parameters, so last_login_user and
     * last_login_pass hold what was typed, not the normalised IDs or emails.
     */
    fun onLoginSuccess(role: String, userId: String, name: String) {
        val authPrefs = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        
        val userInput = binding.etInput1.text?.toString() ?: ""
        val passInput = binding.etInput2.text?.toString() ?: ""

        showLoading(true, "Welcome, $name!")

        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so navigateToDashboard sees logged_in_user_id.
        authPrefs.edit().apply {
            putBoolean("is_logged_in", true)
            putString("logged_in_role", role)
            // role and user_type always hold the same value.
            putString("user_type", role)
            putString("logged_in_user_id", userId)
            putString("logged_in_name", name)

            putString("last_login_user", userInput)
            putString("last_login_pass", passInput)

            // Adds one role-specific copy of userId; the enrollment for students, the document ID
            // for the others.
            when (role) {
                "STUDENT" -> putString("logged_in_enrollment", userId)
                "CR" -> putString("logged_in_cr_id", userId)
                "ADMIN" -> putString("logged_in_admin_id", userId)
                "GUARD" -> putString("logged_in_guard_id", userId)
            }
        }.apply()

        // The 1200 ms delay keeps the welcome overlay on screen before leaving.
        binding.root.postDelayed({
            navigateToDashboard(role)
        }, 1200)
    }

    private fun navigateToDashboard(role: String) {
        val authPrefs = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        var intent: Intent? = null

        // Get current user ID and save FCM token
        val userId = authPrefs.getString("logged_in_user_id", null)
        // Token saving is started but not awaited and its callbacks only log, so a failure never
        // stops the dashboard from opening.
        if (userId != null) {
            when (role) {
                "STUDENT" -> services.FCMTokenService.saveStudentToken(userId,
                    { Log.d("Login", "FCM token saved for student $userId") },
                    { e -> Log.e("Login", "Failed to save FCM token", e) })
                "CR" -> services.FCMTokenService.saveCRToken(userId,
                    { Log.d("Login", "FCM token saved for CR $userId") },
                    { e -> Log.e("Login", "Failed to save FCM token", e) })
                "ADMIN" -> services.FCMTokenService.saveAdminToken(userId,
                    { Log.d("Login", "FCM token saved for admin $userId") },
                    { e -> Log.e("Login", "Failed to save FCM token", e) })
                "GUARD" -> services.FCMTokenService.saveGuardToken(userId,
                    { Log.d("Login", "FCM token saved for guard $userId") },
                    { e -> Log.e("Login", "Failed to save FCM token", e) })
            }
        }

        // An unknown role leaves intent null, and the user stays here with the overlay shown and
        // the button disabled.
        when (role) {
            "STUDENT" -> intent = Intent(this, StudentDashboardActivity::class.java)
            "GUARD" -> intent = Intent(this, GuardDashboard::class.java)
            "CR" -> intent = Intent(this, CRDashboard::class.java)
            "ADMIN" -> intent = Intent(this, AdminDashboard::class.java)
        }

        intent?.let {
            startActivity(it)
            // Closes this screen and those below it in the task, so Back from the dashboard does
            // not return to login.
            finishAffinity()
        }
    }

    private fun showLoading(isLoading: Boolean, message: String = "Please wait...") {
        // The button is disabled exactly while the overlay shows; hiding also resets the message
        // to the default text.
        binding.loadingOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.tvLoadingMessage.text = message
        binding.btnLogin.isEnabled = !isLoading
    }
}
