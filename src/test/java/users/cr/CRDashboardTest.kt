/*
 * Checks CR login: the login screen in CR role compares a hash of the typed password with the
 * stored passwordHash, opens the CR dashboard on a match, and the dashboard's logout returns to
 * the main screen and clears the saved login flag.
 */
package users.cr

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talbevio.campus.R
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import users.guard.idle
import users.guard.put
import users.guard.uid
import users.student.LoginActivity
import users.student.MainActivity

/**
 * Hex-encodes the SHA-256 digest of the text's UTF-8 bytes, two lowercase digits per byte, giving
 * 64 characters; stored hashes in these tests use this form, so a login must hash the typed
 * password the same way to match.
 */
fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

@RunWith(RobolectricTestRunner::class)
class CRDashboardTest {
    @Test
    fun crLogsInWithPasswordAndLogsOut() {
        val u = uid()
        val email = "cr.$u@campus.test".lowercase()
        put("talbevio_crs/CR$u", "name" to "Priya Nair", "email" to email, "passwordHash" to sha256("Secret#42"))

        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(app, LoginActivity::class.java).putExtra("ROLE", "CR")).setup().get()
        // Each attempt refills both fields before clicking, so the second attempt does not depend
        // on what the first left behind.
        fun logIn(password: String) {
            login.findViewById<EditText>(R.id.etInput1).setText(email)
            login.findViewById<EditText>(R.id.etInput2).setText(password)
            login.findViewById<View>(R.id.btnLogin).performClick()
            idle(2000)
        }
        // A password one character off must be refused with this toast.
        logIn("Secret#43")
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast())
        logIn("Secret#42")
        val next = shadowOf(login).nextStartedActivity
        // Only the matching password starts the CR dashboard.
        assertEquals(CRDashboard::class.java.name, next.component?.className)

        val dashboard = Robolectric.buildActivity(CRDashboard::class.java, next).setup().get()
        // The dashboard shows the name from the CR's document.
        assertEquals("Priya Nair", dashboard.findViewById<TextView>(R.id.tvCrName).text.toString())
        dashboard.findViewById<View>(R.id.btnLogout).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
        // The default of true means a missing key would also fail, so logout must write false
        // explicitly.
        assertFalse(app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", true))
    }
}
