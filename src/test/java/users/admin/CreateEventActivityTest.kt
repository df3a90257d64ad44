/*
 * Robolectric test that walks CreateEventActivity through its six steps with Stepper, acting as an
 * admin. On each step it first presses Next with a field missing or wrong and checks the toast,
 * then fixes the field and checks that the step advances. After publishing, it checks the stored
 * event and that a push naming the event id is queued for the seeded student token. It then checks
 * the status screen the publish opens, and that the student detail screen loads the uploaded
 * poster.
 */
package users.admin

import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import users.student.EventDetailsActivity
import users.guard.idle
import users.guard.put
import users.guard.uid
import users.guard.waitFor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a real poster to show
class CreateEventActivityTest {
    @Test
    fun adminCreatesAnEventStepByStep() {
        val u = uid()
        // A student token, so publishing has someone to queue a push for.
        put("notification_tokens/S$u", "userType" to "student", "token" to "tok-$u")
        val s = Stepper(Robolectric.buildActivity(CreateEventActivity::class.java).setup().get())
        idle()

        // On an empty first step, Next returns the validation toast.
        assertEquals("Event title is required", s.next())
        s.type(R.id.etEventName, "Hackathon $u")
        s.choose(R.id.actvCategory, 0)
        s.type(R.id.etOrganizer, "Coding Club")
        s.type(R.id.etDescription, "short")
        assertEquals("Description too short", s.next())
        s.type(R.id.etDescription, "Twenty four hours of building.")
        // null means no new toast was shown, so the step advanced.
        assertEquals(null, s.next())

        // The second step refuses to advance without a poster.
        assertEquals("Please upload an event poster", s.next())
        s.poster()
        assertEquals(null, s.next())

        // updateDate months are zero-based, so this is 14 March 2031; the start is 10:00 and the
        // end 09:00 on the same day, which is refused.
        s.at(R.id.btnStartDate, R.id.btnStartTime, 14, 10)
        s.at(R.id.btnEndDate, R.id.btnEndTime, 14, 9)
        assertEquals("End time must be after start time", s.next())
        // Only the end time changes, to 18:00; the end date stays as set.
        s.pick(R.id.btnEndTime) { (it as TimePickerDialog).updateTime(18, 0) }
        assertEquals("Mar 14, 2031", s.v<TextView>(R.id.btnEndDate).text.toString())
        assertEquals(null, s.next())

        assertEquals("Venue is required", s.next())
        // Venue entry 1 is the one the preview shows as Seminar Hall.
        s.choose(R.id.actvVenue, 1)
        assertEquals(null, s.next())

        s.type(R.id.etRules, "Bring your own laptop")
        // The rules are filled in but no capacity is chosen yet.
        assertEquals("Capacity must be between 1 and 5000", s.next())
        // The preset pill sets the capacity to 100.
        s.v<View>(R.id.pill100).performClick()
        // The fee is typed as 150 and stored as the Double 150.0.
        s.type(R.id.etFee, "150")
        assertEquals(null, s.next())

        assertEquals("Hackathon $u", s.v<TextView>(R.id.tvPreviewTitle).text.toString())
        assertEquals("Seminar Hall", s.v<TextView>(R.id.tvPreviewVenue).text.toString())
        assertEquals("100 Seats", s.v<TextView>(R.id.tvPreviewCapacity).text.toString())
        // Returns the first started intent that has a component, which is the status screen.
        val status = s.publish()

        val docs = FirebaseFirestore.getInstance().collection("talbevio_events").whereEqualTo("title", "Hackathon $u").get().result.documents
        val event = docs.single()
        // Category entry 0 was stored as Technical.
        assertEquals("Technical", event.getString("category"))
        assertEquals(100L, event.getLong("capacity"))
        assertEquals(150.0, event.get("fee"))
        assertTrue(event.get("createdAt") is Timestamp)
        // The push is queued after publishing, so the test waits for an entry whose data names
        // this event's id.
        waitFor {
            FirebaseFirestore.getInstance().collection("fcm_notification_queue").whereEqualTo("token", "tok-$u")
                .get().result.documents.any { (it.get("data") as Map<*, *>)["eventId"] == event.id }
        }

        assertEquals(EventStatusActivity::class.java.name, status.component?.className)
        // The status screen is started with the intent that publishing produced.
        val screen = Robolectric.buildActivity(EventStatusActivity::class.java, status).setup().get()
        assertEquals("Event Live", screen.findViewById<TextView>(R.id.tvStatusTitle).text.toString())
        assertEquals("Hackathon $u", screen.findViewById<TextView>(R.id.tvResultTitle).text.toString())
        assertEquals("Seminar Hall", screen.findViewById<TextView>(R.id.tvResultVenue).text.toString())

        // The student's detail screen shows the uploaded (black) poster, not the placeholder.
        val details = Robolectric.buildActivity(EventDetailsActivity::class.java,
            Intent().putExtra("eventId", event.id)).setup().get()
        val poster = details.findViewById<ImageView>(R.id.ivPoster)
        // The temporary poster is a zero-filled RGB image, so a black centre pixel means the
        // uploaded image was loaded rather than the placeholder.
        waitFor { (poster.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == Color.BLACK }
    }
}
