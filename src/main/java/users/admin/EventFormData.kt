package users.admin

/**
 * Data class to hold all form data across steps
 */
data class EventFormData(
    var eventId: String? = null,        // For edit mode
    var posterUrl: String? = null,       // For edit mode - existing poster
    var posterUri: String? = null,       // URI of newly selected poster
    var title: String = "",
    var category: String = "",
    var organizer: String = "",
    var description: String = "",
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var registrationDeadline: Long = 0L,
    var venue: String = "",
    var rules: String = "",
    var contactMobile: String = "",
    var capacity: Int = 0,
    var fee: Double = 0.0,
    var isFeeWaiver: Boolean = false
) {
    /**
     * Check if Step 0 (Basic Info) is valid
     */
    fun isStep0Valid(): Boolean {
        // The lengths are bounds on the characters entered. For example, a 9-character description
        // fails and one of 10 passes.
        return title.isNotEmpty() && 
               title.length <= 100 && 
               category.isNotEmpty() && 
               category.length <= 40 && 
               description.length in 10..1000
    }
    
    /**
     * Check if Step 1 (Poster) is valid
     */
    fun isStep1Valid(): Boolean {
        // A newly selected poster or, when editing, the event's current one.
        return !posterUri.isNullOrEmpty() || !posterUrl.isNullOrEmpty()
    }
    
    /**
     * Check if Step 2 (Date & Time) is valid
     */
    fun isStep2Valid(): Boolean {
        // 0 marks an unselected time, so both times must be set. The end time must be strictly
        // later, so equal times fail.
        return startTime > 0 && 
               endTime > 0 && 
               endTime > startTime
    }
    
    /**
     * Check if Step 3 (Venue) is valid
     */
    fun isStep3Valid(): Boolean {
        return venue.isNotEmpty() && venue.length <= 100
    }
    
    /**
     * Check if Step 4 (Rules & Capacity) is valid
     */
    fun isStep4Valid(): Boolean {
        // Both bounds are inclusive. For example, rules of 5 characters and a capacity of 5000
        // pass, while a capacity of 0, the default, fails.
        return rules.length in 5..500 && 
               capacity in 1..5000
    }
    
    /**
     * Check if Step 5 (Fee & Settings) is valid
     */
    fun isStep5Valid(): Boolean {
        // Fee settings are always accepted
        return true
    }
}
