package users.admin

/**
 * CRModel - data model for a CR.
 */
data class CRModel(
    var crId: String = "",
    var name: String = "",
    var email: String = "",
    var year: String = "",
    var branch: String = "",
    var authUid: String = "",
    var passwordHash: String = ""
)
