/*
 * Holds one student notification, with every field defaulted, and derives display values from it:
 * a date string from the millisecond timestamp and a drawable id from the type.
 */
package users.student.model

import com.talbevio.campus.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class StudentNotificationModel(
    val notificationId: String = "",
    val title: String = "",
    val message: String = "",
    val type: String = "", // new_event, new_report, admin_broadcast
    val timestamp: Long = 0L,
    val read: Boolean = false,
    val imageUrl: String? = null,
    val reportId: String? = null
) {
    fun getFormattedDate(): String {
        // Built on each call in the device locale, using a 12-hour clock with an AM/PM marker.
        val sdf = SimpleDateFormat("MMM dd, yyyy • hh:mm a", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    fun getIconResource(): Int {
        // Empty or unknown types share the admin_broadcast icon.
        return when (type) {
            "new_event" -> R.drawable.ic_calendar
            "admin_broadcast" -> R.drawable.ic_notifications
            "new_report" -> R.drawable.ic_report
            else -> R.drawable.ic_notifications
        }
    }
}
