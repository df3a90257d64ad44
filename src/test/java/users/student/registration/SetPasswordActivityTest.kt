/*
 * Checks the step where a student who already has a record sets a password. start opens the screen
 * for an enrollment, finish types both fields and taps the finish button, and dialog returns the
 * latest alert. The first test goes through a too-short password, a mismatched one and a valid
 * one. It then checks the stored auth map and its uid against a real sign-in, follows the dialog
 * to login and sees a second attempt refused. The second test checks the email given to a record
 * that has none.
 */
package users.student.registration

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import users.guard.idle
import users.guard.put
import users.guard.read
import users.guard.texts
import users.guard.uid
import users.student.LoginActivity

@RunWith(RobolectricTestRunner::class)
class SetPasswordActivityTest {
    /**
     * The enrollment extra is passed exactly as given, so callers can check how the screen handles
     * case.
     */
    private fun start(enr: String) = Robolectric.buildActivity(SetPasswordActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity::class.java).putExtra("enrollment", enr)).setup().get()

    /**
     * Its two String parameters keep it apart from Activity.finish(); it fills both fields,
     * submits once and idles so the result can be read straight after.
     */
    private fun SetPasswordActivity.finish(password: String, confirm: String) {
        findViewById<EditText>(R.id.etPassword).setText(password)
        findViewById<EditText>(R.id.etConfirm).setText(confirm)
        findViewById<View>(R.id.btnFinish).performClick()
        idle()
    }

    /**
     * The cast assumes the latest dialog is an androidx AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun studentSetsAPasswordAndTheAccountIsMade() {
        val u = uid()
        val enr = "S$u"
        val email = "${enr.lowercase()}@campus.test"
        // profileCompleted starts as false; after success, the auth map is expected to hold true
        // and the email.
        put("talbevio_students/$enr", "name" to "Asha Verma", "email" to email, "auth" to mapOf("profileCompleted" to false))

        // The screen is opened with the lower-case enrollment while the record key is upper-case,
        // so it is expected to normalise case before the lookup.
        val screen = start(enr.lowercase())
        // abc has 3 characters, under the minimum of 6, so only the password field shows an error.
        screen.finish("abc", "abc")
        assertEquals("Minimum 6 characters required", screen.findViewById<TextInputLayout>(R.id.tilPassword).error)
        screen.finish("secret1", "secret2")
        assertEquals("Passwords do not match", screen.findViewById<TextInputLayout>(R.id.tilConfirm).error)
        screen.finish("secret1", "secret1")

        assertTrue("Registration Successful" in texts(dialog().window!!.decorView))
        val stored = read("talbevio_students/$enr")!!
        assertEquals(mapOf("profileCompleted" to true, "email" to email), stored["auth"])
        // Signing in with the new password shows that an auth account was created with it; its uid
        // must match the authUid written to the student record.
        val signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1")
        idle()
        assertEquals(stored["authUid"], signIn.result.user!!.uid)
        // The positive button of the success dialog leads to the login screen.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        // A second try for the same enrollment is refused.
        start(enr).finish("secret1", "secret1")
        assertTrue("Already Registered" in texts(dialog().window!!.decorView))
    }

    @Test
    fun studentWithAnEmptyEmailGetsTheCollegeAddress() {
        val enr = "S${uid()}"
        // An empty email string gets the same treatment as no email: the account uses the
        // lower-cased enrollment at the college domain.
        put("talbevio_students/$enr", "name" to "Ravi Kumar", "email" to "", "auth" to mapOf("profileCompleted" to false))
        start(enr).finish("secret1", "secret1")
        assertTrue("Registration Successful" in texts(dialog().window!!.decorView))
        assertEquals("${enr.lowercase()}@college.example", (read("talbevio_students/$enr")!!["auth"] as Map<*, *>)["email"])
    }
}
