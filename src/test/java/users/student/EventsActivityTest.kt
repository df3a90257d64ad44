/*
 * Loads EventsActivity over three events that share a fresh suffix and checks search, category
 * chips, the fee filter sheet and opening an event. The filters stack: with the paid filter
 * applied, Sports shows the empty state since only Painting carries a fee, and Arts then leaves
 * Painting as the single row, whose click starts EventDetailsActivity with its id.
 */
package users.student

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import users.guard.idle
import users.guard.put
import users.guard.rows
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
class EventsActivityTest {
    @Test
    fun listIsSearchedFilteredAndOpensAnEvent() {
        val u = uid()
        val now = System.currentTimeMillis()
        // One event a day ahead, one a day past and one now; Robotics has no fee field.
        put("talbevio_events/A$u", "title" to "Chess $u", "category" to "Sports", "venue" to "Hall", "fee" to 0,
            "startTime" to now + 86_400_000)
        put("talbevio_events/B$u", "title" to "Painting $u", "category" to "Arts", "venue" to "Studio", "fee" to 150,
            "startTime" to now - 86_400_000)
        put("talbevio_events/C$u", "title" to "Robotics $u", "category" to "Technical", "venue" to "Lab", "startTime" to now)

        val screen = Robolectric.buildActivity(EventsActivity::class.java).setup().get()
        // A longer idle lets the first load post its list.
        idle(1500)
        val list = screen.findViewById<RecyclerView>(R.id.rvEvents)
        fun titles() = rows(list).map { it.findViewById<TextView>(R.id.tvEventTitle).text.toString() }
        // Searching by the suffix hides events left by other tests in the shared store.
        screen.findViewById<EditText>(R.id.etSearch).setText(u)
        idle()
        assertEquals(3, list.adapter!!.itemCount)
        // Chess, the only future event, is expected on top.
        assertEquals("Chess $u", titles().first())
        // The Tech chip is expected to keep the event whose category is "Technical".
        screen.findViewById<View>(R.id.chipTech).performClick()
        idle()
        assertEquals(listOf("Robotics $u"), titles())
        // Clears the category before the fee filter, so the next check sees the fee filter alone.
        screen.findViewById<View>(R.id.chipAll).performClick()

        screen.findViewById<View>(R.id.btnFilter).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<Chip>(R.id.chipFeePaid).isChecked = true
        sheet.findViewById<View>(R.id.btnApply).performClick()
        idle()
        // Only Painting has a fee above zero; a missing fee counts as free here.
        assertEquals(listOf("Painting $u"), titles())

        screen.findViewById<View>(R.id.chipSports).performClick()
        idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutEmpty).visibility)
        screen.findViewById<View>(R.id.chipArts).performClick()
        idle()
        rows(list).single().performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(EventDetailsActivity::class.java.name, next.component?.className)
        assertEquals("B$u", next.getStringExtra("eventId"))
    }
}
