package utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.talbevio.campus.R
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.messaging.FirebaseMessaging

object NotificationHelper {

    private const val TAG = "NotificationHelper"

    // Notification channel IDs
    private const val DEFAULT_CHANNEL_ID = "talbevio_default"
    private const val SECURITY_CHANNEL_ID = "talbevio_security"
    private const val CHECKIN_CHANNEL_ID = "talbevio_checkin"
    private const val REPORTS_CHANNEL_ID = "talbevio_reports"
    private const val EVENTS_CHANNEL_ID = "talbevio_events"
    private const val PREFS_NAME = "auth_prefs"

    // Topic names
    const val TOPIC_ALL_STUDENTS = "all_students"
    const val TOPIC_ADMIN_REPORTS = "admin_reports"

    /**
     * Create notification channels for Android O+
     */
    fun createNotificationChannels(context: Context) {
        // Channels that already exist keep the importance, vibration and lights the user already
        // has. Changes here reach only fresh installs or channels that were deleted.
        // NotificationChannel needs API 26+, and this method does not check the version.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Default channel
        val defaultChannel = NotificationChannel(
            DEFAULT_CHANNEL_ID,
            "General Notifications",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "General notifications from TALBEVIO"
            enableVibration(true)
            // The pattern alternates off and on in milliseconds: 0 ms delay, 500 on, 200 off, 500
            // on.
            vibrationPattern = longArrayOf(0, 500, 200, 500)
            setShowBadge(true)
        }

        // Security alerts channel
        val securityChannel = NotificationChannel(
            SECURITY_CHANNEL_ID,
            "🚨 Security Alerts",
            NotificationManager.IMPORTANCE_MAX
        ).apply {
            description = "Critical security alerts and warnings"
            enableVibration(true)
            vibrationPattern = longArrayOf(0, 500, 200, 500, 200, 500)
            setShowBadge(true)
            enableLights(true)
            // 0xFFFF0000 is opaque red as ARGB. It needs toInt() because the Long literal is
            // larger than Int.MAX_VALUE.
            lightColor = 0xFFFF0000.toInt()
        }

        // Check-in notifications channel
        val checkinChannel = NotificationChannel(
            CHECKIN_CHANNEL_ID,
            "Check-in Notifications",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Notifications for check-ins and approvals"
            enableVibration(true)
            setShowBadge(true)
        }

        // Reports and complaints channel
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

        // Events channel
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

        // Register channels
        notificationManager.createNotificationChannel(defaultChannel)
        notificationManager.createNotificationChannel(securityChannel)
        notificationManager.createNotificationChannel(checkinChannel)
        notificationManager.createNotificationChannel(reportsChannel)
        notificationManager.createNotificationChannel(eventsChannel)
    }

    /**
     * Show a local notification with specific channel
     * @param isSecurity If true, uses security channel with high priority
     * @param isCheckin If true, uses check-in channel
     * @param isReport If true, uses reports channel
     * @param isEvent If true, uses events channel
     * @param intent Optional intent to launch when notification is tapped
     */
    fun showNotification(
        context: Context,
        title: String,
        message: String,
        isSecurity: Boolean = false,
        isCheckin: Boolean = false,
        isReport: Boolean = false,
        isEvent: Boolean = false,
        intent: Intent? = null
    ) {
        // Check if this is a security-related notification
        val isSecurityAlert = isSecurity || isSecurityRelated(title) || isSecurityRelated(message)
        
        // Determine channel
        val channelId = when {
            // Order matters: security wins over every other flag, then check-in, report and event.
            // When several flags are true, only the first match picks the channel.
            isSecurityAlert -> SECURITY_CHANNEL_ID
            isCheckin -> CHECKIN_CHANNEL_ID
            isReport -> REPORTS_CHANNEL_ID
            isEvent -> EVENTS_CHANNEL_ID
            else -> DEFAULT_CHANNEL_ID
        }

        // Create pending intent if given
        val pendingIntent = intent?.let {
            // Each notification gets its own request code, so an intent that matches an earlier
            // one (same action, data and component) never overwrites that PendingIntent's extras.
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // Build notification
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(context, R.color.ref_primary_blue))
            .setSound(android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION))
            .setPriority(if (isSecurityAlert) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_HIGH)
            .setVibrate(longArrayOf(0, 500, 200, 500))

        pendingIntent?.let { builder.setContentIntent(it) }
        
        if (isSecurityAlert) {
            builder.setColor(context.getColor(android.R.color.holo_red_dark))
            builder.setCategory(NotificationCompat.CATEGORY_ALARM)
            builder.setStyle(NotificationCompat.BigTextStyle()
                .bigText("⚠️ SECURITY ALERT: $message")
                .setBigContentTitle(title))
            // Security alerts with a tap intent are ongoing and can't be swiped away. They leave
            // the tray when tapped (auto-cancel) or when they are cancelled in code, for example by
            // clearAllAppNotifications; those without an intent can be swiped away.
            builder.setOngoing(pendingIntent != null)
        } else {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Security alerts always reuse id 999, so a newer alert replaces the previous one instead
        // of stacking. Other ids come from the millisecond clock truncated to Int, so two posts in
        // the same millisecond share an id and the second replaces the first.
        val notificationId = if (isSecurityAlert) 999 else System.currentTimeMillis().toInt()
        notificationManager.notify(notificationId, builder.build())
        
        // This logs the isSecurity argument, not isSecurityAlert, so a keyword-promoted alert logs
        // Security: false.
        Log.d(TAG, "Notification shown: $title (Security: $isSecurity)")
    }

