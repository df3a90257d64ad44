/*
 * Mutable holder for a student's enrollment, course, branch and year, each defaulting to empty.
 */
package users.student

data class RegistrationData(
    var enrollment: String = "",
    var course: String = "",
    var branch: String = "",
    var year: String = ""
)
