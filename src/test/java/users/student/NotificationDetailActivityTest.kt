/*
 * Opens the notification detail screen with a title, a message and a timestamp passed as extras.
 * It checks the two texts, the relative age shown for the timestamp and the hidden image card,
 * then checks that the dismiss button finishes the screen.
 */
package users.student

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationDetailActivityTest {
    @Test
    fun showsTheNotificationOfItsExtras() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity::class.java)
            .putExtra("title", "Gate change").putExtra("message", "Use the North Gate today")
            .putExtra("timestamp", System.currentTimeMillis() - 2 * 3_600_000L)
        val screen = Robolectric.buildActivity(NotificationDetailActivity::class.java, intent).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("Gate change", text(R.id.tvNotificationTitle))
        assertEquals("Use the North Gate today", text(R.id.tvNotificationMessage))
        // The timestamp is 2 × 3,600,000 ms before now, so the screen is expected to render it as
        // 2h ago.
        assertEquals("2h ago", text(R.id.tvTimestamp))
        // No image extra is passed, so the preview card is expected to be gone.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cardImagePreview).visibility)
        // Dismiss is expected to finish the activity itself, with no next screen.
        screen.findViewById<View>(R.id.btnDismiss).performClick()
        assertTrue(screen.isFinishing)
    }
}
