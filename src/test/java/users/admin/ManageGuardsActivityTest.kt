/*
 * Robolectric test of guard management: add, edit and delete, with the list kept live across the
 * add screen. A seeded guard and a newly added one use ids that sort first, so both appear at the
 * top of the list. The add form rejects an email without @ and then stores a mixed-case email in
 * lowercase, as the document id. An edit changes only the shift and keeps the email locked. A
 * confirmed delete removes the document and its row.
 */
package users.admin

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import users.guard.idle
import users.guard.names
import users.guard.put
import users.guard.read
import users.guard.row
import users.guard.texts
import users.guard.uid
import users.guard.waitFor

@RunWith(RobolectricTestRunner::class)
class ManageGuardsActivityTest {
    @Test
    fun adminAddsEditsAndRemovesGuards() {
        // Lowercased because the stored email, which is also the document id, is lowercase.
        val u = uid().lowercase()
        // Guard documents are keyed by email and listed in id order: these ids come first on screen.
        val ravi = "0a.$u@campus.test"
        val sunita = "0b.$u@campus.test"
        put("talbevio_guards/$ravi", "name" to "Ravi $u", "email" to ravi, "phone" to "9876543210", "shift" to "Night")

        // The controller is kept to pause the list while the add screen is in front and to bring
        // it back afterwards.
        val controller = Robolectric.buildActivity(ManageGuardsActivity::class.java).setup()
        val list = controller.get()
        idle()
        val rv = list.findViewById<RecyclerView>(R.id.rvGuards)
        assertEquals("Ravi $u", names(rv).first())

        list.findViewById<View>(R.id.fabAddGuard).performClick()
        val addIntent = shadowOf(list).nextStartedActivity
        // The list is stopped as if covered by the add screen; restart().resume() below returns to
        // it.
        controller.pause().stop()
        val add = Robolectric.buildActivity(AddGuardActivity::class.java, addIntent).setup().get()
        fun fill(screen: AddGuardActivity, vararg values: Pair<Int, String>) =
            values.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
        // The email has no @, so saving is refused at once without touching the store.
        fill(add, R.id.etGuardName to "Sunita $u", R.id.etGuardEmail to "0b.$u.campus.test", R.id.etGuardPhone to "9123456780",
            R.id.etGuardShift to "Day")
        add.findViewById<View>(R.id.btnSaveGuard).performClick()
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast())
        // Mixed case in, stored as the lowercase id held in sunita.
        fill(add, R.id.etGuardEmail to "0B.$u@Campus.test")
        add.findViewById<View>(R.id.btnSaveGuard).performClick()
        idle()
        assertEquals("Guard saved successfully", ShadowToast.getTextOfLatestToast())
        // Exactly four fields are stored; the email is the document's key.
        assertEquals(mapOf("name" to "Sunita $u", "email" to sunita, "phone" to "9123456780", "shift" to "Day"), read("talbevio_guards/$sunita"))

        controller.restart().resume()
        waitFor { names(rv).take(2) == listOf("Ravi $u", "Sunita $u") }

        // option() opens the row's menu and clicks the entry with this title.
        option(row(rv, "Ravi $u"), "Update/Edit")
        val edit = Robolectric.buildActivity(AddGuardActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idle()
        assertEquals("Night", edit.findViewById<EditText>(R.id.etGuardShift).text.toString())
        // The email is locked while editing because it is the document id.
        assertEquals(false, edit.findViewById<EditText>(R.id.etGuardEmail).isEnabled)
        fill(edit, R.id.etGuardShift to "Evening")
        edit.findViewById<View>(R.id.btnSaveGuard).performClick()
        idle()
        assertEquals("Guard updated successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("Evening", read("talbevio_guards/$ravi")!!["shift"])
        // The row shows shift and phone joined with a bullet.
        waitFor { "Shift: Evening • Phone: 9876543210" in texts(row(rv, "Ravi $u")) }

        option(row(rv, "Sunita $u"), "Delete")
        // Delete asks for confirmation; the positive button performs it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Guard removed", ShadowToast.getTextOfLatestToast())
        assertNull(read("talbevio_guards/$sunita"))
        // Filters by the run suffix so that guards from other tests are ignored.
        waitFor { names(rv).filter { u in it } == listOf("Ravi $u") }
    }
}
