/*
 * Room row for the registrations table, keyed by registrationId; checkInTime is nullable, and
 * cachedAt defaults to the time the object is constructed.
 */
package data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "registrations")
data class RegistrationEntity(
    @PrimaryKey
    val registrationId: String,
    val eventId: String,
    val enrollment: String,
    val status: String,
    val timestamp: Long,
    val checkInTime: Long?,
    val cachedAt: Long = System.currentTimeMillis()
)
