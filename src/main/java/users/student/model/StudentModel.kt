/*
 * Holds a student's profile fields, all mutable and defaulted, so an instance can be created empty
 * and then assigned field by field.
 */
package users.student.model

/**
 * New instances default to status active, with phoneVerified and registered both false.
 */
data class StudentModel(
    var enrollment: String = "",
    var name: String = "",
    var email: String = "",
    var mobile: String = "",
    var branch: String = "",
    var year: String = "",
    var course: String = "",
    var profileImage: String = "",
    var status: String = "active",
    var address: String = "",
    var phoneVerified: Boolean = false,


    var registered: Boolean = false,

    var dob: String = "",


    var fcmToken: String = ""






)
