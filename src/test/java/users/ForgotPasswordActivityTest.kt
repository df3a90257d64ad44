/*
 * Drives the forgot-password screen through Robolectric, opening it from the login screen of a
 * given role so that it gets whatever intent that screen builds. Each test seeds Firestore
 * documents and Firebase Auth accounts, then calls the reset helper. The helper types into the
 * input, taps reset, drains the main looper and returns the message of any dialog left showing.
 * When no dialog appears, the outcome is read instead as the error on the input layout. The role
 * decides the hint and the lookup: an enrollment number for students, an email for admins and
 * guards.
 */
package users

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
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
import users.student.LoginActivity

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {
    /**
     * Declared as a getter, so it fetches the Firestore instance at each use rather than when the
     * test class is built.
     */
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Runs every task queued on the paused main looper, so click handlers, their async callbacks
     * and any dialogs they open finish before the assertions run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the screen as the login screen of that role does. */
    private fun openFromLogin(role: String): ForgotPasswordActivity {
        val app = RuntimeEnvironment.getApplication()
        // The ROLE extra sets up the login screen for that role. setup() takes it through create,
        // start and resume, so the forgot-password link is wired before it is clicked.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("ROLE", role)).setup().get()
        login.findViewById<View>(R.id.tvForgotPassword).performClick()
        // Reuses the intent the login screen started, so any extras the login screen adds reach
        // the screen under test unchanged.
        return Robolectric.buildActivity(ForgotPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    /** Types the input, presses reset and gives the message of the dialog it shows (or null). */
    private fun ForgotPasswordActivity.reset(input: String): String? {
        // Dismissing the previous dialog first means a dialog still showing from an earlier press
        // can't be mistaken for the result of this one.
        ShadowDialog.getLatestDialog()?.dismiss()
        findViewById<EditText>(R.id.etEmail).setText(input)
        findViewById<View>(R.id.btnReset).performClick()
        idle()
        // Only a dialog that is still showing counts. A dismissed or absent one yields null, and
        // the tests then check the field error instead.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
        return dialog.findViewById<TextView>(android.R.id.message).text.toString()
    }

    private fun ForgotPasswordActivity.error() = findViewById<TextInputLayout>(R.id.tilEmail).error?.toString()

    @Test
    fun studentEnrollmentSendsTheResetMailToTheirEmail() {
        // The document ID is upper case, but the test types it in lower case and expects success,
        // so the enrollment lookup must not depend on case.
        db.collection("talbevio_students").document("FP2024STU1").set(mapOf("name" to "Asha", "email" to "fp.asha@campus.test"))
        // Creates the Auth account that the reset mail goes to. The admin test shows that an
        // address with no account gets a "No account found" message instead.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("fp.asha@campus.test", "secret12")
        val screen = openFromLogin("STUDENT")
        assertEquals("Enrollment Number", screen.findViewById<TextInputLayout>(R.id.tilEmail).hint)

        val message = screen.reset("fp2024stu1")
        assertEquals("Password reset instructions have been sent to fp.asha@campus.test. Please check your email inbox.", message)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Draining the looper lets the handler of the dialog's positive button run, after which
        // the screen is expected to be finishing.
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun unknownStudentAndStudentWithoutEmailAreTold() {
        db.collection("talbevio_students").document("FP2024STU2").set(mapOf("name" to "No Mail"))
        val screen = openFromLogin("STUDENT")
        // An unknown enrollment shows no dialog, only the field error.
        assertEquals(null, screen.reset("FP2024NONE"))
        assertEquals("Student not found", screen.error())
        // A student document with no email field gets a dialog, not a field error.
        assertTrue(screen.reset("FP2024STU2")!!.startsWith("This student account does not have an email address registered."))
        // Empty input is refused as a field error, and no dialog is shown.
        assertEquals(null, screen.reset(""))
        assertEquals("This field is required", screen.error())
    }

    @Test
    fun adminEmailGetsTheMailAndUnknownOrBadEmailsTheirMessages() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("fp.admin@campus.test", "secret12")
        val screen = openFromLogin("ADMIN")
        assertEquals("Admin Email", screen.findViewById<TextInputLayout>(R.id.tilEmail).hint)
        // Mixed-case input still reaches the lower-case account, and the message names the address
        // in lower case.
        assertEquals("Password reset instructions have been sent to fp.admin@campus.test. Please check your email inbox.", screen.reset("FP.Admin@campus.test"))
        assertEquals("No account found with this email address.", screen.reset("fp.nobody@campus.test"))
        // Input that isn't an email address gets its own format message, separate from the
        // unknown-account one.
        assertEquals("Invalid email format.", screen.reset("not-an-email"))
    }

    @Test
    fun guardEmailIsCheckedAgainstTheGuards() {
        // The guard's phone number doubles as the password of the matching Auth account.
        db.collection("talbevio_guards").document("FPGUARD1").set(mapOf("name" to "Ravi", "email" to "fp.guard@campus.test", "phone" to "9000000001"))
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("fp.guard@campus.test", "9000000001")
        val screen = openFromLogin("GUARD")
        // An address with no guard document is refused with a field error and no dialog, even
        // though the account check comes later.
        assertEquals(null, screen.reset("fp.stranger@campus.test"))
        assertEquals("Guard not found", screen.error())
        assertEquals("Password reset instructions have been sent to fp.guard@campus.test. Please check your email inbox.", screen.reset("fp.guard@campus.test"))
    }
}
