package users.guard

/**
 * Data model for a recent student entry
 * 
 * @property id Unique identifier for the entry
 * @property studentName Full name of the student
 * @property eventName Name of the event they checked into
 * @property inTime Timestamp when the student was checked in (milliseconds since epoch)
 */
data class RecentEntry(
    val id: String = "",
    val studentName: String = "",
    val eventName: String = "",
    val inTime: Long = 0L
)
