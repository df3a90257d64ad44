/*
 * Checks that the notifications screen, given a student enrollment in its intent, lists that
 * student's notifications newest first and that tapping one marks only that document read and
 * opens the report it links to in a dialog.
 */
package users.admin

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import users.guard.idle
import users.guard.put
import users.guard.row
import users.guard.rows
import users.guard.texts
import users.guard.uid
import users.guard.waitFor

/** AdminNotificationsActivity as the student dashboard's bell opens it: the student's own list. */
@RunWith(RobolectricTestRunner::class)
class StudentNotificationsTest {
    /**
     * Depth-first search of the view tree that returns the first RecyclerView found, or null when
     * there is none, so the list is located without a resource id.
     */
    private fun list(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun studentSeesTheirNotificationsAndOpensTheLinkedReport() {
        val u = uid()
        val enr = "S$u"
        val now = System.currentTimeMillis()
        put("talbevio_reports/R$u", "eventTitle" to "Fest $u", "category" to "Safety Concern",
            "description" to "Broken railing near the stage", "status" to "reviewed", "reportedBy" to enr)
        put("talbevio_notifications/students/$enr/n1", "title" to "Report reviewed", "message" to "Your report was reviewed",
            "type" to "report_status_update", "reportId" to "R$u", "timestamp" to now, "read" to false)
        // n2's timestamp is one minute older than n1's, so the expected order n1 then n2 is newest
        // first.
        put("talbevio_notifications/students/$enr/n2", "title" to "Welcome", "message" to "Fest week starts Monday",
            "type" to "broadcast", "timestamp" to now - 60_000, "read" to false)

        val app = RuntimeEnvironment.getApplication()
        // The student_enrollment extra is what points the screen at this student's notifications
        // under the students document.
        val intent = Intent(app, AdminNotificationsActivity::class.java).putExtra("student_enrollment", enr)
        val screen = Robolectric.buildActivity(AdminNotificationsActivity::class.java, intent).setup().get()
        val list = list(screen.window.decorView)!!
        // The list fills asynchronously, so both rows are awaited before their titles are read.
        waitFor { rows(list).size == 2 }
        // The first text of each row is its title.
        assertEquals(listOf("Report reviewed", "Welcome"), rows(list).map { texts(it).first() })

        // Tapping the report notification should mark it read and open the report named by its
        // reportId.
        row(list, "Report reviewed").performClick()
        idle()
        val inbox = FirebaseFirestore.getInstance().collection("talbevio_notifications").document("students").collection(enr)
        assertEquals(true, inbox.document("n1").get().result.getBoolean("read"))
        // n2 stays unread, so the tap updates only the tapped document.
        assertEquals(false, inbox.document("n2").get().result.getBoolean("read"))
        val report = texts((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView)
        assertTrue("My Report" in report)
        // The description and the upper-cased status must appear together in one text of the
        // dialog.
        assertTrue(report.any { "Broken railing near the stage" in it && "Status: REVIEWED" in it })
    }
}
