/*
 * Robolectric tests of notification setup and posting. The first test seeds a logged-in student,
 * builds the student dashboard, and checks three things: the messaging token lands in
 * notification_tokens and on the student record, POST_NOTIFICATIONS is requested, and granting it
 * writes the token again. The second posts notifications with and without tap intents and checks
 * their content intents and ongoing flag. The main looper is idled after each step, so queued work
 * finishes before any task's result is read.
 */
package utils

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import users.guard.idle
import users.student.NotificationDetailActivity
import users.student.StudentDashboardActivity

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    @Test
    fun dashboardStartStoresTheTokenAndStoresItAgainWhenPermissionIsGranted() {
        val app = RuntimeEnvironment.getApplication()
        val db = FirebaseFirestore.getInstance()
        val tokens = db.collection("notification_tokens")
        // Seeds the student document whose fcmToken field is checked after the dashboard starts.
        db.collection("talbevio_students").document("TOK2024S1").set(mapOf("name" to "Tok Student", "enrollment" to "TOK2024S1"))
        // commit writes synchronously, so the login values are stored before the dashboard is
        // built.
        app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_logged_in", true).putString("logged_in_role", "STUDENT").putString("user_type", "STUDENT")
            .putString("logged_in_user_id", "TOK2024S1").putString("logged_in_enrollment", "TOK2024S1")
            .putString("logged_in_name", "Tok Student").commit()

        val dashboard = Robolectric.buildActivity(StudentDashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val token = FirebaseMessaging.getInstance().token.result
        // As the event, broadcast and registration senders look devices up
        val students = tokens.whereEqualTo("userType", "student").get().result.documents
        assertEquals(token, students.single { it.id == "TOK2024S1" }.getString("token"))
        assertEquals(token, db.collection("talbevio_students").document("TOK2024S1").get().result.getString("fcmToken"))

        // The shadow records the dashboard's last permission request; its request code and
        // permissions are passed back below.
        val request = shadowOf(dashboard).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
        // Deleting the token first means the check after the grant can only pass if the grant
        // callback writes the token anew.
        tokens.document("TOK2024S1").delete()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tokens.document("TOK2024S1").get().result.exists())
        // Grants first, so the app's permission state agrees with the granted result passed on the
        // next line.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(token, tokens.document("TOK2024S1").get().result.getString("token"))
    }

    @Test
    fun eachNotificationOpensItsOwnExtrasAndOnlyTappableAlertsStayOngoing() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        for (id in listOf("N1", "N2")) {
            NotificationHelper.showNotification(app, "Notice $id", "Library hours",
                intent = Intent(app, NotificationDetailActivity::class.java).putExtra("title", id))
            Thread.sleep(5) // posts a few milliseconds apart, as real ones are
            idle()
        }
        // Each content intent's shadow exposes the Intent it wraps, so the title extra shows what
        // a tap would open.
        val opened = manager.allNotifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("title") }
        // Sorted, so the order of allNotifications does not matter, only that N1 and N2 each
        // appear.
        assertEquals(listOf("N1", "N2"), opened.sorted())

        // "warnings" holds a security keyword; with no tap intent the alert must still be dismissable.
        NotificationHelper.showNotification(app, "Parking", "Parking warnings for Friday")
        val alert = manager.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Parking" }
        // Masking with FLAG_ONGOING_EVENT gives 0 only when that bit is clear.
        assertEquals(0, alert.flags and Notification.FLAG_ONGOING_EVENT)
    }
}
