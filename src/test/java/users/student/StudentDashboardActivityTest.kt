/*
 * Drives the student dashboard through one seeded session: a student, two events a day on either
 * side of now (one with a fee), and three notifications, two of them unread. It checks the name
 * and the unread badge, narrows the events by a search and by category and time chips, and follows
 * the taps on an event, on notifications and on the bottom navigation. Finally it takes the
 * activity through pause, stop and restart, adds an unread notification and checks that the badge
 * still updates.
 */
package users.student

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import users.admin.AdminNotificationsActivity
import users.guard.idle
import users.guard.put
import users.guard.row
import users.guard.texts
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
class StudentDashboardActivityTest {
    @Test
    fun studentBrowsesEventsByCategoryAndSearchAndOpensOne() {
        val u = uid()
        val enr = "S$u"
        val now = System.currentTimeMillis()
        put("talbevio_students/$enr", "name" to "Asha Verma")
        // The Technical event starts one day after now and the Sports event one day before, so the
        // Past chip separates them; only the Sports event has a fee.
        put("talbevio_events/T$u", "title" to "Hackathon $u", "category" to "Technical", "venue" to "Lab 1", "startTime" to now + 86_400_000)
        put("talbevio_events/P$u", "title" to "Relay $u", "category" to "Sports", "venue" to "Ground", "startTime" to now - 86_400_000, "fee" to 50)
        put("talbevio_notifications/students/$enr/n1", "title" to "Hi", "read" to false)
        put("talbevio_notifications/students/$enr/n2", "title" to "Hello", "read" to false)
        put("talbevio_notifications/students/$enr/n3", "title" to "Old", "read" to true)
        RuntimeEnvironment.getApplication().getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_logged_in", true).putString("logged_in_role", "STUDENT")
            .putString("logged_in_enrollment", enr).commit()

        val controller = Robolectric.buildActivity(StudentDashboardActivity::class.java).setup()
        val screen = controller.get()
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.rvEvents)
        fun shown() = texts(screen.window.decorView)
        // Each chip tap is followed by an idle, so the list has been refiltered before the next
        // check.
        fun chip(id: Int) { screen.findViewById<View>(id).performClick(); idle() }
        assertEquals("Asha Verma", screen.findViewById<TextView>(R.id.tvStudentName).text)
        // Two of the three seeded notifications have read false, so the badge reads 2.
        assertEquals("2", screen.findViewById<TextView>(R.id.tvNotificationBadge).text)

        // The value u appears in both seeded titles, so the search keeps out any other events in
        // the store.
        screen.findViewById<EditText>(R.id.etSearch).setText(u)
        idle()
        // This reads the laid-out children of the RecyclerView, so both rows must be on screen,
        // with Hackathon first.
        assertEquals(listOf("Hackathon $u", "Relay $u"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvEventTitle).text.toString() })
        // One card shows PAID and the other FREE; the Relay event is the one seeded with a fee of
        // 50.
        assertTrue("PAID" in shown() && "FREE" in shown())
        chip(R.id.chipTech)
        assertTrue("Hackathon $u" in shown() && "Relay $u" !in shown())
        chip(R.id.chipPast)
        // Past keeps only the Relay event, which started a day ago.
        assertTrue("Relay $u" in shown() && "Hackathon $u" !in shown())
        chip(R.id.chipArts)
        // No seeded event is in Arts, so the empty layout is shown instead of rows.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutEmpty).visibility)
        // All is selected again so the Hackathon row is back on screen for the click below.
        chip(R.id.chipAll)

        val started = shadowOf(screen)
        row(list, "Hackathon $u").performClick()
        // nextStartedActivity hands out each started intent once, so every check reads the intent
        // produced by the tap just before it.
        assertEquals("T$u", started.nextStartedActivity.getStringExtra("eventId"))
        screen.findViewById<View>(R.id.btnNotifications).performClick()
        assertEquals(AdminNotificationsActivity::class.java.name, started.nextStartedActivity.component?.className)
        val nav = screen.findViewById<BottomNavigationView>(R.id.bottomNav)
        // Setting selectedItemId runs the navigation's selection listener, and that listener is
        // what starts the passes and profile screens here.
        nav.selectedItemId = R.id.nav_passes
        assertEquals(StudentPassesActivity::class.java.name, started.nextStartedActivity.component?.className)
        nav.selectedItemId = R.id.nav_profile
        assertEquals(enr, started.nextStartedActivity.getStringExtra("enrollment"))

        // Back from another screen, the badge still follows the store.
        controller.pause().stop().restart().resume()
        // The unread notification is written after resume, so the badge reaching 3 (two old plus
        // this one) shows the dashboard still follows the store rather than keeping an old count.
        put("talbevio_notifications/students/$enr/n4", "title" to "New", "read" to false)
        idle()
        assertEquals("3", screen.findViewById<TextView>(R.id.tvNotificationBadge).text)
    }
}
