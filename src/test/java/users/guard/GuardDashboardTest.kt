/*
 * Covers guard login and the dashboard it leads to: in GUARD role the login screen looks a guard
 * up by email and accepts only the matching phone number as the second field, then starts the
 * dashboard. The dashboard is checked for the guard's name, an event running now and a recent
 * entry limited to check-ins whose guardId is this guard, and each card, link and navigation item
 * is checked for the activity it starts.
 */
package users.guard

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import users.SettingsActivity
import users.student.LoginActivity

@RunWith(RobolectricTestRunner::class)
class GuardDashboardTest {
    @Test
    fun guardLogsInWithEmailAndMobileAndSeesTheDashboard() {
        val u = uid()
        val guard = "G$u"
        val email = "guard.$u@campus.test".lowercase()
        val now = System.currentTimeMillis()
        put("talbevio_guards/$guard", "name" to "Ravi Singh", "email" to email, "phone" to "9876543210")
        // The event runs from now to one hour later, so it is current when the dashboard loads.
        put("talbevio_events/E$u", "title" to "Fest $u", "venue" to "Hall", "startTime" to now, "endTime" to now + 3_600_000)
        put("talbevio_students/S$u", "name" to "Asha Verma")
        put("talbevio_students/S$u/checkIns/a", "eventName" to "Fest $u", "checkInTime" to now, "guardId" to guard)
        // This check-in carries another guard id and must not appear on this guard's dashboard.
        put("talbevio_students/S$u/checkIns/b", "eventName" to "Quiz $u", "checkInTime" to now, "guardId" to "X$u")

        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("ROLE", "GUARD")
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        fun logIn(email: String, mobile: String) {
            login.findViewById<EditText>(R.id.etInput1).setText(email)
            login.findViewById<EditText>(R.id.etInput2).setText(mobile)
            login.findViewById<View>(R.id.btnLogin).performClick()
            idle(2000)
        }
        logIn("nobody.$u@campus.test", "9876543210")
        // An email with no guard document gives this toast.
        assertEquals("Guard details not found", ShadowToast.getTextOfLatestToast())
        logIn(email, "9876500000")
        // The count of 2 is the earlier failure's toast plus one for the wrong phone number.
        assertEquals(2, ShadowToast.shownToastCount())
        // A wrong phone number starts no activity.
        assertEquals(null, shadowOf(login).nextStartedActivity)
        logIn(email, "9876543210")
        val next = shadowOf(login).nextStartedActivity
        assertEquals(GuardDashboard::class.java.name, next.component?.className)

        val dashboard = Robolectric.buildActivity(GuardDashboard::class.java, next).setup().get()
        // The recent entry's student name arrives after another lookup, so the test waits for it
        // before reading the screen.
        waitFor { "Asha Verma" in texts(dashboard.window.decorView) }
        val shown = texts(dashboard.window.decorView)
        assertTrue("Welcome, Ravi Singh" in shown)
        assertTrue("Fest $u" in shown)
        // The entry by this guard shows its event name upper-cased after FOR, while the other
        // guard's entry is left out.
        assertTrue("FOR FEST $u" in shown)
        assertFalse("FOR QUIZ $u" in shown)

        val started = shadowOf(dashboard)
        dashboard.findViewById<View>(R.id.cardScan).performClick()
        assertEquals(QrScannerActivity::class.java.name, started.nextStartedActivity.component?.className)
        dashboard.findViewById<View>(R.id.tvSeeAllEntries).performClick()
        // See all passes the guard id as the GUARD_ID extra that the recent-entries screen reads.
        assertEquals(guard, started.nextStartedActivity.getStringExtra("GUARD_ID"))
        // Setting selectedItemId runs the bottom navigation's selection listener, which starts the
        // alerts screen.
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_alerts
        assertEquals(GuardNotificationsActivity::class.java.name, started.nextStartedActivity.component?.className)
        dashboard.findViewById<View>(R.id.guardProfileIcon).performClick()
        assertEquals(SettingsActivity::class.java.name, started.nextStartedActivity.component?.className)
    }
}
