/*
 * Keeps the state of a multi-step event form in LiveData: one EventFormData snapshot, the current
 * step index, and the set of completed steps. Each setter swaps in a copy of the snapshot with one
 * field changed, so observers get a new instance every time. canProceedFromStep hands each step to
 * the matching check in EventFormData, and getValidationErrorForStep gives a message for the first
 * failed rule it tests. Assigning .value must happen on the main thread.
 */
package users.admin

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import users.student.model.EventModel

/**
 * ViewModel holding the shared state of the multi-step event creation form
 */
class EventCreationViewModel : ViewModel() {
    
    // Unified form data
    private val _formData = MutableLiveData(EventFormData())
    val formData: LiveData<EventFormData> = _formData
    
    // Current step position (0-5)
    private val _currentStep = MutableLiveData(0)
    /**
     * setCurrentStep stores any Int as given and does not clamp it to 0..5.
     */
    val currentStep: LiveData<Int> = _currentStep
    
    // Steps that have been completed
    private val _completedSteps = MutableLiveData(mutableSetOf<Int>())
    /**
     * Exposed read-only, but the MutableSet inside is changed in place by markStepCompleted.
     */
    val completedSteps: LiveData<out Set<Int>> = _completedSteps
    
    /**
     * Load event data for editing
     */
    fun loadEventData(event: EventModel) {
        // Builds a fresh snapshot, so posterUri goes back to null and the stored posterUrl alone
        // satisfies the poster step. The current step and the completed steps are left as they
        // are.
        _formData.value = EventFormData(
            eventId = event.eventId,
            posterUrl = event.posterUrl,
            title = event.title,
            category = event.category,
            organizer = event.organizer,
            description = event.description,
            startTime = event.startTime,
            endTime = event.endTime,
            registrationDeadline = event.registrationDeadline,
            venue = event.venue,
            rules = event.rules,
            contactMobile = event.contactMobile,
            capacity = event.capacity,
            fee = event.fee,
            isFeeWaiver = event.isFeeWaiver
        )
    }
    
    // ==================== Setter methods for each field ====================
    
    fun setPosterUri(uri: Uri?) {
        // The Uri is kept as its String form. Passing null clears a new selection, but an existing
        // posterUrl still passes step 1.
        _formData.value = _formData.value?.copy(posterUri = uri?.toString())
    }
    
    fun setTitle(title: String) {
        // copy() returns a new EventFormData. If the value were ever null, the ?. would write null
        // back.
        _formData.value = _formData.value?.copy(title = title)
    }
    
    fun setCategory(category: String) {
        _formData.value = _formData.value?.copy(category = category)
    }
    
    fun setOrganizer(organizer: String) {
        _formData.value = _formData.value?.copy(organizer = organizer)
    }
    
    fun setDescription(description: String) {
        _formData.value = _formData.value?.copy(description = description)
    }
    
    fun setStartTime(time: Long) {
        _formData.value = _formData.value?.copy(startTime = time)
    }
    
    fun setEndTime(time: Long) {
        _formData.value = _formData.value?.copy(endTime = time)
    }
    
    fun setRegistrationDeadline(time: Long) {
        _formData.value = _formData.value?.copy(registrationDeadline = time)
    }
    
    fun setVenue(venue: String) {
        _formData.value = _formData.value?.copy(venue = venue)
    }
    
    fun setRules(rules: String) {
        _formData.value = _formData.value?.copy(rules = rules)
    }
    
    fun setContactMobile(mobile: String) {
        _formData.value = _formData.value?.copy(contactMobile = mobile)
    }
    
    fun setCapacity(capacity: Int) {
        _formData.value = _formData.value?.copy(capacity = capacity)
    }
    
    fun setFee(fee: Double) {
        _formData.value = _formData.value?.copy(fee = fee)
    }
    
    fun setFeeWaiver(enabled: Boolean) {
        _formData.value = _formData.value?.copy(isFeeWaiver = enabled)
    }
    
    // ==================== Step navigation ====================
    
    fun setCurrentStep(step: Int) {
        _currentStep.value = step
    }
    
    fun markStepCompleted(step: Int) {
        // Adding to the set does not notify observers on its own.
        _completedSteps.value?.add(step)
        // Assigning the same set instance back makes LiveData dispatch to observers.
        _completedSteps.value = _completedSteps.value
    }
    
    fun isStepCompleted(step: Int): Boolean {
        // The == true turns a null set into false.
        return _completedSteps.value?.contains(step) == true
    }
    
    // ==================== Validation ====================
    
    fun canProceedFromStep(step: Int): Boolean {
        // With no form data, no step can proceed, and a step outside 0..5 also gives false.
        val data = _formData.value ?: return false
        return when (step) {
            0 -> data.isStep0Valid()  // Basic Info
            1 -> data.isStep1Valid()  // Poster
            2 -> data.isStep2Valid()  // Date & Time
            3 -> data.isStep3Valid()  // Venue
            4 -> data.isStep4Valid()  // Rules & Capacity
            5 -> data.isStep5Valid()  // Fee & Settings
            else -> false
        }
    }
    
    /**
     * Get specific validation error message for a step
     */
    fun getValidationErrorForStep(step: Int): String? {
        // Only the first failed rule is reported for a step, checked in the order written. Steps 5
        // and above fall to else and give null.
        val data = _formData.value ?: return "No data"
        
        return when (step) {
            0 -> {
                // Basic Info
                when {
                    data.title.isEmpty() -> "Event title is required"
                    data.category.isEmpty() -> "Category is required"
                    // A description of "Hello" (5 characters) gives "Description too short".
                    data.description.length < 10 -> "Description too short"
                    else -> null
                }
            }
            1 -> {
                // Poster
                when {
                    // The message appears only when neither a newly picked URI nor an existing URL
                    // is set.
                    data.posterUri.isNullOrEmpty() && data.posterUrl.isNullOrEmpty() -> "Please upload an event poster"
                    else -> null
                }
            }
            2 -> {
                // Date & Time
                when {
                    // 0L is the default, so a zero start time counts as not selected.
                    data.startTime == 0L -> "Please select event start time"
                    data.endTime == 0L -> "Please select event end time"
                    // With start 1000 and end 1000, the times are equal, so this message is
                    // returned.
                    data.endTime <= data.startTime -> "End time must be after start time"
                    else -> null
                }
            }
            3 -> {
                // Venue
                when {
                    data.venue.isEmpty() -> "Venue is required"
                    else -> null
                }
            }
            4 -> {
                // Rules & Capacity
                when {
                    data.rules.length < 5 -> "Rules must be at least 5 characters"
                    // Capacity defaults to 0, so a new form fails here until a value of 1 to 5000
                    // is set.
                    data.capacity !in 1..5000 -> "Capacity must be between 1 and 5000"
                    else -> null
                }
            }
            else -> null
        }
    }
}
