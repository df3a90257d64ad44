/*
 * Turns Firebase Cloud Messaging pushes into Android system notifications and forwards refreshed
 * registration tokens for storage. onMessageReceived picks a route by payload: messages with a
 * notification block go straight to sendNotification, while data-only messages pass through
 * handleDataMessage, which reads title, body and type from data keys first. sendNotification
 * settles the final type, builds a tap intent for the matching screen, picks channel, priority,
 * category and notification ID from that type, registers the channels, then posts. onNewToken
 * hands a new token to saveTokenToFirestore, which stores it only when NotificationHelper reports
 * a signed-in user with a user type.
 */
package services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.talbevio.campus.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import users.admin.AdminVerificationActivity
import users.student.EventDetailsActivity
import users.student.ReportChatActivity
import users.student.StudentDashboardActivity

import utils.NotificationHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {
    
    /**
     * Channel IDs persist on the device once created, so renaming one makes a separate channel and
     * leaves the old one listed in the user's settings.
     */
    companion object {
        private const val TAG = "FCMService"
        private const val DEFAULT_CHANNEL_ID = "talbevio_default"
        private const val SECURITY_CHANNEL_ID = "talbevio_security"
        private const val CHECKIN_CHANNEL_ID = "talbevio_checkin"
        private const val REPORTS_CHANNEL_ID = "talbevio_reports"
        private const val EVENTS_CHANNEL_ID = "talbevio_events"
        private const val REGISTRATION_CHANNEL_ID = "talbevio_registration"
        private const val NOTIFICATION_GROUP_KEY = "talbevio_app"
        /**
         * A fixed ID means each new security alert replaces the previous one in the shade instead
         * of stacking beside it.
         */
        private const val SECURITY_NOTIFICATION_ID = 999

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Log.d(TAG, "FCM Message received - From: ${remoteMessage.from}, MessageId: ${remoteMessage.messageId}")
        Log.d(TAG, "Has notification payload: ${remoteMessage.notification != null}")
        Log.d(TAG, "Data keys: ${remoteMessage.data.keys}")

        val data = remoteMessage.data
        // A missing type becomes "default", which matches none of the named cases in
        // sendNotification and so falls to the dashboard intent, default channel, high priority
        // and status category.
        val notificationType = data["type"] ?: "default"
        Log.d(TAG, "Notification type: $notificationType")

        // Handle both notification and data payloads
        if (remoteMessage.notification != null) {
            // Message contains a notification payload
            Log.d(TAG, "Message notification + data - Title: ${remoteMessage.notification?.title}, Body: ${remoteMessage.notification?.body}")
            // FCM calls this for notification-payload messages only while the app is in the
            // foreground; in the background the system tray shows them itself. This route skips
            // handleDataMessage, so the keyword upgrade happens only inside sendNotification.
            sendNotification(
                title = remoteMessage.notification?.title ?: "TALBEVIO Notification",
                messageBody = remoteMessage.notification?.body ?: "",
                notificationType = notificationType,
                data = data
            )
        } else if (data.isNotEmpty()) {
            // Message contains only data payload
            Log.d(TAG, "Message data payload: $data")
            // Data-only messages carry their own title and body in the map, so they need
            // handleDataMessage to pull them out.
            handleDataMessage(data)
        } else {
            // Nothing is shown for a message with neither payload.
            Log.w(TAG, "FCM message has no notification or data payload")
        }
    }

    /**
     * FCM issues a new token on first start and whenever it rotates one; pushes addressed to the
     * old token stop arriving, so the new one must reach the backend.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Refreshed token received")
        
        // Save the new token to Firestore
        saveTokenToFirestore(token)
    }

    /**
     * Builds a notification from data keys alone, falling back to a generic title and blank body
     * when keys are absent.
     */
    private fun handleDataMessage(data: Map<String, String>) {
        val title = data["title"] ?: "TALBEVIO Notification"
        val body = data["body"] ?: ""
        var type = data["type"] ?: "default"
        
        // Force security type if keywords are present
        if (type != "security") {
            // Matching is by lowercase substring, so "Fire Alert", "SECURITY notice" or even
            // "alerting" all upgrade the type; for example type "new_event" with title "Danger
            // near hall B" is shown as a security alert.
            val content = (title + " " + body).lowercase()
            if (content.contains("security") || content.contains("danger") || content.contains("alert")) {
                Log.w(TAG, "Security keyword detected in message, upgrading type to security")
                type = "security"
            }
        }
        
        // sendNotification runs the same keyword check again, which changes nothing here because
        // any upgrade has already happened.
        sendNotification(title, body, type, data)
    }

    private fun sendNotification(
        title: String,
        messageBody: String,
        notificationType: String,
        data: Map<String, String>
    ) {
        // Safety check: Force security type if keywords present even in sendNotification
        val type = if (notificationType != "security") {
            // Repeats the keyword rule so notification-payload messages, which bypass
            // handleDataMessage, are upgraded the same way.
            val content = (title + " " + messageBody).lowercase()
            if (content.contains("security") || content.contains("danger") || content.contains("alert")) {
                Log.w(TAG, "Security keyword detected in sendNotification, upgrading type to security")
                "security"
            } else {
                notificationType
            }
        } else {
            notificationType
        }

        // Create intent based on notification type
        val intent = when (type) {
            "security" -> {
                // Security notification - open dashboard
                Intent(this, StudentDashboardActivity::class.java).apply {
                    // CLEAR_TOP finishes any activities above an existing dashboard instance, and
                    // SINGLE_TOP reuses that instance instead of stacking a new one when it is
                    // already on top.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("isSecurity", true)
                }
            }
            "REGISTRATION_REQUEST" -> {
                // Registration request for admin - open verification screen
                Intent(this, AdminVerificationActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("fromNotification", true)
                }
            }
            "new_event", "event_announcement" -> {
                // New event notification - open event details
                val eventId = data["eventId"] ?: ""
                // The event screen receives eventId from the data map; other keys of the message
                // are not forwarded.
                Intent(this, EventDetailsActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("eventId", eventId)
                    putExtra("fromNotification", true)
                }
            }
            "report_status_update", "new_report" -> {
                // Report status update - open report chat
                val reportId = data["reportId"] ?: ""
                // Title and status fall back to "Report Discussion" and "pending" when the sender
                // omits them.
                val reportTitle = data["reportTitle"] ?: "Report Discussion"
                val reportStatus = data["reportStatus"] ?: "pending"
                Intent(this, ReportChatActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("reportId", reportId)
                    putExtra("reportTitle", reportTitle)
                    putExtra("reportStatus", reportStatus)
                    putExtra("fromNotification", true)
                }
            }
            "registration_update", "REGISTRATION_APPROVED", "REGISTRATION_REJECTED" -> {
                // Registration approval/rejection - open student dashboard
                Intent(this, StudentDashboardActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("fromNotification", true)
                    // All three registration types reach the dashboard tagged
                    // "registration_update", but only the lowercase type maps to the registration
                    // channel below; REGISTRATION_APPROVED and REGISTRATION_REJECTED are posted on
                    // the default channel.
                    putExtra("notificationType", "registration_update")
                    putExtra("notificationTitle", title)
                    putExtra("notificationBody", messageBody)
                }
            }
            "admin_broadcast" -> {
                // Admin broadcast message - open student dashboard
                Intent(this, StudentDashboardActivity::class.java).apply {
                    // Only broadcasts forward an image URL, and only when the data map carries the
                    // imageUrl key.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("fromNotification", true)
                    putExtra("notificationType", "admin_broadcast")
                    putExtra("notificationTitle", title)
                    putExtra("notificationBody", messageBody)
                    // Pass image URL if available
                    data["imageUrl"]?.let { imageUrl ->
                        putExtra("notificationImageUrl", imageUrl)
                    }
                }
            }
            else -> {
                // Default notification - open dashboard
                Intent(this, StudentDashboardActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("fromNotification", true)
                }
            }
        }

        // PendingIntents are matched by request code and intent, not extras, so a fresh request
        // code per call keeps FLAG_UPDATE_CURRENT from overwriting extras of an earlier
        // notification still in the shade. toInt keeps only the low 32 bits of the millisecond
        // clock, so the code can be negative, and two posts within the same millisecond share it.
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 onward.
        val pendingIntent = PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Determine notification channel and priority based on type
        val channelId = when (type) {
            "security" -> SECURITY_CHANNEL_ID
            "checkin" -> CHECKIN_CHANNEL_ID
            "new_report" -> REPORTS_CHANNEL_ID
            "new_event" -> EVENTS_CHANNEL_ID
            "event_announcement" -> EVENTS_CHANNEL_ID
            "registration_update" -> REGISTRATION_CHANNEL_ID
            "admin_broadcast" -> DEFAULT_CHANNEL_ID
            else -> DEFAULT_CHANNEL_ID
        }
        
        // Maximum priority for security alerts
        val priority = when (type) {
            "security" -> NotificationCompat.PRIORITY_MAX
            "new_event" -> NotificationCompat.PRIORITY_DEFAULT
            "new_report" -> NotificationCompat.PRIORITY_HIGH
            "admin_broadcast" -> NotificationCompat.PRIORITY_HIGH
            else -> NotificationCompat.PRIORITY_HIGH
        }

        // Notification builder with expanded text style
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(messageBody)
                    .setBigContentTitle(title)
                    .setSummaryText(
                        when (type) {
                            "security" -> "TALBEVIO Security"
                            "admin_broadcast" -> "TALBEVIO Announcement"
                            else -> "TALBEVIO Campus"
                        }
                    )
            )
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setPriority(priority)
            .setVibrate(longArrayOf(0, 500, 200, 500))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            // Show full content on the lock screen
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // Group notifications for better organization
            .setGroup(NOTIFICATION_GROUP_KEY)
            // Set timestamp for proper ordering
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setCategory(
                when (type) {
                    "new_event" -> NotificationCompat.CATEGORY_MESSAGE
                    "new_report" -> NotificationCompat.CATEGORY_MESSAGE
                    "security" -> NotificationCompat.CATEGORY_ALARM
                    "event_announcement" -> NotificationCompat.CATEGORY_MESSAGE
                    "admin_broadcast" -> NotificationCompat.CATEGORY_MESSAGE
                    else -> NotificationCompat.CATEGORY_STATUS
                }
            )
        
        // Security alerts are shown in red
        if (type == "security") {
            // The red accent only tints the small icon and header; how loud the alert is comes
            // from the security channel's importance.
            notificationBuilder.setColor(getColor(android.R.color.holo_red_dark))
        }

        // Channels must exist before notify on Android 8 and later, so they are registered on
        // every post; re-registering an existing ID leaves its importance and user settings
        // untouched.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create notification channels with appropriate importance levels
        createNotificationChannels(notificationManager)

        // Security alerts reuse a fixed ID; other notifications get a time-based ID
        val notificationId = when (type) {
            "security" -> SECURITY_NOTIFICATION_ID
            else -> System.currentTimeMillis().toInt()
        }

        // On Android 8 and later the channel's importance decides how intrusive the notification
        // is, so the priority and vibration set on the builder only take effect on older releases.
        val notification = notificationBuilder.build()
        // Security alerts reuse one ID and replace each other; every other type gets a
        // clock-derived ID, so those notifications stack unless two arrive in the same
        // millisecond.
        notificationManager.notify(notificationId, notification)

        // Title and body go to logcat in full, along with the resolved type, channel and ID.
        Log.d(TAG, "Notification displayed: $title - $messageBody (Type: $type, Channel: $channelId, ID: $notificationId)")
        Log.d(TAG, "Notification visibility: ${notification.visibility}, priority: $priority")
    }

    /**
     * Builds all six channels with their names, importance and vibration. Once a channel exists,
     * the app cannot change its importance or vibration, because the user's settings win, so edits
     * to those values here only reach devices where the channel is created for the first time.
     * Check-in has no custom pattern and uses the system default vibration.
     */
    private fun createNotificationChannels(notificationManager: NotificationManager) {
        // Default channel (high importance)
        val defaultChannel = NotificationChannel(
            DEFAULT_CHANNEL_ID,
            "General Notifications",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "General notifications from TALBEVIO"
            enableVibration(true)
            vibrationPattern = longArrayOf(0, 500, 200, 500)
        }
        
        // Security notification channel (maximum importance)
        val securityChannel = NotificationChannel(
            SECURITY_CHANNEL_ID,
            "Security Alerts",
            NotificationManager.IMPORTANCE_MAX
        ).apply {
            description = "Critical security alerts and warnings"
            enableVibration(true)
            // Security uses three pulses against two on the other channels, so it can be told
            // apart by feel.
            vibrationPattern = longArrayOf(0, 500, 200, 500, 200, 500)
            setShowBadge(true)
        }
        
        // Check-in notification channel (medium importance)
        val checkinChannel = NotificationChannel(
            CHECKIN_CHANNEL_ID,
            "Check-in Notifications",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Notifications for check-ins and approvals"
            enableVibration(true)
        }
        
        // Reports & Complaints channel (high importance)
        val reportsChannel = NotificationChannel(
            REPORTS_CHANNEL_ID,
            "Reports & Complaints",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Notifications for student reports and complaints"
            enableVibration(true)
            vibrationPattern = longArrayOf(0, 500, 200, 500)
            setShowBadge(true)
        }
        
        // Events channel (high importance)
        val eventsChannel = NotificationChannel(
            EVENTS_CHANNEL_ID,
            "Event Announcements",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Notifications for new events and announcements"
            enableVibration(true)
            vibrationPattern = longArrayOf(0, 500, 200, 500)
            setShowBadge(true)
        }
        
        // Registration update channel (high importance)
        val registrationChannel = NotificationChannel(
            REGISTRATION_CHANNEL_ID,
            "Registration Updates",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Notifications for registration approval/rejection"
            enableVibration(true)
            vibrationPattern = longArrayOf(0, 500, 200, 500)
            setShowBadge(true)
        }
        
        // Each call registers one channel; the order does not matter since none depends on
        // another.
        notificationManager.createNotificationChannel(defaultChannel)
        notificationManager.createNotificationChannel(securityChannel)
        notificationManager.createNotificationChannel(checkinChannel)
        notificationManager.createNotificationChannel(reportsChannel)
        notificationManager.createNotificationChannel(eventsChannel)
        notificationManager.createNotificationChannel(registrationChannel)
    }

    private fun saveTokenToFirestore(token: String) {
        // The first element of the pair is the user ID and the second the user type; both must be
        // non-null for the token to be sent.
        val userInfo = NotificationHelper.getCurrentUserInfo(this)
        val userId = userInfo.first
        val userType = userInfo.second
        
        if (userId != null && userType != null) {
            // The callbacks only log, so a failed save is not retried here and the token is not
            // kept for a later attempt.
            NotificationHelper.saveFCMTokenToFirestore(
                this,
                token = token,
                userId = userId,
                userType = userType,
                onSuccess = {
                    Log.d(TAG, "FCM token saved successfully via NotificationHelper")
                },
                onError = { error ->
                    Log.e(TAG, "Error saving FCM token via NotificationHelper", error)
                }
            )
        } else {
            // A token that arrives while nobody is signed in is dropped after this warning.
            Log.w(TAG, "Cannot save FCM token: user not logged in")
        }
    }
}
