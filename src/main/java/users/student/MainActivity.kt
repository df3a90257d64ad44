package users.student

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.talbevio.campus.databinding.ActivityMainBinding
import users.admin.AdminDashboard
import users.cr.CRDashboard
import users.guard.GuardDashboard
import users.utils.BiometricAuthManager
import utils.NotificationHelper
import users.utils.NotificationPermissionHelper

/**
 * Entry screen: sends a stored login straight to its role dashboard, optionally behind a biometric
 * prompt, otherwise shows the role picker.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    // Launcher for the notification permission request; the result is not used
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the login check so the permission request happens on both paths.
        NotificationPermissionHelper.checkAndRequestPermission(this, requestPermissionLauncher)

        // Check if user is already logged in
        val prefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        val settingsPrefs = getSharedPreferences("settings", MODE_PRIVATE)
        
        val isLoggedIn = prefs.getBoolean("is_logged_in", false)
        val biometricEnabled = settingsPrefs.getBoolean("biometric_enabled", false)
        // Defaults to an empty string, so a missing role counts as not logged in and the picker is
        // shown.
        val loggedInRole = prefs.getString("logged_in_role", "")

        // Both a true login flag and a non-empty role are needed; the flag alone falls through to
        // the picker.
        if (isLoggedIn && loggedInRole!!.isNotEmpty()) {
            if (biometricEnabled && BiometricAuthManager.isBiometricAvailable(this)) {
                // Show the biometric prompt once the decor view is ready
                window.decorView.post {
                    // Only success navigates; a failed attempt keeps the prompt open, and an error
                    // (also a cancel) closes this screen, which has no content view; opening the
                    // app again prompts again.
                    BiometricAuthManager.authenticate(
                        activity = this,
                        title = "App Locked",
                        subtitle = "Verify your identity to continue",
                        onSuccess = {
                            navigateToDashboard(loggedInRole)
                        },
                        onError = { error ->
                            Toast.makeText(this, "Biometric Error: $error", Toast.LENGTH_SHORT).show()
                            finish()
                        },
                        onFailed = {
                        }
                    )
                }
            } else {
                // No biometric lock: go straight to the dashboard
                navigateToDashboard(loggedInRole)
            }
            // Returning skips inflating the layout, so binding stays uninitialised on this path
            // and must not be touched here.
            return
        }

        // Only reached when there is no stored login; the binding is set up only on this path.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // Initialize FCM token for this device
        NotificationHelper.initializeFCMToken(this)

        setupRoleSelection()
    }

    private fun setupRoleSelection() {
        binding.cardStudent.setOnClickListener {
            startLoginActivity("STUDENT")
        }
        binding.cardGuard.setOnClickListener {
            startLoginActivity("GUARD")
        }
        binding.cardAdmin.setOnClickListener {
            startLoginActivity("ADMIN")
        }
        binding.cardCR.setOnClickListener {
            startLoginActivity("CR")
        }
    }

    private fun startLoginActivity(role: String) {
        binding.loadingOverlay.visibility = View.VISIBLE
        // The role code is shown as is, e.g. "Loading CR Workspace...".
        binding.tvLoadingMessage.text = "Loading $role Workspace..."
        
        // Delay so the loading overlay is shown before the activity starts
        binding.root.postDelayed({
            // The role code is passed to the login screen under the "ROLE" extra.
            val intent = android.content.Intent(this@MainActivity, LoginActivity::class.java).apply {
                putExtra("ROLE", role)
            }
            // This screen is not finished here, so back from login returns to the picker.
            startActivity(intent)
            // Hide loading overlay after transition
            binding.loadingOverlay.visibility = View.GONE
        }, 1200)
    }

    /**
     * Opens the dashboard for the given role and finishes this activity.
     * Unknown roles do nothing.
     */
    fun navigateToDashboard(role: String) {
        // Role codes must match those stored in "logged_in_role" and those passed to login.
        val intent = when (role) {
            "STUDENT" -> Intent(this, StudentDashboardActivity::class.java)
            "CR" -> Intent(this, users.cr.CRDashboard::class.java)
            "ADMIN" -> Intent(this, users.admin.AdminDashboard::class.java)
            "GUARD" -> Intent(this, users.guard.GuardDashboard::class.java)
            else -> null
        }
        
        intent?.let {
            startActivity(it)
            finish() // Remove this screen from the back stack
        }
    }
}
