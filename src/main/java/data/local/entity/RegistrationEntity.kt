package data.local.entity

/**
 * cachedAt defaults to construction time, so every copy made without it restamps the cache age.
 */
data class RegistrationEntity(
    val registrationId: String,
    val eventId: String,
    val enrollment: String,
    val status: String,
    val timestamp: Long,
    val checkInTime: Long?,
    val cachedAt: Long = System.currentTimeMillis()
)
