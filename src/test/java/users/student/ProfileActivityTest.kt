/*
 * Runs one student session through the profile screen from start to end. A student record and six
 * check-ins are seeded, a login for that enrollment is written to auth_prefs, and the profile is
 * opened with the enrollment extra. The test checks the header fields and the recent list, follows
 * See All into the full list and filters it by venue, then logs out through the confirmation
 * dialog. The same SharedPreferences object is read at the end, so the final check sees whatever
 * the activity cleared.
 */
package users.student

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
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
import users.guard.rows
import users.guard.uid
import users.guard.waitFor

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    @Test
    fun profileShowsDetailsAndLatestCheckInsSeeAllListsThemAndLogoutEndsTheSession() {
        val u = uid()
        val enr = "S$u"
        // Check-in i is stamped (7 − i) hours before now, so c1 is 6 h old and c6 is 1 h old;
        // ordered newest first they run from Event 6 to Event 1.
        val now = System.currentTimeMillis()
        put("talbevio_students/$enr", "name" to "Asha Verma", "course" to "B.Tech", "branch" to "CSE", "year" to "2027",
            "email" to "asha@campus.test", "mobile" to "9000000002")
        // As QrScannerActivity writes them, the oldest at the Library.
        for (i in 1..6) put("talbevio_students/$enr/checkIns/c$i", "eventId" to "E$i", "eventName" to "Event $i",
            "enrollment" to enr, "checkInTime" to now - (7 - i) * 3_600_000L, "status" to "present",
            "venue" to if (i == 1) "Library" else "Hall")
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        // commit writes synchronously, so the stored login is in place before the activity starts
        // and reads it.
        prefs.edit().putBoolean("is_logged_in", true).putString("logged_in_role", "STUDENT")
            .putString("logged_in_enrollment", enr).commit()

        val intent = Intent(app, ProfileActivity::class.java).putExtra("enrollment", enr)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val recent = profile.findViewById<RecyclerView>(R.id.rvCheckIns)
        // The recent list is expected to stop at five of the six check-ins; the wait ends once the
        // asynchronous load has filled it that far.
        waitFor { rows(recent).size == 5 }
        fun text(id: Int) = profile.findViewById<TextView>(id).text.toString()
        assertEquals("Asha Verma", text(R.id.tvName))
        assertEquals("ID: $enr", text(R.id.tvIdBadge))
        assertEquals("Class of 2027", text(R.id.tvBatch))
        assertEquals("asha@campus.test", text(R.id.tvEmail))
        // Newest first, Event 6 down to Event 2, so the oldest check-in, c1 at the Library, is the
        // one left out.
        assertEquals((6 downTo 2).map { "Event $it" }, rows(recent).map { it.findViewById<TextView>(R.id.tvEventName).text.toString() })

        profile.findViewById<View>(R.id.tvSeeAll).performClick()
        // The profile builds the See All intent, and the test replays it into a new
        // AllCheckInsActivity so that it keeps the extras the profile put on it.
        val seeAll = shadowOf(profile).nextStartedActivity
        val all = Robolectric.buildActivity(AllCheckInsActivity::class.java, seeAll).setup().get()
        idle()
        val list = all.findViewById<RecyclerView>(R.id.rvCheckIns)
        // The full list holds all six check-ins, including the oldest one that the recent list
        // drops.
        assertEquals(6, list.adapter!!.itemCount)
        // The lower-case query matches only the venue Library of Event 1, so the search is
        // expected to ignore case and to look at the venue.
        all.findViewById<EditText>(R.id.etSearch).setText("library")
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Event 1", rows(list).single().findViewById<TextView>(R.id.tvEventName).text.toString())

        idle(1500)
        profile.findViewById<View>(R.id.btnLogout).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Logout is expected to remove every key in auth_prefs, not only the is_logged_in flag.
        assertTrue(prefs.all.isEmpty())
        // After logout the launch screen is started and the profile finishes, so back cannot
        // return to it.
        assertEquals(MainActivity::class.java.name, shadowOf(profile).nextStartedActivity.component?.className)
        assertTrue(profile.isFinishing)
    }
}
