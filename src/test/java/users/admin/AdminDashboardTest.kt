/*
 * One end-to-end run of the admin flow. The admin logs in through LoginActivity with the ADMIN
 * role and lands on AdminDashboard, whose counters are checked against direct Firestore queries.
 * The test then follows each card to its screen, comes back after an event is added, searches
 * students and logs out. Data is seeded with the helpers imported from users.guard, and every ID
 * carries the uid() suffix. The expected counts are computed from the store rather than
 * hard-coded, so other documents in the same collections don't change the outcome.
 */
package users.admin

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import users.guard.idle
import users.guard.names
import users.guard.put
import users.guard.read
import users.guard.uid
import users.guard.waitFor
import users.student.LoginActivity
import users.student.MainActivity

@RunWith(RobolectricTestRunner::class)
class AdminDashboardTest {
    private val db = FirebaseFirestore.getInstance()
    /**
     * Counts the documents of a query through the result of its get() task and returns the count
     * as a string, ready to compare with the counter TextViews.
     */
    private fun size(q: com.google.firebase.firestore.Query) = q.get().result.size().toString()

    @Test
    fun adminLogsInSeesLiveCountsOpensEachScreenAndLogsOut() {
        val u = uid()
        val email = "admin.$u@campus.test".lowercase()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "Admin#123")
        // Creating an account also signs it in, so signing out leaves the login screen to do the
        // authentication itself.
        FirebaseAuth.getInstance().signOut()
        // The login is expected to save this document's ID, "A" plus the suffix, as
        // logged_in_user_id.
        put("talbevio_admin/A$u", "name" to "Meera Rao", "email" to email)
        put("talbevio_notifications/admin/admin/N$u", "title" to "Report", "read" to false)
        put("talbevio_students/S$u", "enrollment" to "S$u", "name" to "Kiran $u")

        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(app, LoginActivity::class.java).putExtra("ROLE", "ADMIN")).setup().get()
        login.findViewById<EditText>(R.id.etInput1).setText(email)
        login.findViewById<EditText>(R.id.etInput2).setText("Admin#123")
        login.findViewById<View>(R.id.btnLogin).performClick()
        // The login is asynchronous, so the test waits before it reads the activity that was
        // started.
        idle(2000)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(AdminDashboard::class.java.name, next.component?.className)
        val prefs = app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        assertEquals("A$u", prefs.getString("logged_in_user_id", null))
        // A token document keyed by the admin ID is written after login, and the final assertion
        // checks that logout removes it.
        waitFor { read("notification_tokens/A$u") != null }

        val controller = Robolectric.buildActivity(AdminDashboard::class.java, next).setup()
        val dashboard = controller.get()
        idle()
        fun text(id: Int) = dashboard.findViewById<TextView>(id).text.toString()
        val events = db.collection("talbevio_events")
        assertEquals(size(events), text(R.id.tvTotalEvents))
        assertEquals(size(db.collection("talbevio_students")), text(R.id.tvTotalStudents))
        val unread = db.collection("talbevio_notifications").document("admin").collection("admin").whereEqualTo("read", false)
        // The badge is capped: 12 unread notifications show "9+", while 3 show "3".
        assertEquals(size(unread).let { if (it.toInt() > 9) "9+" else it }, text(R.id.tvNotificationBadge))
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.tvNotificationBadge).visibility)

        val started = shadowOf(dashboard)
        // Both cardReports and btnNotifications lead to AdminNotificationsActivity.
        mapOf(
            R.id.cardCreateEvent to CreateEventActivity::class, R.id.cardViewEvents to AdminEventListActivity::class,
            R.id.cardManageStudents to ManageStudentsActivity::class, R.id.cardManageGuards to ManageGuardsActivity::class,
            R.id.cardManageCRs to ManageCRsActivity::class, R.id.cardSendNotification to AdminSendNotificationActivity::class,
            R.id.cardAnalytics to AnalyticsActivity::class, R.id.cardReports to AdminNotificationsActivity::class,
            R.id.cardViewRegistrations to AdminVerificationActivity::class, R.id.btnNotifications to AdminNotificationsActivity::class,
        ).forEach { (card, screen) ->
            dashboard.findViewById<View>(card).performClick()
            // nextStartedActivity removes the intent it returns, so each pass through the loop
            // sees only the launch from its own click.
            assertEquals(screen.java.name, started.nextStartedActivity.component?.className)
        }

        // Another screen is open: a new active event still reaches the counts when the admin comes back.
        controller.pause().stop()
        // With startTime a minute ago and endTime an hour ahead, the new event falls inside the
        // active window when the counts are taken.
        val now = System.currentTimeMillis()
        // The active count is taken before the insert, because the store may already hold other
        // active events.
        val active = text(R.id.tvActiveEvents).toInt()
        put("talbevio_events/E$u", "title" to "Live $u", "startTime" to now - 60_000, "endTime" to now + 3_600_000,
            "createdAt" to FieldValue.serverTimestamp())
        // Restarting must refresh the counts: the total matches the store again and the active
        // count rises by exactly one.
        controller.restart().resume()
        idle()
        assertEquals(size(events), text(R.id.tvTotalEvents))
        assertEquals((active + 1).toString(), text(R.id.tvActiveEvents))

        val search = dashboard.findViewById<EditText>(R.id.etSearchStudent)
        search.setText("kiran $u")
        // The IME search action triggers the search, and the typed text is passed on unchanged as
        // SEARCH_QUERY.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val query = started.nextStartedActivity
        assertEquals("kiran $u", query.getStringExtra("SEARCH_QUERY"))
        val students = Robolectric.buildActivity(ManageStudentsActivity::class.java, query).setup().get()
        idle()
        // The lower-case query must find the stored name, which differs only in case, and nothing
        // else.
        assertEquals(listOf("Kiran $u"), names(students.findViewById<RecyclerView>(R.id.rvStudents)))

        dashboard.findViewById<View>(R.id.btnLogout).performClick()
        // The logout confirmation is a custom dialog, and the logout happens only after its
        // btnPositive is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        idle()
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity.component?.className)
        assertFalse(prefs.getBoolean("is_logged_in", false))
        // Logout removes the token document that the login wrote.
        assertNull(read("notification_tokens/A$u"))
    }
}
