/*
 * Tests the screen listing one guard's check-ins across all students, given the guard id in its
 * intent: entries by other guards are excluded, the rest are ordered newest first, the search
 * matches event names, and a tapped row opens a sheet with the check-in id, zone, status and the
 * guard's name from the guard document. The last step destroys the activity before deleting data,
 * to check that the destroyed screen no longer updates its views.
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
class GuardRecentEntriesActivityTest {
    @Test
    fun guardSeesOwnCheckInsNewestFirstWithSearchAndDetails() {
        val u = uid()
        val guard = "G$u"
        val now = System.currentTimeMillis()
        put("talbevio_guards/$guard", "name" to "Ravi Singh")
        put("talbevio_students/A$u", "name" to "Anil Kumar")
        put("talbevio_students/B$u", "name" to "Bina Das")
        put("talbevio_students/A$u/checkIns/a1", "eventName" to "Expo", "checkInTime" to now - 60_000,
            "entryZone" to "Main Gate", "status" to "present", "guardId" to guard)
        put("talbevio_students/B$u/checkIns/b1", "eventName" to "Quiz", "checkInTime" to now,
            "entryZone" to "North Gate", "status" to "late", "guardId" to guard)
        // b0 is by another guard id, so Bina is listed once, for b1, and the Expo search later
        // matches only Anil.
        put("talbevio_students/B$u/checkIns/b0", "eventName" to "Expo", "checkInTime" to now - 30_000, "guardId" to "X$u")

        // As GuardDashboard's "See all" opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), GuardRecentEntriesActivity::class.java)
            .putExtra("GUARD_ID", guard)
        val controller = Robolectric.buildActivity(GuardRecentEntriesActivity::class.java, intent).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerCheckIns)
        // b1 is a minute newer than a1, so newest first puts Bina on top.
        waitFor { names(list) == listOf("Bina Das", "Anil Kumar") }

        screen.findViewById<EditText>(R.id.etSearch).setText("expo")
        waitFor { names(list) == listOf("Anil Kumar") }
        screen.findViewById<View>(R.id.ivClearSearch).performClick()
        waitFor { names(list).size == 2 }
        row(list, "Bina Das").performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet shows the check-in document's id.
        assertEquals("b1", sheet.findViewById<TextView>(R.id.tvCheckInId).text.toString())
        assertEquals("North Gate", sheet.findViewById<TextView>(R.id.tvEntryZone).text.toString())
        // The stored status "late" is shown upper-cased in the chip.
        assertEquals("LATE", sheet.findViewById<TextView>(R.id.chipStatus).text.toString())
        // The guard's name is looked up from the guard document, since the check-in holds only
        // guardId.
        assertEquals("Ravi Singh", sheet.findViewById<TextView>(R.id.tvGuardName).text.toString())
        sheet.dismiss()

        // Once the screen is closed, later changes no longer reach it.
        controller.pause().stop().destroy()
        doc("talbevio_students/A$u/checkIns/a1").delete()
        doc("talbevio_students/B$u/checkIns/b1").delete()
        idle()
        // Both entries are gone from Firestore, so a screen still listening would show its empty
        // layout; GONE shows no update arrived.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layoutEmpty).visibility)
    }
}
