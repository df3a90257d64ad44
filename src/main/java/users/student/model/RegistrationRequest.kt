package users.student.model

/**
 * Data model class for student registration requests.
 */
data class RegistrationRequest(
    var requestId: String = "",
    var enrollment: String = "",
    var name: String = "",
    var email: String = "",
    var phone: String = "",
    var course: String = "",
    var branch: String = "",
    var year: String = "",
    var mobile: String = "",
    var address: String = "",
    var dob: String = "",
    var passwordHash: String = "",
    var crId: String = "",
    var status: String = "pending",
    var timestamp: Long = 0
)
