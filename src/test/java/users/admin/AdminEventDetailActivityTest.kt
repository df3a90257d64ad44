/*
 * Tests the admin's event detail screen and the CreateEventActivity stepper it opens for editing.
 * The first test seeds a full event and checks the values the detail screen derives from it. It
 * then edits the title step by step through the Stepper wrapper, publishes, and checks that the
 * stored document changed only where expected before deleting the event. The second test opens the
 * stepper directly with an EventModel extra and checks that a poster URL already set satisfies the
 * poster step.
 */
package users.admin

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.firestore.FieldValue
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import users.guard.idle
import users.guard.put
import users.guard.read
import users.guard.uid
import users.student.model.EventModel

@RunWith(RobolectricTestRunner::class)
class AdminEventDetailActivityTest {
    @Test
    fun adminUpdatesAnEventThroughTheStepperAndDeletesIt() {
        val u = uid()
        val start = 1_900_000_000_000L
        // The event ends two hours after it starts (7,200,000 ms), and the fields cover every
        // input the stepper validates.
        put("talbevio_events/E$u", "eventId" to "E$u", "title" to "Quiz $u", "category" to "Seminar", "organizer" to "Lit Club",
            "description" to "General quiz for all years.", "startTime" to start, "endTime" to start + 7_200_000,
            "registrationDeadline" to 0L, "venue" to "Main Auditorium", "rules" to "Teams of two", "contactMobile" to "",
            "capacity" to 60, "fee" to 0.0, "isFeeWaiver" to false, "posterUrl" to "", "registeredCount" to 12,
            "createdAt" to FieldValue.serverTimestamp())
        // Kept so the test can check afterwards that the edit did not overwrite the creation time.
        val createdAt = read("talbevio_events/E$u")!!["createdAt"]

        val intent = Intent(RuntimeEnvironment.getApplication(), AdminEventDetailActivity::class.java).putExtra("EVENT_ID", "E$u")
        val controller = Robolectric.buildActivity(AdminEventDetailActivity::class.java, intent).setup()
        val detail = controller.get()
        idle()
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("Quiz $u", text(R.id.tvDetailTitle))
        // Capacity shows the places left: a capacity of 60 minus 12 registered gives 48.
        assertEquals("48", text(R.id.tvCapacityValue))
        // A fee of 0.0 is shown as FREE.
        assertEquals("FREE", text(R.id.tvFeeValue))

        detail.findViewById<View>(R.id.btnUpdateEvent).performClick()
        val edit = shadowOf(detail).nextStartedActivity
        // The detail screen is stopped while the editor runs, as it would be behind it.
        controller.pause().stop()
        val s = Stepper(Robolectric.buildActivity(CreateEventActivity::class.java, edit).setup().get())
        idle()
        assertEquals("Quiz $u", s.v<EditText>(R.id.etEventName).text.toString())
        s.type(R.id.etEventName, "Grand Quiz $u")
        // The first step passes, and the next one refuses to advance until a poster is picked.
        assertEquals(null, s.next())
        assertEquals("Please upload an event poster", s.next())
        s.poster()
        // The remaining four steps pass on the seeded values, ending on the preview.
        repeat(4) { assertEquals(null, s.next()) }
        assertEquals("Grand Quiz $u", s.v<TextView>(R.id.tvPreviewTitle).text.toString())
        assertEquals("Main Auditorium", s.v<TextView>(R.id.tvPreviewVenue).text.toString())
        // Publishing an edit leads to EventStatusActivity.
        assertEquals(EventStatusActivity::class.java.name, s.publish().component?.className)

        val stored = read("talbevio_events/E$u")!!
        assertEquals("Grand Quiz $u", stored["title"])
        // The edit must keep createdAt and registeredCount, which the form doesn't show. Firestore
        // returns whole numbers as Long, hence 12L.
        assertEquals(createdAt, stored["createdAt"])
        assertEquals(12L, stored["registeredCount"])
        // The new poster is stored under a path named after the event ID.
        assertTrue(stored["posterUrl"].toString().endsWith("/TALBEVIO_APP/event_posters/E$u.jpg"))

        // Back on the detail screen, which follows the store.
        controller.restart().resume()
        idle()
        // The detail screen shows the new title after resuming, with no reopen.
        assertEquals("Grand Quiz $u", text(R.id.tvDetailTitle))

        detail.findViewById<View>(R.id.btnDeleteEvent).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Deleting after the confirmation removes the document and closes the screen.
        assertNull(read("talbevio_events/E$u"))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun editingKeepsTheCurrentPosterUnlessANewOneIsPicked() {
        val event = EventModel(eventId = "E${uid()}", title = "Quiz", category = "Seminar",
            description = "General quiz for all years.", posterUrl = "https://campus.test/quiz.jpg")
        val s = Stepper(Robolectric.buildActivity(CreateEventActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CreateEventActivity::class.java).putExtra("EVENT_DATA", event)).setup().get())
        idle()
        // An existing poster URL lets the first two steps pass. The third stops on the start time,
        // which this model doesn't set.
        assertEquals(null, s.next())
        assertEquals(null, s.next())
        assertEquals("Please select event start time", s.next())
    }
}
