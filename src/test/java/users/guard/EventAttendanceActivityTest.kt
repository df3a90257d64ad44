/*
 * Tests the guard's attendance screen for one event: it joins the event's registration documents
 * with student names and check-in records, shows totals and a PRESENT or REGISTERED label per row,
 * filters by a search box and opens a detail sheet for an attendee. The first test changes data
 * while the screen is stopped and expects the resumed screen to show the new counts and order. The
 * second adds and deletes a registration back to back and expects the count to settle on the later
 * state.
 */
package users.guard

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EventAttendanceActivityTest {
    @Test
    fun attendanceShowsRegisteredStudentsAndIsFreshAfterAScan() {
        val u = uid()
        val now = System.currentTimeMillis()
        put("talbevio_events/E$u", "title" to "Expo $u", "startTime" to now)
        put("talbevio_students/A$u", "name" to "Anil Kumar")
        put("talbevio_students/B$u", "name" to "Bina Das")
        // A's registration is checked_in and B's only confirmed, which gives one checked-in out of
        // two.
        put("talbevio_events/E$u/registrations/A$u", "status" to "checked_in", "checkInTime" to now)
        put("talbevio_events/E$u/registrations/B$u", "status" to "confirmed")
        // Linked to the event by eventId, this record supplies the entry zone shown in A's detail
        // sheet.
        put("talbevio_students/A$u/checkIns/${now}_A$u", "eventId" to "E$u", "checkInTime" to now, "entryZone" to "North Gate")

        // As GuardDashboard opens it for a tapped event.
        val intent = Intent(RuntimeEnvironment.getApplication(), EventAttendanceActivity::class.java)
            .putExtra("EVENT_ID", "E$u").putExtra("EVENT_TITLE", "Expo $u")
        val controller = Robolectric.buildActivity(EventAttendanceActivity::class.java, intent).setup()
        val screen = controller.get()
        val stats = screen.findViewById<TextView>(R.id.tvStats)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerAttendees)
        // A comes first here; once B's check-in, five milliseconds newer, exists, B comes first,
        // so the order is not simply alphabetical.
        waitFor { names(list) == listOf("Anil Kumar", "Bina Das") }
        assertEquals("2 Registered • 1 Checked-in", stats.text.toString())
        // The last text of each row is its status label, in the same order as the names.
        assertEquals(listOf("PRESENT", "REGISTERED"), rows(list).map { texts(it).last() })

        // Lowercase "bina" matches the capitalized name, so the search ignores case.
        screen.findViewById<EditText>(R.id.etSearch).setText("bina")
        waitFor { names(list) == listOf("Bina Das") }
        screen.findViewById<View>(R.id.ivClearSearch).performClick()
        waitFor { names(list).size == 2 }
        row(list, "Anil Kumar").performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Anil Kumar", sheet.findViewById<TextView>(R.id.tvStudentName).text.toString())
        assertEquals("North Gate", sheet.findViewById<TextView>(R.id.tvEntryZone).text.toString())
        sheet.dismiss()

        // The guard goes to the scanner, checks Bina in there (as QrScannerActivity writes it) and comes back.
        controller.pause().stop()
        // These writes happen while the screen is stopped; the test expects them to show once it
        // resumes.
        doc("talbevio_events/E$u/registrations/B$u").update(mapOf<String, Any>("status" to "checked_in", "checkInTime" to now + 5))
        put("talbevio_students/B$u/checkIns/${now + 5}_B$u", "eventId" to "E$u", "checkInTime" to now + 5, "entryZone" to "Main Gate")
        controller.restart().resume()
        // Both registrations are now checked in.
        waitFor { stats.text.toString() == "2 Registered • 2 Checked-in" }
        waitFor { names(list) == listOf("Bina Das", "Anil Kumar") }
    }

    @Test
    fun aLaterSnapshotIsNotOverwrittenByAnEarlierOne() {
        val u = uid()
        put("talbevio_students/A$u", "name" to "Anil Kumar")
        put("talbevio_events/E$u/registrations/A$u", "status" to "confirmed")
        val intent = Intent(RuntimeEnvironment.getApplication(), EventAttendanceActivity::class.java)
            .putExtra("EVENT_ID", "E$u")
        val screen = Robolectric.buildActivity(EventAttendanceActivity::class.java, intent).setup().get()
        val stats = screen.findViewById<TextView>(R.id.tvStats)
        // Waiting for this count makes sure the first snapshot is fully shown before the next
        // writes.
        waitFor { stats.text.toString() == "1 Registered • 0 Checked-in" }

        // A registration (with no student profile yet, so its lookup takes longer) comes and goes
        // before the first snapshot's lookups finish.
        put("talbevio_events/E$u/registrations/N$u", "status" to "confirmed")
        doc("talbevio_events/E$u/registrations/N$u").delete()
        idle()
        // The earlier snapshot, with two registrations, must not replace the later one that holds
        // only A.
        assertEquals("1 Registered • 0 Checked-in", stats.text.toString())
    }
}
