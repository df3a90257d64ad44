/*
 * Holds one notification's fields, all with defaults, and derives display text and a drawable from
 * its millisecond timestamp and type string.
 */
package users.student.model

import com.talbevio.campus.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Model class for guard notifications.
 */
data class GuardNotificationModel(
    val notificationId: String = "",
    val title: String = "",
    val message: String = "",
    val type: String = "",
    val timestamp: Long = 0,
    val read: Boolean = false,
    val relatedData: Map<String, String> = emptyMap()
) {
    fun getFormattedDate(): String {
        // Each call builds a new formatter in the device locale and time zone, so a timestamp of 0
        // shows the epoch in local time.
        val sdf = SimpleDateFormat("MMM dd, yyyy \u2022 hh:mm a", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    fun getIconResource(): Int {
        // Matching is exact and case-sensitive; unknown or empty types get the generic
        // notifications icon.
        return when(type) {
            "scan_confirmation" -> R.drawable.ic_qr
            "entry_alert" -> R.drawable.ic_shield_account
            "system_update" -> R.drawable.ic_notifications
            "event_reminder" -> R.drawable.ic_calendar
            else -> R.drawable.ic_notifications
        }
    }
}
