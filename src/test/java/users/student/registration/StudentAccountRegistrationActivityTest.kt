/*
 * Checks the four-step form that asks for a student account. Small extensions type into a field,
 * choose a dropdown item by position through its click listener, and press Next and return the
 * latest toast. fillForm walks the three input steps, with one refused attempt on each, and checks
 * the review step. The tests then submit with and without a class representative document at
 * crPath, rebuild the activity in the middle of step two, and submit for an enrollment that is
 * already a student or already has a pending request.
 */
package users.student.registration

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import users.guard.doc
import users.guard.idle
import users.guard.put
import users.guard.uid
import users.utils.AuthManager

@RunWith(RobolectricTestRunner::class)
class StudentAccountRegistrationActivityTest {
    // MCA has no branch: the class's CR is MCA_Year2_NA.
    private val crPath = "talbevio_crs/MCA_Year2_NA"

    private fun StudentAccountRegistrationActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * The item click listener is called directly with a null parent and view, so it picks by
     * position alone, without opening the dropdown.
     */
    private fun StudentAccountRegistrationActivity.pick(id: Int, position: Int) =
        findViewById<AutoCompleteTextView>(id).onItemClickListener.onItemClick(null, null, position, 0)
    /**
     * The toast returned is the most recent one of the whole test, which may come from an earlier
     * step if this press shows none; callers assert only where a new toast is expected.
     */
    private fun StudentAccountRegistrationActivity.next(): String? {
        findViewById<View>(R.id.btnNext).performClick()
        idle(1000)
        return ShadowToast.getTextOfLatestToast()
    }

    /** Fills and passes the three input steps, checking one refusal on each; leaves the review step shown. */
    private fun fillForm(enr: String): StudentAccountRegistrationActivity {
        val screen = Robolectric.buildActivity(StudentAccountRegistrationActivity::class.java).setup().get()
        idle()
        // Next on the empty first step is refused with a prompt for the email.
        assertEquals("Enter email", screen.next())
        // Mixed case here; the stored request later holds the email lower-cased.
        screen.type(R.id.etEmail, "Asha.$enr@Campus.test")
        screen.type(R.id.etPhone, "98765 43210")
        screen.next()
        assertEquals("2 of 4", screen.findViewById<TextView>(R.id.tvStepCount).text)
        // Typed in lower case; the review step is expected to show it as enr, so the form
        // upper-cases it.
        screen.type(R.id.etEnrollment, enr.lowercase())
        screen.type(R.id.etName, "Asha Verma")
        assertEquals("Select course", screen.next())
        screen.pick(R.id.actvCourse, 2) // MCA
        screen.pick(R.id.actvYear, 1) // 2nd Year
        screen.next()
        screen.type(R.id.etAddress, "12 Campus Road")
        screen.type(R.id.etDob, "01/02/2004")
        screen.type(R.id.etMobile, "9876543210")
        screen.type(R.id.etPassword, "secret1")
        screen.type(R.id.etConfirmPassword, "secret2")
        // A mismatched confirmation keeps the form on step three and shows this toast.
        assertEquals("Passwords do not match", screen.next())
        screen.type(R.id.etConfirmPassword, "secret1")
        screen.next()
        assertEquals("4 of 4", screen.findViewById<TextView>(R.id.tvStepCount).text)
        assertEquals(enr, screen.findViewById<TextView>(R.id.tvReviewEnrollmentVal).text)
        // MCA has no branch, so the review shows NA, matching the suffix of crPath.
        assertEquals("MCA • NA • 2nd Year", screen.findViewById<TextView>(R.id.tvReviewCourseVal).text.toString())
        return screen
    }

    @Test
    fun studentAsksForAnAccountAndTheRequestWaitsForTheCR() {
        val enr = "R${uid()}"
        // The CR document is deleted first, so the first submit finds none whatever earlier tests
        // stored.
        doc(crPath).delete()
        val screen = fillForm(enr)
        // Without a CR the request is refused and the form stays on the review step for a retry.
        assertEquals("No CR for your branch/year. Contact admin.", screen.next())

        put(crPath, "name" to "Class Rep")
        // Once the CR exists, the same review step submits, and the activity finishes after the
        // success toast.
        assertEquals("Request submitted. Under verification. You will be notified when your CR approves.", screen.next())
        assertTrue(screen.isFinishing)
        // Exactly one request may exist for this enrollment.
        val stored = FirebaseFirestore.getInstance().collection("talbevio_registration_requests")
            .whereEqualTo("enrollment", enr).get().result.documents.single()
        assertEquals("pending", stored.getString("status"))
        assertEquals("MCA_Year2_NA", stored.getString("crId"))
        assertEquals("asha.${enr.lowercase()}@campus.test", stored.getString("email"))
        assertEquals("9876543210", stored.getString("phone"))
        // The requestId field must equal the document's own id.
        assertEquals(stored.id, stored.getString("requestId"))
        val hash = stored.getString("passwordHash")!!
        // Only a hash is stored, starting with pbkdf2$, and it must verify against the password
        // that was typed.
        assertTrue(hash.startsWith("pbkdf2$") && AuthManager.verifyPassword("secret1", hash))
    }

    @Test
    fun aTwoYearCourseClearsTheYearAndKeepsTheBranchHiddenWhenTheStepIsRebuilt() {
        val controller = Robolectric.buildActivity(StudentAccountRegistrationActivity::class.java).setup()
        idle()
        val screen = controller.get()
        screen.type(R.id.etEmail, "asha@campus.test")
        screen.type(R.id.etPhone, "9876543210")
        screen.next()
        screen.type(R.id.etEnrollment, "R${uid()}")
        screen.type(R.id.etName, "Asha Verma")
        // Picking MCA after B.Tech and 4th Year clears the year choice, so Next is refused with
        // Select year until a year is picked again.
        screen.pick(R.id.actvCourse, 0) // B.Tech
        screen.pick(R.id.actvYear, 3) // 4th Year
        screen.pick(R.id.actvCourse, 2) // MCA
        assertEquals("Select year", screen.next())
        screen.pick(R.id.actvYear, 1)

        // recreate destroys and rebuilds the activity as a configuration change would; the current
        // step and the hidden branch field must survive it.
        controller.recreate()
        idle()
        val again = controller.get()
        assertEquals("2 of 4", again.findViewById<TextView>(R.id.tvStepCount).text)
        assertEquals(View.GONE, again.findViewById<View>(R.id.tilBranch).visibility)
    }

    @Test
    fun existingStudentAndPendingRequestAreRefused() {
        val student = "R${uid()}"
        val pending = "R${uid()}"
        put(crPath, "name" to "Class Rep")
        put("talbevio_students/$student", "name" to "Asha Verma")
        put("talbevio_registration_requests/Q$pending", "enrollment" to pending, "status" to "pending")

        // fillForm is run again for each enrollment, and the refusal comes when the review step is
        // submitted.
        assertEquals("Enrollment already registered.", fillForm(student).next())
        assertEquals("A request for this enrollment is already pending.", fillForm(pending).next())
    }
}
