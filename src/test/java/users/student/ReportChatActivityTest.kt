/*
 * Opens a report's chat the way a status push would, with the report id, title and status as
 * extras. Beforehand it stores a logged-in enrollment and one admin message in the report's
 * messages subcollection. The test waits for that message to appear and checks the status header.
 * It then sends a reply and checks it both in the list and as the stored document marked as coming
 * from the student.
 */
package users.student

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import users.guard.rows
import users.guard.uid
import users.guard.waitFor

@RunWith(RobolectricTestRunner::class)
class ReportChatActivityTest {
    @Test
    fun studentReadsTheAdminReplyAndAnswers() {
        val u = uid()
        val enr = "S$u"
        val app = RuntimeEnvironment.getApplication()
        // Only the flag and the enrollment are written, with no role; the enrollment is what the
        // final assertion expects as the sender id of the reply.
        app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_logged_in", true).putString("logged_in_enrollment", enr).commit()
        val messages = FirebaseFirestore.getInstance().collection("talbevio_reports").document("R$u").collection("messages")
        // The admin message is dated one minute ago, so it comes before the reply sent during the
        // test; isFromStudent false puts it on the admin side.
        messages.document("m1").set(mapOf("senderId" to "admin", "senderName" to "Admin", "message" to "Which gate?",
            "timestamp" to System.currentTimeMillis() - 60_000, "isFromStudent" to false))

        // As a report_status_update push opens it.
        val intent = Intent(app, ReportChatActivity::class.java).putExtra("reportId", "R$u")
            .putExtra("reportTitle", "Fest $u").putExtra("reportStatus", "reviewed")
        val screen = Robolectric.buildActivity(ReportChatActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvMessages)
        waitFor { rows(list).size == 1 }
        // The status extra reviewed is shown upper-cased after a Status: prefix.
        assertEquals("Status: REVIEWED", screen.findViewById<TextView>(R.id.tvReportStatus).text.toString())
        assertEquals("Which gate?", rows(list)[0].findViewById<TextView>(R.id.tvMessage).text.toString())

        screen.findViewById<EditText>(R.id.etMessage).setText("North gate, near parking")
        screen.findViewById<View>(R.id.btnSend).performClick()
        waitFor { rows(list).size == 2 }
        // The reply is expected as the second row, after the older admin message.
        assertEquals("North gate, near parking", rows(list)[1].findViewById<TextView>(R.id.tvMessage).text.toString())
        // The input field is expected to be emptied after a successful send.
        assertEquals("", screen.findViewById<EditText>(R.id.etMessage).text.toString())
        // Exactly one stored message may have isFromStudent true, and that message is the reply
        // just sent.
        val sent = messages.whereEqualTo("isFromStudent", true).get().result.documents.single()
        assertEquals(enr, sent.getString("senderId"))
    }
}
