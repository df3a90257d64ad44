/*
 * Checks the guard's alert screen against the guard's notification collection: alerts are listed
 * newest first, opening the screen marks every one read and then hides each row's unread dot, and
 * Clear All, once confirmed in a dialog, deletes the documents, shows a toast and reveals the
 * empty layout.
 */
package users.guard

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GuardNotificationsActivityTest {
    @Test
    fun alertsAreShownMarkedReadAndCleared() {
        val guard = "G${uid()}"
        val now = System.currentTimeMillis()
        // A guard session is set before the screen is built, since the screen reads its guard from
        // it.
        session("GUARD", guard, "Ravi Singh")
        val inbox = FirebaseFirestore.getInstance().collection("talbevio_notifications").document("guards").collection(guard)
        inbox.document("n1").set(mapOf("title" to "Gate change", "message" to "Use the North Gate",
            "timestamp" to now - 1000, "read" to false, "type" to "entry_alert"))
        inbox.document("n2").set(mapOf("title" to "Shift reminder", "message" to "Shift starts at 9",
            "timestamp" to now, "read" to false, "type" to "event_reminder"))

        val screen = Robolectric.buildActivity(GuardNotificationsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerNotifications)
        waitFor { rows(list).size == 2 }
        // n2 is a second newer than n1, so newest first puts the shift reminder on top.
        assertEquals(listOf("Shift reminder", "Gate change"), rows(list).map { texts(it).first() })
        // No row was tapped, so opening the screen alone marks every alert read.
        assertTrue(inbox.get().result.documents.all { it.getBoolean("read") == true })
        // Awaited separately because the rows can still show the unread state right after the
        // write.
        waitFor { rows(list).all { it.findViewById<View>(R.id.viewUnreadIndicator).visibility == View.GONE } }

        screen.findViewById<View>(R.id.btnClearAll).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(inbox.get().result.isEmpty)
        assertEquals("All notifications cleared", ShadowToast.getTextOfLatestToast())
        // With the collection empty, the empty layout is shown.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutEmpty).visibility)
    }
}
