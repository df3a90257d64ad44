/*
 * Checks how the launch screen handles a login that is already stored. storedLogin writes the
 * logged-in flag and role to auth_prefs and the biometric switch to settings, and each test then
 * builds MainActivity. With biometrics off, it opens the role's dashboard at once and finishes.
 * With biometrics on and the shadow manager reporting they are available, a prompt comes first. A
 * failed attempt starts no dashboard, a success starts it, and a user cancel finishes the
 * activity.
 */
package users.student

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import users.admin.AdminDashboard
import users.guard.GuardDashboard

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    /**
     * A getter rather than a stored value, so each use fetches the application of the test that is
     * currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun storedLogin(role: String, biometric: Boolean) {
        app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_logged_in", true).putString("logged_in_role", role).commit()
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putBoolean("biometric_enabled", biometric).commit()
    }

    @Test
    fun storedLoginOpensTheRoleDashboard() {
        storedLogin("GUARD", biometric = false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(GuardDashboard::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun biometricLockComesFirstAndOnlySuccessOpensTheDashboard() {
        storedLogin("ADMIN", biometric = true)
        // Set before the activity is built, so any check it makes at launch already sees biometric
        // authentication as available.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        // Each call to nextStartedActivity removes one intent and returns null when none are left,
        // so generateSequence drains every intent started so far. After the failed attempt, the
        // admin dashboard must not be among them.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(AdminDashboard::class.java.name in started)

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        // The queue was drained above, so this next intent can only come from the successful
        // authentication.
        assertEquals(AdminDashboard::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun cancellingTheBiometricLockClosesTheBlankScreen() {
        storedLogin("STUDENT", biometric = true)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // A user-cancel error leaves nothing to open, so the launch screen is expected to finish
        // instead of staying blank.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        idle()
        assertTrue(main.isFinishing)
    }
}
