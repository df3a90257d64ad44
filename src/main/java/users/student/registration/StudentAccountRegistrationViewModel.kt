/*
 * Keeps the whole student registration form as one immutable form-data value in LiveData, next to
 * the index of the current step. Each setter swaps in a copy that differs in one field, so
 * observers get a new object on every edit. Step validation reads whatever is stored when it is
 * called and returns the first failing rule's message, or null when the step passes.
 */
package users.student.registration

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Locale

class StudentAccountRegistrationViewModel : ViewModel() {

    private val _formData = MutableLiveData(StudentAccountFormData())
    val formData: LiveData<StudentAccountFormData> = _formData

    private val _currentStep = MutableLiveData(0)
    val currentStep: LiveData<Int> = _currentStep

    /**
     * The initial value is non-null and setters only store copies of it, so the safe call keeps
     * the form non-null here.
     */
    fun setEmail(v: String) { _formData.value = _formData.value?.copy(email = v) }
    fun setPhone(v: String) { _formData.value = _formData.value?.copy(phone = v) }
    /**
     * Uppercasing with Locale.ROOT gives the same enrollment text whatever the device language.
     */
    fun setEnrollment(v: String) { _formData.value = _formData.value?.copy(enrollment = v.uppercase(Locale.ROOT)) }
    fun setName(v: String) { _formData.value = _formData.value?.copy(name = v) }
    fun setCourse(v: String) { _formData.value = _formData.value?.copy(course = v) }
    fun setBranch(v: String) { _formData.value = _formData.value?.copy(branch = v) }
    fun setYear(v: String) { _formData.value = _formData.value?.copy(year = v) }
    fun setAddress(v: String) { _formData.value = _formData.value?.copy(address = v) }
    fun setDob(v: String) { _formData.value = _formData.value?.copy(dob = v) }
    fun setMobile(v: String) { _formData.value = _formData.value?.copy(mobile = v) }
    fun setPassword(v: String) { _formData.value = _formData.value?.copy(password = v) }
    fun setConfirmPassword(v: String) { _formData.value = _formData.value?.copy(confirmPassword = v) }

    fun setCurrentStep(step: Int) { _currentStep.value = step }

    /**
     * Checks run top to bottom and only the first failure is reported; any step other than 0, 1 or
     * 2 returns null and so always passes.
     */
    fun getValidationErrorForStep(step: Int): String? {
        val d = _formData.value ?: return "Please complete all fields."
        return when (step) {
            0 -> when {
                d.email.isBlank() -> "Enter email"
                !Patterns.EMAIL_ADDRESS.matcher(d.email).matches() -> "Invalid email"
                d.phone.isBlank() -> "Enter phone"
                // Only digits are counted, so "+91 98765-43210" has 12 digits and passes, while
                // "12345" fails.
                d.phone.filter { it.isDigit() }.length !in 10..15 -> "Enter valid 10-digit phone"
                else -> null
            }
            1 -> when {
                d.enrollment.isBlank() -> "Enter enrollment"
                d.name.isBlank() -> "Enter name"
                d.course.isBlank() -> "Select course"
                d.year.isBlank() -> "Select year"
                // Branch is required only when course is exactly "B.Tech"; any other course passes
                // with a blank branch.
                d.course == "B.Tech" && d.branch.isBlank() -> "Select branch"
                else -> null
            }
            2 -> when {
                d.address.isBlank() -> "Enter address"
                d.dob.isBlank() -> "Enter date of birth"
                d.mobile.isBlank() -> "Enter mobile"
                d.mobile.filter { it.isDigit() }.length !in 10..15 -> "Enter valid 10-digit mobile"
                // Length is checked before matching, so a five-character password reports the
                // length error even when the confirmation differs.
                d.password.length < 6 -> "Password must be at least 6 characters"
                d.password != d.confirmPassword -> "Passwords do not match"
                else -> null
            }
            else -> null
        }
    }
}
