/*
 * Exercises the settings screen in three areas. The notification switches and the theme choice are
 * saved to the "settings" preferences. The biometric switch is gated on a prompt. Logout clears
 * the auth preferences and the Firebase session. Robolectric shadows stand in for the biometric
 * hardware, toasts and dialogs, and the main looper is drained after clicks so that posted work
 * completes. The theme test changes AppCompat's process-wide night mode, so the @After hook resets
 * it to follow the system before the next test.
 */
package users

import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.auth.FirebaseAuth
import com.talbevio.campus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import users.student.MainActivity

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each assertion reads the preferences file as it is at that moment.
     */
    private val settings get() = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * setup() drives the activity to resumed, so its listeners are attached before any click.
     */
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @After
    fun systemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun notificationSwitchesAreSavedAndTheThemeApplied() {
        val screen = open()
        screen.findViewById<View>(R.id.switchEventReminders).performClick()
        screen.findViewById<View>(R.id.switchRegistrationUpdates).performClick()
        // Reading with a default of true means these asserts pass only if false was actually
        // stored.
        assertFalse(settings.getBoolean("notifications_event_reminders", true))
        assertFalse(settings.getBoolean("notifications_registration_updates", true))

        screen.findViewById<View>(R.id.rbDark).performClick()
        idle()
        // Both are checked: the stored choice "dark" and the night mode actually applied.
        assertEquals("dark", settings.getString("theme_preference", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun biometricIsTurnedOnOnlyAfterASuccessfulPrompt() {
        // Makes biometrics report as available, so tapping the switch shows a prompt instead of
        // being refused.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val switch = open().findViewById<CompoundButton>(R.id.switchBiometric)

        switch.performClick()
        idle()
        // A prompt that ends in an error must leave the switch unchecked and store nothing.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE, "Hardware busy")
        idle()
        assertFalse(switch.isChecked)
        assertFalse(settings.getBoolean("biometric_enabled", false))

        switch.performClick()
        idle()
        // With the second prompt still pending, the flag is still false, because enabling waits
        // for the success callback.
        assertFalse(settings.getBoolean("biometric_enabled", false))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertTrue(settings.getBoolean("biometric_enabled", false))
        // The toast confirms that success was handled.
        assertEquals("Biometric enabled successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logoutAfterTheConfirmationClearsTheSessionAndReturnsToTheRolePicker() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("settings.admin@campus.test", "secret12")
        // Seeds the logged-in state as a login leaves it. commit() writes synchronously, so the
        // values are stored before the activity starts.
        app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_logged_in", true).putString("logged_in_role", "ADMIN")
            .putString("logged_in_admin_id", "SET-ADM").putString("logged_in_name", "Admin").commit()
        val screen = open()

        screen.findViewById<View>(R.id.btnLogout).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The confirmation uses a custom layout, so its text is read from tvDialogMessage rather
        // than the platform message view.
        assertEquals("Are you sure you want to logout?", dialog.findViewById<TextView>(R.id.tvDialogMessage).text.toString())
        dialog.findViewById<View>(R.id.btnPositive).performClick()
        idle()

        val prefs = app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("is_logged_in", true))
        assertNull(prefs.getString("logged_in_role", null))
        assertNull(prefs.getString("logged_in_admin_id", null))
        assertNull(FirebaseAuth.getInstance().currentUser)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the role picker starts on a fresh task and back
        // can't return to settings.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(screen.isFinishing)
    }
}
