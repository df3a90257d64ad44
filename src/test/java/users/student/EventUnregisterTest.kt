/*
 * Unregisters a student from EventDetailsActivity and checks both the store and the screen
 * afterwards. The event starts with registeredCount 5 and a registrations document for the
 * student; confirming the dialog deletes that document, lowers the count to 4 and switches the
 * same screen back to its register state without reopening it.
 */
package users.student

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import users.guard.idle
import users.guard.put
import users.guard.read
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
class EventUnregisterTest {
    @Test
    fun registeredStudentUnregistersAndTheSpotIsFreed() {
        val u = uid()
        val enr = "S$u"
        put("talbevio_events/E$u", "title" to "Quiz Night $u", "category" to "Arts", "venue" to "Hall B",
            "startTime" to System.currentTimeMillis() + 86_400_000, "capacity" to 30, "registeredCount" to 5)
        put("talbevio_events/E$u/registrations/$enr", "enrollment" to enr, "status" to "confirmed")
        val app = RuntimeEnvironment.getApplication()
        // The details screen finds the registration through logged_in_enrollment.
        app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_logged_in", true).putString("logged_in_role", "STUDENT")
            .putString("logged_in_enrollment", enr).commit()

        val intent = Intent(app, EventDetailsActivity::class.java).putExtra("eventId", "E$u")
        val screen = Robolectric.buildActivity(EventDetailsActivity::class.java, intent).setup().get()
        idle()
        // With a registration present the register button is hidden and the registered actions
        // take its place.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnRegister).visibility)
        // The unregister button asks first; nothing changes until the dialog's positive button is
        // pressed.
        screen.findViewById<View>(R.id.btnUnregisterDetail).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertNull(read("talbevio_events/E$u/registrations/$enr"))
        // 5 minus one, read back as Long.
        assertEquals(4L, read("talbevio_events/E$u")?.get("registeredCount"))
        assertEquals("Successfully unregistered", ShadowToast.getTextOfLatestToast())
        val register = screen.findViewById<Button>(R.id.btnRegister)
        // The screen instance updates in place, with no reload by the test.
        assertEquals(View.VISIBLE, register.visibility)
        assertEquals("REGISTER NOW", register.text)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layoutRegisteredActions).visibility)
    }
}
