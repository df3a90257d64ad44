/*
 * Tests AdminNotificationsActivity in two modes. The admin inbox merges reports and registration
 * requests under status filter chips. The student view, chosen by the student_enrollment extra,
 * shows that student's notices. The list helper finds the screen's RecyclerView among the siblings
 * of its view pager. Rows are matched by text inside waitFor, because results arrive
 * asynchronously. Sheets and confirmations are reached through ShadowDialog. The tall qualifier
 * lets every row be bound, so index and row can see them all.
 */
package users.admin

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FieldValue
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import users.guard.idle
import users.guard.put
import users.guard.read
import users.guard.row
import users.guard.rows
import users.guard.session
import users.guard.texts
import users.guard.uid
import users.guard.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every inbox row on screen
class AdminNotificationsActivityTest {
    /**
     * The default intent has no extras, so the screen opens as the admin inbox.
     */
    private fun start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), AdminNotificationsActivity::class.java)) =
        Robolectric.buildActivity(AdminNotificationsActivity::class.java, intent).setup().get()

    /** The list the screen puts in place of its view pager. */
    private fun list(screen: AdminNotificationsActivity): RecyclerView {
        val parent = screen.findViewById<View>(R.id.viewPager).parent as ViewGroup
        // single() fails the test unless exactly one RecyclerView sits beside the pager.
        return (0 until parent.childCount).map(parent::getChildAt).filterIsInstance<RecyclerView>().single()
    }

    /**
     * Gives the position of the first row that has the text in any of its texts, or -1, and is
     * used both to test presence and to compare order.
     */
    private fun index(list: RecyclerView, text: String) = rows(list).indexOfFirst { r -> texts(r).any { text in it } }

    /**
     * The open sheet is the latest dialog, so its buttons are looked up there.
     */
    private fun sheetButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)

    /**
     * Presses the positive button of the latest AlertDialog, the confirmation that delete, approve
     * and clear all ask for.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun adminWorksThroughReportsAndRequests() {
        val u = uid()
        val now = System.currentTimeMillis()
        // As EventReportActivity files reports, and StudentAccountRegistrationActivity a request.
        fun report(id: String, status: String, at: Long) = put("talbevio_reports/$id", "reportId" to id, "eventId" to "ev$u",
            "eventTitle" to "Hackathon $u", "category" to "Safety", "description" to "Report $id", "isAnonymous" to false,
            "reportedBy" to "S$u", "timestamp" to at, "status" to status, "formattedDate" to "today")
        // The pending report is one minute old and the resolved one two minutes old.
        report("p$u", "pending", now - 60_000)
        report("r$u", "resolved", now - 120_000)
        // The request's server timestamp is set at the moment of writing, newer than both reports,
        // so it should sort first.
        put("talbevio_registration_requests/q$u", "requestId" to "q$u", "enrollment" to "Q$u", "name" to "Asha $u",
            "course" to "B.Tech", "branch" to "CSE", "year" to "2nd Year", "mobile" to "9000000003", "status" to "pending",
            "timestamp" to FieldValue.serverTimestamp())
        // An unread admin notice tied to the pending report. Opening the inbox is expected to mark
        // it read.
        put("talbevio_notifications/admin/admin/n$u", "title" to "New Report Submitted", "reportId" to "p$u", "timestamp" to now, "read" to false, "type" to "new_report")
        session("ADMIN", "admin$u", "Meera Iyer")

        val screen = start()
        val list = list(screen)
        waitFor { index(list, "Report p$u") >= 0 && index(list, "Enrollment: Q$u") >= 0 }
        // Pending filter: the resolved report is left out; the request (filed just now) is above the older report.
        assertEquals(-1, index(list, "Report r$u"))
        assertTrue(index(list, "Enrollment: Q$u") < index(list, "Report p$u"))
        // The notice was marked read just by opening the inbox.
        assertEquals(true, read("talbevio_notifications/admin/admin/n$u")!!["read"])
        screen.findViewById<View>(R.id.chipAll).performClick()
        // The All chip brings back the resolved report.
        waitFor { index(list, "Report r$u") >= 0 }
        // Resolved: the resolved report alone.
        screen.findViewById<View>(R.id.chipResolved).performClick()
        waitFor { index(list, "Report p$u") < 0 }
        assertTrue(index(list, "Report r$u") >= 0)
        screen.findViewById<View>(R.id.chipAll).performClick()
        waitFor { index(list, "Report p$u") >= 0 }

        // The report sheet: resolved with notes.
        row(list, "Report p$u").performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etNotes).setText("Stewards added")
        sheetButton(R.id.btnMarkResolved).performClick()
        idle()
        // The notes are saved as adminNotes together with the new status.
        assertEquals(listOf("resolved", "Stewards added"), read("talbevio_reports/p$u")!!.let { listOf(it["status"], it["adminNotes"]) })
        // ... and delete, after the confirmation.
        row(list, "Report r$u").performClick()
        sheetButton(R.id.btnDelete).performClick()
        confirm()
        // After the delete, the row leaves the list and the document leaves the store.
        waitFor { index(list, "Report r$u") < 0 }
        assertNull(read("talbevio_reports/r$u"))

        // The request: approve, after the confirmation.
        row(list, "Enrollment: Q$u").findViewById<View>(R.id.btnApprove).performClick()
        confirm()
        waitFor { index(list, "Enrollment: Q$u") < 0 }
        assertEquals("approved", read("talbevio_registration_requests/q$u")!!["status"])
        // Approval creates a student document keyed by the request's enrollment, carrying the
        // request's name.
        assertEquals("Asha $u", read("talbevio_students/Q$u")!!["name"])
    }

    @Test
    fun studentViewShowsTheirNoticesAndLeavesTheAdminsUnread() {
        val u = uid()
        // One notice written with the server's time, one with the device's.
        put("talbevio_notifications/students/T$u/a$u", "title" to "Registration Approved", "message" to "Approved $u",
            "type" to "REGISTRATION_STATUS", "timestamp" to FieldValue.serverTimestamp(), "read" to false)
        put("talbevio_notifications/students/T$u/b$u", "title" to "Campus news", "message" to "Older $u",
            "type" to "broadcast", "timestamp" to System.currentTimeMillis() - 3_600_000, "read" to false)
        // An unread admin notice that the student view must leave unread.
        put("talbevio_notifications/admin/admin/m$u", "title" to "New Report Submitted", "timestamp" to 1L, "read" to false)

        val screen = start(Intent(RuntimeEnvironment.getApplication(), AdminNotificationsActivity::class.java).putExtra("student_enrollment", "T$u"))
        val list = list(screen)
        waitFor { rows(list).size == 2 }
        assertEquals(listOf("Approved $u", "Older $u"), rows(list).map { it.findViewById<TextView>(R.id.tvMessage).text.toString() })
        // The filter chips are hidden in the student view.
        assertFalse(screen.findViewById<View>(R.id.chipGroupFilter).isShown)
        idle()
        // The idle gives any pending write the chance to run, and the admin notice must still be
        // unread afterwards.
        assertEquals(false, read("talbevio_notifications/admin/admin/m$u")!!["read"])

        // Clear all: the rows go with the notices.
        screen.findViewById<View>(R.id.btnClearAll).performClick()
        confirm()
        // The empty layout shows once every notice is gone.
        waitFor { screen.findViewById<View>(R.id.layoutEmpty).isShown }
        idle()
        assertEquals(0, rows(list).size)
        // Clear all deletes the notices from the store, not just from the list.
        assertNull(read("talbevio_notifications/students/T$u/a$u"))
    }
}
