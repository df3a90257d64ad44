/*
 * Holds the editable fields of a four-step student sign-up form, with one check per step that
 * reads only that step's fields, so one step can pass while later ones are still empty.
 */
package users.student.registration

import android.util.Patterns

data class StudentAccountFormData(
    var email: String = "",
    var phone: String = "",
    var enrollment: String = "",
    var name: String = "",
    var course: String = "",
    var branch: String = "",
    var year: String = "",
    var address: String = "",
    var dob: String = "",
    var mobile: String = "",
    var password: String = "",
    var confirmPassword: String = "",
    ) {
    fun isStep0Valid(): Boolean =
        email.isNotBlank() &&
            Patterns.EMAIL_ADDRESS.matcher(email).matches() &&
            phone.isNotBlank() &&
            phone.count { it.isDigit() } in 10..15

    fun isStep1Valid(): Boolean =
        enrollment.isNotBlank() &&
            name.isNotBlank() &&
            course.isNotBlank() &&
            branch.isNotBlank() &&
            year.isNotBlank()

    fun isStep2Valid(): Boolean =
        address.isNotBlank() &&
            dob.isNotBlank() &&
            mobile.isNotBlank() &&
            mobile.count { it.isDigit() } in 10..15 &&
            password.length >= 6 &&
            password == confirmPassword

    /**
     * This step has no fields of its own, so it always passes.
     */
    fun isStep3Valid(): Boolean = true
}
