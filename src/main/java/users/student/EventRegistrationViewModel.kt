/*
 * Holds a student's event registration form state as LiveData: enrollment, course, branch and year
 * travel together in one RegistrationData value, alongside event details and a terms flag. Each
 * field setter swaps in a copied RegistrationData instead of mutating it, so observers receive a
 * new object on every change. loadStudentProfile sets the uppercased enrollment at once, then
 * fills course, branch and year from the looked-up document. isIdentityValid and
 * getValidationError apply the same four rules, with MCA exempt from needing a branch.
 */
package users.student

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.repository.StudentRepositoryFirestore

class EventRegistrationViewModel : ViewModel() {

    private val _registrationData = MutableLiveData(RegistrationData())
    val registrationData: LiveData<RegistrationData> = _registrationData

    private val _eventDetails = MutableLiveData<EventDetails?>()
    val eventDetails: LiveData<EventDetails?> = _eventDetails

    private val _isTermsAccepted = MutableLiveData(false)
    val isTermsAccepted: LiveData<Boolean> = _isTermsAccepted

    fun setEventDetails(details: EventDetails) {
        _eventDetails.value = details
    }

    fun setTermsAccepted(accepted: Boolean) {
        _isTermsAccepted.value = accepted
    }

    fun setEnrollment(enrollment: String) {
        // Assigning a copy, not editing the existing object, is what makes LiveData notify
        // observers.
        _registrationData.value = _registrationData.value?.copy(enrollment = enrollment)
    }

    fun setCourse(course: String) {
        _registrationData.value = _registrationData.value?.copy(course = course)
    }

    fun setBranch(branch: String) {
        _registrationData.value = _registrationData.value?.copy(branch = branch)
    }

    fun setYear(year: String) {
        _registrationData.value = _registrationData.value?.copy(year = year)
    }

    /**
     * Example: enrollment "AB1234" (6 chars), course "MCA", year "2" and an empty branch pass; the
     * same input with any other course fails on the branch.
     */
    fun isIdentityValid(): Boolean {
        val data = _registrationData.value ?: return false
        return data.enrollment.length >= 6 &&
                data.course.isNotEmpty() &&
                data.year.isNotEmpty() &&
                (data.branch.isNotEmpty() || data.course == "MCA")
    }

    /**
     * Reports only the first failing rule, checked in the order enrollment, course, branch, year,
     * and returns null exactly when isIdentityValid is true.
     */
    fun getValidationError(): String? {
        val data = _registrationData.value ?: return "No data"
        return when {
            data.enrollment.length < 6 -> "Enter a valid enrollment number"
            data.course.isEmpty() -> "Select your course"
            data.branch.isEmpty() && data.course != "MCA" -> "Select your branch"
            data.year.isEmpty() -> "Select your academic year"
            else -> null
        }
    }

    /**
     * Empty input does nothing; the uppercased enrollment is shown before the lookup, so it stays
     * even when no document is found.
     */
    fun loadStudentProfile(enrollment: String) {
        if (enrollment.isEmpty()) return
        val upperEnrollment = enrollment.uppercase()
        setEnrollment(upperEnrollment)
        StudentRepositoryFirestore.getByEnrollment(upperEnrollment, { doc ->
            if (doc != null && doc.exists()) {
                // Missing fields become empty strings, which the validation rules then reject,
                // except a missing branch for MCA.
                val course = doc.getString("course")?.trim() ?: ""
                val branch = doc.getString("branch")?.trim() ?: ""
                val year = doc.getString("year")?.trim() ?: ""
                // Runs when the lookup returns, so it overwrites course, branch and year even if
                // the user edited them meanwhile.
                _registrationData.value = _registrationData.value?.copy(
                    enrollment = upperEnrollment,
                    course = course,
                    branch = branch,
                    year = year
                )
            }
        }, {})
    }
}
