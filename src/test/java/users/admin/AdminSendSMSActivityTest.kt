/*
 * Robolectric test of the admin SMS screen in its two modes: listed enrollments and all students.
 * Three students are seeded with differently formatted numbers. In listed mode, a 161-character
 * message is refused with a toast, nothing is queued and the screen stays open. A valid message to
 * two enrollments is then queued with normalised numbers. A fresh screen, left in its default
 * mode, then texts every student.
 */
package users.admin

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import users.guard.idle
import users.guard.put
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
class AdminSendSMSActivityTest {
    /**
     * Returns the mobile field of each sms_queue entry whose message matches exactly.
     */
    private fun queued(message: String) = FirebaseFirestore.getInstance().collection("sms_queue")
        .whereEqualTo("message", message).get().result.documents.map { it.getString("mobile") }

    @Test
    fun adminTextsListedStudentsThenEveryone() {
        val u = uid()
        // Expected normalisation: spaces are dropped without adding a prefix (9876543210), while
        // the plus and dashes are stripped from the +91 form (919123456789).
        put("talbevio_students/SA$u", "enrollment" to "SA$u", "mobile" to "98765 43210")
        put("talbevio_students/SB$u", "enrollment" to "SB$u", "mobile" to "+91-91234-56789")
        // SC is left out of the listed send and is only reached by the send to everyone.
        put("talbevio_students/SC$u", "enrollment" to "SC$u", "mobile" to "90000 00004")

        // To listed enrollments; a message over 160 characters is refused first.
        var screen = Robolectric.buildActivity(AdminSendSMSActivity::class.java).setup().get()
        // Choosing the specific-students option shows the enrollments card and changes the button
        // label.
        screen.findViewById<View>(R.id.rbSpecificStudents).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cardEnrollments).visibility)
        assertEquals("Send SMS to Selected Students", screen.findViewById<TextView>(R.id.btnSend).text.toString())
        // The first enrollment is typed in lower case and still matches SA, since two students are
        // counted below.
        screen.findViewById<EditText>(R.id.etEnrollments).setText("sa$u, SB$u")
        // One character over the 160 limit.
        screen.findViewById<EditText>(R.id.etMessage).setText("x".repeat(161))
        screen.findViewById<View>(R.id.btnSend).performClick()
        idle()
        assertEquals("Message too long. Keep it under 160 characters.", ShadowToast.getTextOfLatestToast())
        assertTrue(queued("x".repeat(161)).isEmpty())
        // The screen stays open so that the admin can shorten the message.
        assertFalse(screen.isFinishing)
        screen.findViewById<EditText>(R.id.etMessage).setText("Lab $u moved to room 12")
        screen.findViewById<View>(R.id.btnSend).performClick()
        idle()
        // Two, because SC was not listed.
        assertEquals("SMS queued for 2 students. They will receive it shortly.", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        assertEquals(setOf("9876543210", "919123456789"), queued("Lab $u moved to room 12").toSet())

        // To all students.
        screen = Robolectric.buildActivity(AdminSendSMSActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.etMessage).setText("Holiday $u tomorrow")
        screen.findViewById<View>(R.id.btnSend).performClick()
        idle()
        assertTrue(screen.isFinishing)
        // containsAll is used because students from other tests in the shared store also receive
        // the message.
        assertTrue(queued("Holiday $u tomorrow").containsAll(listOf("9876543210", "919123456789", "9000000004")))
    }
}
