/*
 * Drives the messaging service directly with built RemoteMessages and inspects the results through
 * Robolectric shadows. The tests cover posted notifications with their channel and content intent,
 * the dialog the dashboard shows when opened from a push, and the Firestore writes for a new
 * token. deliver is the shared step: it posts one push and finds its notification by title, so
 * each push in a test needs a distinct title. auth_prefs is written with commit to set up a
 * logged-in user before the service or activity reads it.
 */
package services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.talbevio.campus.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import users.admin.AdminVerificationActivity
import users.student.EventDetailsActivity
import users.student.ReportChatActivity
import users.student.StudentDashboardActivity

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Created lazily, so each test sets up one service instance on first use.
     */
    private val service by lazy { Robolectric.setupService(MyFirebaseMessagingService::class.java) }

    /** The host delivers a push; gives the notification posted for it and the screen it opens. */
    private fun deliver(message: RemoteMessage, title: String): Pair<Notification, Intent> {
        // Advancing the clock by 5 ms makes the next notification id differ from the last, so a
        // new push does not replace an earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5)) // a new millisecond, a new notification id
        service.onMessageReceived(message)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == title }
        // The content intent is a PendingIntent; its shadow returns the Intent it was built from.
        return posted to shadowOf(posted.contentIntent).savedIntent
    }

    @Test
    fun eachPushIsPostedOnItsChannelWithTheScreenItsTypeRoutesTo() {
        // Each triple holds the push type, the expected channel id and the screen class. A null
        // type means the message has no type key, and it must land on the default channel and the
        // dashboard.
        val cases = listOf(
            Triple("security", "talbevio_security", StudentDashboardActivity::class.java),
            Triple("REGISTRATION_REQUEST", "talbevio_default", AdminVerificationActivity::class.java),
            Triple("new_event", "talbevio_events", EventDetailsActivity::class.java),
            Triple("new_report", "talbevio_reports", ReportChatActivity::class.java),
            Triple("registration_update", "talbevio_registration", StudentDashboardActivity::class.java),
            Triple("admin_broadcast", "talbevio_default", StudentDashboardActivity::class.java),
            Triple(null, "talbevio_default", StudentDashboardActivity::class.java)
        )
        val screens = cases.map { (type, channel, screen) ->
            val title = "Push ${type ?: "plain"}"
            val data = mapOf("title" to title, "body" to "Body", "eventId" to "EV7", "reportId" to "RP7", "imageUrl" to "https://img.test/a.png")
            // Every case carries the same eventId, reportId and imageUrl, so the extras checked
            // below show which values each route passes on.
            val message = RemoteMessage.Builder("campus").setData(if (type == null) data else data + ("type" to type)).build()
            val (notification, intent) = deliver(message, title)
            // The title is passed as the assertion message, so a failure names its case.
            assertEquals(title, channel, notification.channelId)
            assertEquals(title, screen.name, intent.component?.className)
            intent
        }
        // The indexes follow the order of cases: 0 security, 1 REGISTRATION_REQUEST, 2 new_event,
        // 3 new_report with a status of pending, 4 registration_update, 5 admin_broadcast with its
        // image, and 6 untyped.
        assertTrue(screens[0].getBooleanExtra("isSecurity", false))
        assertTrue(screens[1].getBooleanExtra("fromNotification", false))
        assertEquals("EV7", screens[2].getStringExtra("eventId"))
        assertEquals("RP7", screens[3].getStringExtra("reportId"))
        assertEquals("pending", screens[3].getStringExtra("reportStatus"))
        assertEquals("registration_update", screens[4].getStringExtra("notificationType"))
        assertEquals("https://img.test/a.png", screens[5].getStringExtra("notificationImageUrl"))
        assertTrue(screens[6].getBooleanExtra("fromNotification", false))
    }

    @Test
    fun studentDashboardShowsTheBroadcastItWasOpenedWith() {
        app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_logged_in", true).putString("logged_in_role", "STUDENT").putString("user_type", "STUDENT")
            .putString("logged_in_enrollment", "PUSH2024S1").putString("logged_in_name", "Push Student").commit()
        // The title and body come in the notification payload, not in the data, and only the type
        // is sent as data.
        val message = RemoteMessage.Builder("campus").setNotification("Campus closed Friday", "No classes this Friday")
            .addData("type", "admin_broadcast").build()
        val (_, intent) = deliver(message, "Campus closed Friday")

        // The intent from the posted notification is fed to the dashboard, which must show the
        // broadcast in a dialog built from that intent.
        Robolectric.buildActivity(StudentDashboardActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Campus closed Friday", dialog.findViewById<TextView>(R.id.tvNotificationTitle).text.toString())
        assertEquals("No classes this Friday", dialog.findViewById<TextView>(R.id.tvNotificationMessage).text.toString())
    }

    @Test
    fun aNewTokenIsStoredForTheLoggedInAdmin() {
        // Only user_type and the admin id are set, and is_logged_in is not; that is enough for the
        // token to be stored against the admin.
        app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putString("user_type", "ADMIN").putString("logged_in_admin_id", "PUSHADM1").commit()
        service.onNewToken("new-device-token")
        shadowOf(Looper.getMainLooper()).idle()
        val db = FirebaseFirestore.getInstance()
        val stored = db.collection("notification_tokens").document("PUSHADM1").get().result
        assertEquals("new-device-token", stored.getString("token"))
        assertEquals("admin", stored.getString("userType"))
        // The token is written both to notification_tokens with userType admin and to the fcmToken
        // field of the admin's profile.
        assertEquals("new-device-token", db.collection("talbevio_admin").document("PUSHADM1").get().result.getString("fcmToken"))
    }
}
