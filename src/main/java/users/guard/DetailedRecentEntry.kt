/*
 * Plain record of one entry: student, enrollment, event, check-in time, zone and status.
 */
package users.guard

data class DetailedRecentEntry(
    val id: String,
    val studentName: String,
    val enrollment: String,
    val eventName: String,
    val checkInTime: Long,
    val entryZone: String,
    val status: String
)
