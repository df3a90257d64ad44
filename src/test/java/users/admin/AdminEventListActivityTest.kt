/*
 * One long scenario over the admin event list and the sheets it leads to. Two events are seeded,
 * and the list is filtered by the uid() suffix they share. One event is deleted; the other is
 * opened on AdminEventDetailActivity, and its registrations sheet and per-student sheet are used
 * to mark attendance. Later steps dismiss sheets part-way: a tap made before loading must change
 * nothing, while writes started before a dismiss must still complete. The tall screen qualifier
 * lets every row be laid out, because a RecyclerView only binds the rows that fit on screen.
 */
package users.admin

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FieldValue
import com.talbevio.campus.R
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import users.guard.idle
import users.guard.put
import users.guard.read
import users.guard.row
import users.guard.rows
import users.guard.session
import users.guard.texts
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // room for the rows, which are tall with their posters
class AdminEventListActivityTest {
    @Test
    fun adminSearchesDeletesAndMarksAttendanceFromTheRegistrationsSheet() {
        val u = uid()
        val enrollment = "EN$u"
        // Every seeded event has a capacity of 50 and a registeredCount of 1, so its row should
        // read "1 / 50".
        fun event(id: String, title: String, category: String) = put("talbevio_events/$id", "title" to title, "category" to category,
            "venue" to "Lab 2", "capacity" to 50, "registeredCount" to 1, "startTime" to 1_900_000_000_000L,
            "createdAt" to FieldValue.serverTimestamp())
        event("R$u", "Robotics $u", "Technical")
        event("D$u", "Dance $u", "Cultural")
        // A full registration whose student document exists. The EM registration below has only
        // the minimum fields and no student document.
        put("talbevio_events/R$u/registrations/$enrollment", "enrollment" to enrollment, "course" to "B.Tech",
            "branch" to "Computer Science", "year" to "2nd Year", "timestamp" to System.currentTimeMillis(), "status" to "confirmed")
        put("talbevio_events/R$u/registrations/EM$u", "enrollment" to "EM$u", "timestamp" to 1L, "status" to "confirmed")
        put("talbevio_students/$enrollment", "enrollment" to enrollment, "name" to "Rohan Das", "email" to "rohan@campus.test",
            "course" to "B.Tech", "branch" to "Computer Science", "year" to "2nd Year")
        // The admin ID given here is expected later as guardId on the check-in record.
        session("ADMIN", "A$u", "Meera Rao")

        val controller = Robolectric.buildActivity(AdminEventListActivity::class.java).setup()
        val list = controller.get()
        idle()
        val rv = list.findViewById<RecyclerView>(R.id.rvEvents)
        // Searching by the suffix narrows the list to just the two seeded events.
        list.findViewById<EditText>(R.id.etSearch).setText(u)
        idle()
        assertEquals(2, rows(rv).size)
        assertTrue("1 / 50" in texts(row(rv, "Robotics $u")))

        row(rv, "Dance $u").findViewById<View>(R.id.btnDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(read("talbevio_events/D$u"))
        // The deleted event's row leaves the list without a reload.
        assertEquals(1, rows(rv).size)

        row(rv, "Robotics $u").performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals("R$u", open.getStringExtra("EVENT_ID"))
        // The list is stopped while the detail screen is on top, and is resumed at the end.
        controller.pause().stop()
        val detail = Robolectric.buildActivity(AdminEventDetailActivity::class.java, open).setup().get()
        idle()
        // Closed before the registrations arrive, then opened again.
        detail.findViewById<View>(R.id.btnViewRegistrations).performClick()
        // Runs the pending transaction now, so the sheet can be found and dismissed before its
        // data arrives.
        detail.supportFragmentManager.executePendingTransactions()
        (detail.supportFragmentManager.findFragmentByTag("REGISTRATION_SHEET") as RegistrationBottomSheetFragment).dismiss()
        detail.supportFragmentManager.executePendingTransactions()
        idle()
        // The sheet reopened after the early dismiss must load and show its data normally.
        detail.findViewById<View>(R.id.btnViewRegistrations).performClick()
        idle()
        val sheet = detail.supportFragmentManager.findFragmentByTag("REGISTRATION_SHEET") as RegistrationBottomSheetFragment
        val registrations = sheet.requireView().findViewById<RecyclerView>(R.id.rvRegistrations)
        assertEquals("Robotics $u", sheet.requireView().findViewById<TextView>(R.id.tvSheetTitle).text.toString())
        // The stored status "confirmed" is shown in upper case.
        assertTrue("CONFIRMED" in texts(row(registrations, enrollment)))

        row(registrations, enrollment).performClick()
        idle()
        val one = sheet.childFragmentManager.findFragmentByTag("STUDENT_DETAIL_SHEET") as StudentRegistrationDetailBottomSheet
        val view = one.requireView()
        assertEquals("Rohan Das", view.findViewById<TextView>(R.id.tvStudentName).text.toString())
        assertEquals("CONFIRMED", view.findViewById<TextView>(R.id.tvStatusBadge).text.toString())
        view.findViewById<View>(R.id.btnMarkAttendance).performClick()
        // The button is disabled at once, before the writes finish, so a second tap can't repeat
        // them.
        assertFalse(view.findViewById<View>(R.id.btnMarkAttendance).isEnabled)
        idle()
        assertEquals("Attendance Marked!", ShadowToast.getTextOfLatestToast())
        assertEquals("checked_in", read("talbevio_events/R$u/registrations/$enrollment")!!["status"])
        // The check-in document ID is the registration's checkInTime, an underscore and the
        // enrollment, so reading that time back locates the record.
        val checkIn = read("talbevio_students/$enrollment/checkIns/${read("talbevio_events/R$u/registrations/$enrollment")!!["checkInTime"]}_$enrollment")!!
        assertEquals("Robotics $u", checkIn["eventName"])
        assertEquals("A$u", checkIn["guardId"])
        // When the admin marks attendance, the entry zone is "Admin Entry" and guardId holds the
        // admin's ID.
        assertEquals("Admin Entry", checkIn["entryZone"])

        fun detailSheet(who: String): StudentRegistrationDetailBottomSheet {
            row(registrations, who).performClick()
            // Runs the child transaction so the detail fragment can be found straight away.
            sheet.childFragmentManager.executePendingTransactions()
            return sheet.childFragmentManager.findFragmentByTag("STUDENT_DETAIL_SHEET") as StudentRegistrationDetailBottomSheet
        }
        // Opened again, tapped before the registration has loaded and closed before the replies:
        // the check-in stands as it was.
        val marked = read("talbevio_events/R$u/registrations/$enrollment")!!["checkInTime"]
        // Tapped before the registration has loaded and dismissed at once: checkInTime must stay
        // as it was, so no second check-in is made.
        detailSheet(enrollment).apply { requireView().findViewById<View>(R.id.btnMarkAttendance).performClick() }.dismiss()
        sheet.childFragmentManager.executePendingTransactions()
        idle()
        assertEquals(marked, read("talbevio_events/R$u/registrations/$enrollment")!!["checkInTime"])
        // Another student, marked and closed before the writes finish: they still land.
        val other = detailSheet("EM$u")
        idle()
        // The sheet has loaded this time, so the tap starts the writes, and dismissing right after
        // must not stop them.
        other.requireView().findViewById<View>(R.id.btnMarkAttendance).performClick()
        other.dismiss()
        sheet.childFragmentManager.executePendingTransactions()
        idle()
        assertEquals("checked_in", read("talbevio_events/R$u/registrations/EM$u")!!["status"])
        // Exactly one check-in for that student, so the write ran once.
        assertEquals(1, FirebaseFirestore.getInstance().collection("talbevio_students").document("EM$u").collection("checkIns").get().result.size())

        // Back on the list, which followed the store meanwhile.
        event("N$u", "Nano $u", "Technical")
        controller.restart().resume()
        idle()
        assertEquals(2, rows(rv).size)
    }
}