    /**
     * Check if notification is security-related
     * Detects: emergency, security, safety alerts, danger, threats
     */
    fun isSecurityRelated(text: String): Boolean {
        val securityKeywords = listOf(
            "security", "safety", "danger", "threat", "emergency",
            "unsafe", "risk", "hazard", "alarm", "warning",
            "suspicious", "intruder", "breach", "attack"
        )
        // The search is a case-insensitive substring match, so words that contain a keyword also
        // match, e.g. "warnings" or "risky".
        return securityKeywords.any { text.lowercase().contains(it) }
    }

    /**
     * Subscribe student to their relevant notification topics
     */
    fun subscribeToStudentTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_ALL_STUDENTS)
            .addOnSuccessListener {
                Log.d(TAG, "✅ Successfully subscribed to topic: $TOPIC_ALL_STUDENTS")
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "❌ Failed to subscribe to $TOPIC_ALL_STUDENTS", e)
            }
    }

    /**
     * Subscribe admin to reports topic
     */
    fun subscribeToAdminTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_ADMIN_REPORTS)
            .addOnSuccessListener {
                Log.d(TAG, "Successfully subscribed to $TOPIC_ADMIN_REPORTS")
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to subscribe to $TOPIC_ADMIN_REPORTS", e)
            }
    }

    /**
     * Unsubscribe from topics
     */
    fun unsubscribeFromAllTopics() {
        // Both unsubscribes are sent without waiting for results, so the log line runs before
        // either task finishes and appears even if one fails.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC_ALL_STUDENTS)
        FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC_ADMIN_REPORTS)
        Log.d(TAG, "Unsubscribed from all topics")
    }

    /**
     * Save FCM token to Firestore for user
     * @param userId User ID
     * @param userType "STUDENT", "CR", "ADMIN", or "GUARD"
     */
    fun saveFCMTokenToFirestore(
        context: Context,
        token: String,
        userId: String,
        userType: String,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        val db = FirebaseFirestore.getInstance()
        
        // Save token to notification_tokens collection
        val tokenData = hashMapOf(
            "userId" to userId,
            "token" to token,
            "userType" to userType.lowercase(),
            "lastUpdated" to System.currentTimeMillis(),
            "deviceInfo" to "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
        )

        // This set() has no merge, so it replaces the whole token document, one per userId. A
        // second device for the same user overwrites the first device's token.
        db.collection("notification_tokens")
            .document(userId)
            .set(tokenData)
            .addOnSuccessListener {
                Log.d(TAG, "FCM token saved for $userType: $userId")
                onSuccess()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to save FCM token", e)
                onError(e)
            }

        // Also persist the token into the specific role document
        val targetCollection = when (userType) {
            "STUDENT" -> db.collection("talbevio_students")
            "CR" -> db.collection("talbevio_crs")
            "ADMIN" -> db.collection("talbevio_admin")
            "GUARD" -> db.collection("talbevio_guards")
            else -> null
        }

        targetCollection?.document(userId)
            ?.set(mapOf("fcmToken" to token), SetOptions.merge())
            ?.addOnSuccessListener {
                Log.d(TAG, "FCM token merged into $userType doc: $userId")
            }
            ?.addOnFailureListener { e ->
                Log.e(TAG, "Failed to merge fcmToken into $userType doc $userId", e)
            }
    }

    /**
     * Get current user info from SharedPreferences
     * @return Triple(userId, userType, userName)
     */
    fun getCurrentUserInfo(context: Context): Triple<String?, String?, String?> {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        
        // Try each user type
        val userId = prefs.getString("logged_in_enrollment", null)
            ?: prefs.getString("logged_in_admin_id", null)
            ?: prefs.getString("logged_in_guard_id", null)
            ?: prefs.getString("logged_in_cr_id", null)
        
        val userType = prefs.getString("user_type", null)
        val userName = prefs.getString("logged_in_name", null)
        
        return Triple(userId, userType, userName)
    }

    /**
     * Initialize FCM and save token
     */
    fun initializeFCMToken(context: Context) {
        val (userId, userType, _) = getCurrentUserInfo(context)
        
        // Both values are required because the token is stored under userId and routed to a
        // collection by userType. A name alone is not enough.
        if (userId == null || userType == null) {
            Log.w(TAG, "Cannot initialize FCM token: user not logged in")
            return
        }

        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Only the first 20 characters of the token are logged.
                    val token = task.result!!
                    Log.d(TAG, "FCM Token retrieved for $userType ($userId): ${token.take(20)}...")
                    
                    saveFCMTokenToFirestore(context, token, userId, userType)
                    
                    // Subscribe to topics based on user type
                    when (userType) {
                        "STUDENT" -> {
                            Log.d(TAG, "Subscribing student $userId to topic: $TOPIC_ALL_STUDENTS")
                            subscribeToStudentTopics()
                        }
                        "ADMIN" -> {
                            Log.d(TAG, "Subscribing admin $userId to topic: $TOPIC_ADMIN_REPORTS")
                            subscribeToAdminTopics()
                        }
                    }
                } else {
                    Log.e(TAG, "Failed to get FCM token", task.exception)
                }
            }
    }

    /**
     * Request notification permission
     */
    fun requestNotificationPermission(context: Context) {
        // Without an Activity, nothing is requested and nothing is reported back to the caller.
        if (context is android.app.Activity) {
            PermissionManager.requestNotificationPermission(context)
        }
    }

    /**
     * Check if notification permission is granted
     */
    fun hasNotificationPermission(context: Context): Boolean {
        return PermissionManager.hasNotificationPermission(context)
    }

    /**
     * Clears locally-posted notifications from the user's tray.
     */
    fun clearAllAppNotifications(context: Context) {
        val notificationManager = context.applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app posted, including ongoing security alerts.
        notificationManager.cancelAll()
        Log.d(TAG, "Cleared all app notifications from system tray")
    }
}
