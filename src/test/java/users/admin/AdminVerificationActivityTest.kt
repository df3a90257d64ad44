/*
 * Robolectric test of the registration-approval screen. It files two pending requests, opens the
 * screen as an admin and waits for both rows to load. It approves one request and rejects the
 * other, waiting each time for its row to leave the list. It then checks the new status of each
 * request and that a student document exists only for the approved one. Each applicant must also
 * get exactly one SMS notice.
 */
package users.admin

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import users.guard.put
import users.guard.read
import users.guard.row
import users.guard.session
import users.guard.texts
import users.guard.uid
import users.guard.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every request row on screen
class AdminVerificationActivityTest {
    @Test
    fun adminApprovesOneSignUpAndDeclinesAnother() {
        // A run-unique suffix used in the request ids and enrollments.
        val u = uid()
        // As StudentAccountRegistrationActivity files a request.
        fun request(id: String, enrollment: String) = put("talbevio_registration_requests/$id",
            "requestId" to id, "enrollment" to enrollment, "name" to "Student $enrollment", "email" to "${enrollment.lowercase()}@campus.test",
            "phone" to "9000000002", "course" to "B.Tech", "branch" to "IT", "year" to "1st Year", "mobile" to "9000000002",
            "address" to "Hostel 4", "dob" to "2006-01-02", "passwordHash" to "hash$enrollment", "crId" to "BTech_Year1_IT",
            "status" to "pending", "timestamp" to FieldValue.serverTimestamp())
        request("va$u", "VA$u")
        request("vb$u", "VB$u")
        // The screen is opened under an admin session.
        session("ADMIN", "admin$u", "Meera Iyer")

        val screen = Robolectric.buildActivity(AdminVerificationActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvRequests)
        // The list fills asynchronously, so the test waits until both rows are present.
        waitFor { texts(list).any { "Enrollment: VA$u" in it } && texts(list).any { "Enrollment: VB$u" in it } }
        // The server time of the request is shown, not the "unset" dash.
        assertNotEquals("—", row(list, "Enrollment: VA$u").findViewById<TextView>(R.id.tvTime).text.toString())

        row(list, "Enrollment: VA$u").findViewById<View>(R.id.btnApprove).performClick()
        // A row drops out once its request is no longer pending.
        waitFor { texts(list).none { "Enrollment: VA$u" in it } }
        row(list, "Enrollment: VB$u").findViewById<View>(R.id.btnReject).performClick()
        waitFor { texts(list).none { "Enrollment: VB$u" in it } }

        assertEquals("approved", read("talbevio_registration_requests/va$u")!!["status"])
        assertEquals("rejected", read("talbevio_registration_requests/vb$u")!!["status"])
        val student = read("talbevio_students/VA$u")!!
        // Approval copies the name, the lowercased email and the stored hash from the request, and
        // adds registered = true and an upload count of 0.
        assertEquals(listOf("Student VA$u", "va${u.lowercase()}@campus.test", "hashVA$u", true, 0L),
            listOf("name", "email", "passwordHash", "registered", "profileImageUploadCount").map { student[it] })
        // A rejected request creates no student document.
        assertNull(read("talbevio_students/VB$u"))
        // A new student has no push token yet, so each notice is queued as an SMS.
        val sms = FirebaseFirestore.getInstance().collection("sms_queue")
        // single() shows that each enrollment gets exactly one SMS, with a different fixed text
        // for approval and rejection.
        assertEquals("TALBEVIO: Your registration is APPROVED. You can now log in.",
            sms.whereEqualTo("enrollment", "VA$u").get().result.documents.single().getString("message"))
        assertEquals("TALBEVIO: Your registration was REJECTED. Please contact CR.",
            sms.whereEqualTo("enrollment", "VB$u").get().result.documents.single().getString("message"))
    }
}
