package users.student

// Simple data class to hold event details
data class EventDetails(
    val eventId: String = "",
    val title: String = "",
    val category: String = "",
    val venue: String = "",
    val startTime: Long = 0L
)
