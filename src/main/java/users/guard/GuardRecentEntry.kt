/*
 * Holds one recent entry: id, student, event and in-time.
 */
package users.guard

data class GuardRecentEntry(
    val id: String,
    val studentName: String,
    val eventName: String,
    val inTime: Long
)
