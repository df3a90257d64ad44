/*
 * Room row for one cached event, keyed by eventId, with its times stored as Long values.
 */
package data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * cachedAt is set when the object is constructed, not when it is written. An entity built earlier
 * and inserted later therefore looks older to the freshness filters.
 */
@Entity(tableName = "events")
data class EventEntity(
    @PrimaryKey
    val eventId: String,
    val title: String,
    val category: String,
    val organizer: String,
    val description: String,
    val venue: String,
    val rules: String,
    val contactMobile: String,
    val capacity: Int,
    val registeredCount: Int,
    val fee: Double,
    val isFeeWaiver: Boolean,
    val startTime: Long,
    val endTime: Long,
    val registrationDeadline: Long,
    val posterUrl: String,
    val createdAt: Long,
    val cachedAt: Long = System.currentTimeMillis()
)
