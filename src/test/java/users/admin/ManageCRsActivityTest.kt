/*
 * Robolectric test of managing class representatives. A CR is added from the list's add button,
 * and the test checks the stored document: a lowercased email and a salted hash. The CR then signs
 * in with the mixed-case email. Next, the row's menu opens the edit form, and only the name is
 * changed. Last, adding a second CR for the same class must be refused, leaving the first CR
 * unchanged. The CR id depends only on course, year and branch, so the fixed id is cleared at the
 * start.
 */
package users.admin

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import users.guard.doc
import users.guard.idle
import users.guard.read
import users.guard.row
import users.guard.texts
import users.guard.uid
import users.guard.waitFor
import users.student.LoginActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every CR row on screen
class ManageCRsActivityTest {
    /**
     * Lowercase hex SHA-256 of the UTF-8 bytes, two digits per byte, used only to show that the
     * stored hash is not this plain digest.
     */
    private fun sha256(text: String) = java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Fills the form and saves; setText with false fills the dropdowns without opening their
     * filter popup.
     */
    private fun addCR(intent: Intent, name: String, email: String, password: String): AddCRActivity {
        val add = Robolectric.buildActivity(AddCRActivity::class.java, intent).setup().get()
        add.findViewById<EditText>(R.id.etCrName).setText(name)
        add.findViewById<EditText>(R.id.etCrEmail).setText(email)
        add.findViewById<EditText>(R.id.etCrPassword).setText(password)
        add.findViewById<AutoCompleteTextView>(R.id.actvCourse).setText("B.Tech", false)
        add.findViewById<AutoCompleteTextView>(R.id.actvYear).setText("4th Year", false)
        add.findViewById<AutoCompleteTextView>(R.id.actvBranch).setText("Civil", false)
        add.findViewById<View>(R.id.btnSaveCr).performClick()
        idle()
        return add
    }

    @Test
    fun adminAddsListsAndEditsTheCROfAClass() {
        val u = uid()
        val id = "BTech_Year4_Civil" // CRIdBuilder's id for B.Tech, 4th Year, Civil
        // The id is fixed by the class and not by the run, so a CR left by an earlier run would
        // block the add.
        doc("talbevio_crs/$id").delete()
        val manage = Robolectric.buildActivity(ManageCRsActivity::class.java).setup().get()
        manage.findViewById<View>(R.id.fabAddCr).performClick()
        // The email is given in mixed case to show that it is lowercased when stored.
        val add = addCR(shadowOf(manage).nextStartedActivity, "Ravi $u", "Ravi.$u@Campus.test", "Secret$u")
        assertTrue(add.isFinishing)
        val saved = read("talbevio_crs/$id")!!
        // Exact map equality allows these seven fields only; the hash is taken from the saved map
        // because its salted value cannot be predicted.
        assertEquals(mapOf("crId" to id, "name" to "Ravi $u", "email" to "ravi.${u.lowercase()}@campus.test", "course" to "B.Tech",
            "year" to "4th Year", "branch" to "Civil", "passwordHash" to saved["passwordHash"]), saved)
        // The password is kept salted, not as its plain SHA-256, and the CR signs in with it.
        assertFalse(saved["passwordHash"] == sha256("Secret$u"))
        // CR login is opened with the ROLE extra and the mixed-case email.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(manage, LoginActivity::class.java).putExtra("ROLE", "CR")).setup().get()
        login.findViewById<EditText>(R.id.etInput1).setText("Ravi.$u@Campus.test")
        login.findViewById<EditText>(R.id.etInput2).setText("Secret$u")
        login.findViewById<View>(R.id.btnLogin).performClick()
        // A longer drain, so that the lookup and hash check can finish before the next activity is
        // read.
        idle(2000)
        assertEquals(users.cr.CRDashboard::class.java.name, shadowOf(login).nextStartedActivity.component?.className)

        // The live list shows the new CR; its menu opens the edit form for that id.
        val list = manage.findViewById<RecyclerView>(R.id.rvCrs)
        waitFor { texts(list).contains("Ravi $u") }
        val item = row(list, "Ravi $u")
        // Year and branch are joined with a bullet in the row.
        assertTrue("4th Year \u2022 Civil" in texts(item))
        item.findViewById<View>(R.id.btnOptions).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Menu item 0 opens the edit form, whose intent carries the CR id.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        val editIntent = shadowOf(manage).nextStartedActivity
        assertEquals(id, editIntent.getStringExtra("cr_id"))
        val edit = Robolectric.buildActivity(AddCRActivity::class.java, editIntent).setup().get()
        idle()
        val name = edit.findViewById<EditText>(R.id.etCrName)
        assertEquals("Ravi $u", name.text.toString())
        // In edit mode the email is locked and the password field is hidden.
        assertFalse(edit.findViewById<View>(R.id.etCrEmail).isEnabled)
        assertEquals(View.GONE, edit.findViewById<View>(R.id.tilCrPassword).visibility)
        name.setText("Ravi Kumar $u")
        edit.findViewById<View>(R.id.btnSaveCr).performClick()
        idle()
        assertEquals("CR updated", ShadowToast.getTextOfLatestToast())
        // Only the name changes; the hash and every other field stay as saved.
        assertEquals(saved + ("name" to "Ravi Kumar $u"), read("talbevio_crs/$id"))
        waitFor { texts(list).contains("Ravi Kumar $u") }

        // A class has one CR: a second one for the same class is refused.
        manage.findViewById<View>(R.id.fabAddCr).performClick()
        val again = addCR(shadowOf(manage).nextStartedActivity, "Other $u", "other.$u@campus.test", "Secret2$u")
        // The refused add stays open, shows the toast and leaves the existing CR untouched.
        assertFalse(again.isFinishing)
        assertEquals("CR already exists for 4th Year Civil", ShadowToast.getTextOfLatestToast())
        assertEquals("Ravi Kumar $u", read("talbevio_crs/$id")!!["name"])
    }
}
