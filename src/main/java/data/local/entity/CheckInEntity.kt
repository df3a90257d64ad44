/*
 * Room row for one check-in, keyed by checkInId. cachedAt defaults to the object's creation time
 * and drives age-based deletion.
 */
package data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "check_ins")
data class CheckInEntity(
    @PrimaryKey
    val checkInId: String,
    val enrollment: String,
    val eventId: String,
    val eventName: String,
    val checkInTime: Long,
    val status: String,
    val venue: String,
    val entryZone: String,
    val guardId: String,
    val cachedAt: Long = System.currentTimeMillis()
)
