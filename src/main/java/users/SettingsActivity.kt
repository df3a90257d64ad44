/*
 * Shows the settings screen: each stored switch and theme value is read from a private preferences
 * file into the widgets, and listeners then write every user change back to that file. onCreate
 * opens the preferences before setupSettings runs, because setupSettings reads them both for
 * initial values and inside its listeners. Biometric login is stored as enabled only after a
 * successful verification prompt. Theme taps save the choice and apply it through
 * AppCompatDelegate. Cache clearing runs on IO coroutines tied to the activity lifecycle and
 * reports back on the main thread, and logout clears the session before restarting MainActivity in
 * a fresh task.
 */
package users

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.talbevio.campus.databinding.ActivitySettingsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import data.local.TALBEVIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import users.student.MainActivity
import users.utils.AuthManager
import users.utils.BiometricAuthManager
import users.utils.GlassDialogUtils
import users.utils.ImageCacheManager
import users.utils.Logger

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    /**
     * Replaced in onCreate with the role from AuthManager, or "STUDENT" when that returns null.
     */
    private var userRole: String = ""
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    // Settings Keys
    private val PREFS_NAME = "settings"
    private val KEY_NOTIFICATIONS_EVENT_REMINDERS = "notifications_event_reminders"
    private val KEY_NOTIFICATIONS_REGISTRATION_UPDATES = "notifications_registration_updates"
    private val KEY_BIOMETRIC_ENABLED = "biometric_enabled"
    /**
     * setupSettings treats a missing or unrecognised stored value the same as "system".
     */
    private val KEY_THEME_PREFERENCE = "theme_preference" // "light", "dark", "system"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userRole = AuthManager.getUserRole(this) ?: "STUDENT"

        // Must run before setupSettings and loadCurrentSettings, which read prefs directly.
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)

        setupToolbar()
        setupSettings()
        loadCurrentSettings()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Initial checked states are set before any listener is attached, so loading the saved values
     * neither writes them back nor opens the biometric prompt.
     */
    private fun setupSettings() {
        // Notifications
        binding.switchEventReminders.isChecked = prefs.getBoolean(
            KEY_NOTIFICATIONS_EVENT_REMINDERS,
            true
        )
        // Notification switches default to on when their key has never been saved, while biometric
        // defaults to off.
        binding.switchRegistrationUpdates.isChecked = prefs.getBoolean(
            KEY_NOTIFICATIONS_REGISTRATION_UPDATES,
            true
        )

        // Biometric
        binding.switchBiometric.isChecked = prefs.getBoolean(
            KEY_BIOMETRIC_ENABLED,
            false
        )

        // Theme - Load saved preference
        val currentTheme = prefs.getString(KEY_THEME_PREFERENCE, "system") ?: "system"
        // For example, a stored "dark" checks rbDark, and a null or unknown value such as "auto"
        // checks rbSystem. Only the radio button state is set here, and the night mode is not
        // re-applied.
        when (currentTheme) {
            "light" -> binding.rbLight.isChecked = true
            "dark" -> binding.rbDark.isChecked = true
            else -> binding.rbSystem.isChecked = true
        }

        // Save preferences on change
        binding.switchEventReminders.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().putBoolean(KEY_NOTIFICATIONS_EVENT_REMINDERS, isChecked).apply()
        }

        binding.switchRegistrationUpdates.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().putBoolean(KEY_NOTIFICATIONS_REGISTRATION_UPDATES, isChecked).apply()
        }

        // Turning the switch on does not save true straight away. The preference only becomes true
        // in onSuccess, so the stored value stays false while verification is pending or if it
        // fails.
        binding.switchBiometric.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Check if biometric is available before enabling
                if (BiometricAuthManager.isBiometricAvailable(this)) {
                    // On error or failure the switch is set back to false, which runs this
                    // listener again through its else branch. That stores false and also shows the
                    // "Biometric disabled" toast.
                    BiometricAuthManager.authenticate(
                        activity = this,
                        title = "Enable Biometric",
                        subtitle = "Verify your identity to enable biometric login",
                        onSuccess = {
                            prefs.edit().putBoolean(KEY_BIOMETRIC_ENABLED, true).apply()
                            Toast.makeText(this, "Biometric enabled successfully", Toast.LENGTH_SHORT).show()
                        },
                        onError = { error ->
                            buttonView.isChecked = false
                            Toast.makeText(this, "Error: $error", Toast.LENGTH_SHORT).show()
                        },
                        onFailed = {
                            buttonView.isChecked = false
                            Toast.makeText(this, "Authentication failed", Toast.LENGTH_SHORT).show()
                        }
                    )
                } else {
                    // Resetting the switch here also runs the else branch below, so false is
                    // written and a second toast follows this one.
                    buttonView.isChecked = false
                    Toast.makeText(this, "Biometric not available on this device", Toast.LENGTH_SHORT).show()
                }
            } else {
                // Disabling needs no verification.
                prefs.edit().putBoolean(KEY_BIOMETRIC_ENABLED, false).apply()
                Toast.makeText(this, "Biometric disabled", Toast.LENGTH_SHORT).show()
            }
        }

        // Click listeners are used rather than checked-change listeners, so only user taps save a
        // theme and the programmatic check in setupSettings does not. setDefaultNightMode applies
        // to the whole app and can recreate running activities.
        binding.rbLight.setOnClickListener {
            prefs.edit().putString(KEY_THEME_PREFERENCE, "light").apply()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        binding.rbDark.setOnClickListener {
            prefs.edit().putString(KEY_THEME_PREFERENCE, "dark").apply()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        binding.rbSystem.setOnClickListener {
            prefs.edit().putString(KEY_THEME_PREFERENCE, "system").apply()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        // App Version
        binding.tvAppVersion.text = "Version 1.2.0"

        // Cache Management
        setupCacheManagement()

        // Logout Button
        binding.btnLogout.setOnClickListener {
            showLogoutDialog()
        }
    }

    private fun setupCacheManagement() {
        updateCacheSizeDisplay()
    }

    /**
     * Converts the byte total to megabytes by dividing by 1,048,576. For example, 3,145,728 bytes
     * gives 3.00 MB. Any exception from ImageCacheManager is logged and not shown to the user.
     */
    fun updateCacheSizeDisplay() {
        try {
            val imageCache = ImageCacheManager.getCacheSize(this)
            val imageCacheMB = imageCache / (1024.0 * 1024.0)
            val imageCacheCount = ImageCacheManager.getCacheFileCount(this)

            // The text is built but not shown anywhere
            val cacheText = "Cache: ${"%.2f".format(imageCacheMB)} MB ($imageCacheCount images)"
        } catch (e: Exception) {
            Logger.e("Failed to get cache size", e)
        }
    }

    /**
     * The positive button clears images, the neutral button clears database tables, and the
     * negative button clears both.
     */
    private fun showClearCacheDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Clear Cache")
            .setMessage("What would you like to clear?")
            .setPositiveButton("Image Cache") { _, _ ->
                clearImageCache()
            }
            .setNeutralButton("Data Cache") { _, _ ->
                clearDataCache()
            }
            .setNegativeButton("All Cache") { _, _ ->
                clearAllCache()
            }
            .show()
    }

    private fun clearImageCache() {
        // Runs on the IO dispatcher to keep file work off the main thread. lifecycleScope cancels
        // the job if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                ImageCacheManager.clearCache(this@SettingsActivity, null)
                // Toasts and the cache display are UI work, so they switch back to the main
                // thread.
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@SettingsActivity, "Image cache cleared", Toast.LENGTH_SHORT).show()
                    updateCacheSizeDisplay()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@SettingsActivity, "Failed to clear image cache", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun clearDataCache() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The four tables are cleared in sequence. If one call throws, the later tables
                // keep their rows, the earlier clears stay done, and the failure toast is shown.
                val database = TALBEVIODatabase.getDatabase(this@SettingsActivity)
                // Clear all data from DAOs
                database.eventDao().clearAll()
                database.studentDao().clearAll()
                database.checkInDao().clearAll()
                database.registrationDao().clearAll()
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@SettingsActivity,
                        "Data cache cleared",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@SettingsActivity,
                        "Failed to clear data cache",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun clearAllCache() {
        // Each call launches its own coroutine, so the image and data clears run independently of
        // each other.
        clearImageCache()
        clearDataCache()
        Toast.makeText(this, "All cache cleared", Toast.LENGTH_SHORT).show()
    }

    private fun loadCurrentSettings() {
        // Settings are already loaded in setupSettings()
    }

    private fun showLogoutDialog() {
        GlassDialogUtils.showConfirmationDialog(
            context = this,
            title = "Logout",
            message = "Are you sure you want to logout?",
            positiveButtonText = "Logout",
            onPositiveClick = {
                logout()
            }
        )
    }

    private fun logout() {
        // Clear the session first
        AuthManager.clearSession(this)

        // Start MainActivity in a fresh task
        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
            // Back cannot return to this screen or any other signed-in screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        // Finishes this instance explicitly as well, even though the cleared task also removes it.
        finish()
    }
}
