/*
 * Holds one guard's details; defaults allow a no-argument constructor.
 */
package users.admin

data class GuardModel(
    var name: String = "",
    var email: String = "",
    var phone: String = "",
    var shift: String = ""
)
