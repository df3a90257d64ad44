/*
 * Holds one chat message, with defaults for every field, and formats its millisecond timestamp as
 * a 12-hour clock time.
 */
package users.student.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Model class for chat messages.
 */
data class MessageModel(
    var messageId: String = "",
    val senderId: String = "",
    val senderName: String = "",
    val message: String = "",
    val timestamp: Long = 0,
    val isFromStudent: Boolean = true
) {
    fun getFormattedTime(): String {
        // No date is shown, so messages from different days can display the same time.
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }
}
