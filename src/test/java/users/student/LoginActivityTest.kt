/*
 * Drives LoginActivity for each role through the ROLE extra and checks where it leads and what
 * session it stores in auth_prefs. Students log in by enrollment: an account whose email is the
 * lowercased enrollment at campus.test must be verified first, and a student document with a
 * passwordHash is checked against the hex SHA-256 of the typed password. Admins and guards log in
 * by email, and an auth account alone is not enough for either. A stored session makes
 * MainActivity go straight to the dashboard.
 */
package users.student

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.talbevio.campus.R
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import users.guard.idle
import users.guard.put
import users.guard.read
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun login(role: String = "STUDENT"): LoginActivity {
        val intent = Intent(app, LoginActivity::class.java).putExtra("ROLE", role)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * Idles two seconds so the sign-in and document reads have posted their toast or started the
     * next screen.
     */
    private fun LoginActivity.logIn(enrollment: String, password: String) {
        findViewById<EditText>(R.id.etInput1).setText(enrollment)
        findViewById<EditText>(R.id.etInput2).setText(password)
        findViewById<View>(R.id.btnLogin).performClick()
        idle(2000)
    }

    @Test
    fun studentWithVerifiedAccountLogsInAndStaysLoggedIn() {
        val enr = "S${uid()}"
        val email = "${enr.lowercase()}@campus.test"
        // Signs out right away so the screen starts with no signed-in user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1")
        FirebaseAuth.getInstance().signOut()
        put("talbevio_students/$enr", "name" to "Asha Verma", "email" to email)

        val screen = login()
        // The lowercased enrollment still finds the student and the account.
        screen.logIn(enr.lowercase(), "secret1")
        assertEquals("Please verify your email before logging in.", ShadowToast.getTextOfLatestToast())
        // An unverified account gets a toast and no next screen.
        assertNull(shadowOf(screen).nextStartedActivity)

        FirebaseAuth.markEmailVerified(email)
        // After verification the uppercase enrollment logs in on the same screen.
        screen.logIn(enr, "secret1")
        assertEquals(StudentDashboardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val prefs = app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        assertEquals("STUDENT", prefs.getString("logged_in_role", null))
        assertEquals(enr, prefs.getString("logged_in_enrollment", null))
        assertEquals("Asha Verma", prefs.getString("logged_in_name", null))
        // The login links the student document to the auth user by storing its uid as authUid.
        assertEquals(FirebaseAuth.getInstance().currentUser?.uid, read("talbevio_students/$enr")?.get("authUid"))

        // A new MainActivity reads the saved session and routes to the student dashboard.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(StudentDashboardActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun passwordHashLoginRefusesUnknownEnrollmentAndWrongPassword() {
        val enr = "S${uid()}"
        // Hex of the SHA-256 digest, two digits per byte, the form stored in passwordHash.
        val hash = MessageDigest.getInstance("SHA-256").digest("pass123".toByteArray()).joinToString("") { "%02x".format(it) }
        put("talbevio_students/$enr", "name" to "Ravi Kumar", "passwordHash" to hash)

        val screen = login()
        // An unknown enrollment is named back in the toast.
        screen.logIn("X$enr", "pass123")
        assertEquals("Student not found: X$enr", ShadowToast.getTextOfLatestToast())
        screen.logIn(enr, "wrong12")
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)

        screen.logIn(enr, "pass123")
        assertEquals(StudentDashboardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals(enr, app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).getString("logged_in_enrollment", null))
    }

    @Test
    fun adminNeedsAnAdminProfileAndGuardTheMobileTheirAccountTakes() {
        val u = uid()
        // An auth account with no admin profile behind it.
        val email = "s$u@campus.test".lowercase() // a student's own account
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1")
        FirebaseAuth.getInstance().signOut()
        val admin = login("ADMIN")
        admin.logIn(email, "secret1")
        assertEquals("Admin account not found", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(admin).nextStartedActivity)

        val guardEmail = "g$u@campus.test".lowercase()
        // The guard document is keyed by the lowercased email and holds the phone.
        put("talbevio_guards/$guardEmail", "name" to "Ravi Singh", "email" to guardEmail, "phone" to "9876543210")
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(guardEmail, "Guard#123")
        FirebaseAuth.getInstance().signOut()
        val guard = login("GUARD")
        // The phone number as password does not match the account's password, so no screen starts
        // and no session is stored.
        guard.logIn(guardEmail, "9876543210")
        assertNull(shadowOf(guard).nextStartedActivity)
        assertFalse(app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false))
    }
}
