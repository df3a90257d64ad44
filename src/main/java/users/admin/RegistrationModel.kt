/*
 * Holds one registration read from Firestore; defaults on all properties give the no-argument
 * constructor that toObject needs.
 */
package users.admin

data class RegistrationModel(
    var enrollment: String = "",
    var studentName: String = "",
    var course: String = "",
    var branch: String = "",
    var year: String = "",
    var status: String = "confirmed",     // e.g. "confirmed" | "checked_in"
    var timestamp: Long = 0L,
    var checkInTime: Long = 0L,
    var updatedBy: String = ""
)
