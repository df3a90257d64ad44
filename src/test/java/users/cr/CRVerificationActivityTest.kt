/*
 * Checks the CR's verification screen: it lists only pending registration requests whose crId is
 * the signed-in CR, and approving or rejecting a row removes it, sets the request's status and
 * queues an SMS for the student. Approval also creates the student document with the request's
 * password hash, so the test ends by logging that student in.
 */
package users.cr

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import users.guard.idle
import users.guard.put
import users.guard.read
import users.guard.row
import users.guard.rows
import users.guard.session
import users.guard.uid
import users.guard.waitFor
import users.student.LoginActivity
import users.student.StudentDashboardActivity

@RunWith(RobolectricTestRunner::class)
class CRVerificationActivityTest {
    @Test
    fun crApprovesAndDeclinesTheClassRequests() {
        val u = uid()
        val cr = "CR$u"
        // Each request's password is derived from its enrollment and stored only as its sha256
        // hash, so the approved student's password is known later.
        fun request(id: String, enrollment: String, crId: String) = put("talbevio_registration_requests/$id",
            "requestId" to id, "enrollment" to enrollment, "name" to "Student $enrollment", "email" to "${enrollment.lowercase()}@campus.test",
            "mobile" to "9000000001", "course" to "BTech", "branch" to "CSE", "year" to "2",
            "passwordHash" to sha256("Pass#$enrollment"), "crId" to crId, "status" to "pending", "timestamp" to System.currentTimeMillis())
        request("ra$u", "A$u", cr)
        request("rb$u", "B$u", cr)
        // This request belongs to a different CR id, so it must not be listed and must stay
        // pending.
        request("rc$u", "C$u", "OTHER$u")
        session("CR", cr, "Priya Nair")

        val screen = Robolectric.buildActivity(CRVerificationActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvRequests)
        // Two rows are expected because the third request has another crId.
        waitFor { rows(list).size == 2 }
        // Rows are found by their enrollment label; approving removes that row from the pending
        // list.
        row(list, "Enrollment: A$u").findViewById<View>(R.id.btnApprove).performClick()
        waitFor { rows(list).size == 1 }
        row(list, "Enrollment: B$u").findViewById<View>(R.id.btnReject).performClick()
        waitFor { rows(list).isEmpty() }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvEmpty).visibility)

        assertEquals("approved", read("talbevio_registration_requests/ra$u")!!["status"])
        assertEquals("rejected", read("talbevio_registration_requests/rb$u")!!["status"])
        assertEquals("pending", read("talbevio_registration_requests/rc$u")!!["status"])
        // Approval copies the request's hash into a new student document keyed by the enrollment,
        // while rejection creates none.
        assertEquals(sha256("Pass#A$u"), read("talbevio_students/A$u")!!["passwordHash"])
        assertEquals(null, read("talbevio_students/B$u"))
        // A new student has no push token yet, so each notice is queued as an SMS.
        val sms = FirebaseFirestore.getInstance().collection("sms_queue")
        // single() requires exactly one queued message per student, so zero or duplicate queueing
        // fails.
        assertEquals("TALBEVIO: Your registration is APPROVED. You can now log in.",
            sms.whereEqualTo("enrollment", "A$u").get().result.documents.single().getString("message"))
        assertEquals("TALBEVIO: Your registration was REJECTED. Please contact CR.",
            sms.whereEqualTo("enrollment", "B$u").get().result.documents.single().getString("message"))

        // The approved student can now log in with the password of the request.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            LoginActivity::class.java).putExtra("ROLE", "STUDENT")).setup().get()
        // The STUDENT role logs in with the enrollment and the password whose hash came from the
        // approved request.
        login.findViewById<EditText>(R.id.etInput1).setText("A$u")
        login.findViewById<EditText>(R.id.etInput2).setText("Pass#A$u")
        login.findViewById<View>(R.id.btnLogin).performClick()
        idle(2000)
        assertEquals(StudentDashboardActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }
}
