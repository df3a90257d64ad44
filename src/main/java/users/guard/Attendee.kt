/*
 * Holds one attendee record shown by AttendanceAdapter; the last three fields have defaults.
 */
package users.guard

data class Attendee(
    val enrollment: String,
    val name: String,
    val status: String,
    val checkInTime: Long,
    val eventName: String = "",
    val entryZone: String = "Main Gate",
    val photoUrl: String = ""
)
