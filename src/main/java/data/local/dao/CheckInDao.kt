/*
 * Room DAO for cached check-ins: live queries by event or enrollment, upserts keyed by checkInId,
 * and deletion by age or in full.
 */
package data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import data.local.entity.CheckInEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CheckInDao {
    @Query("SELECT * FROM check_ins WHERE eventId = :eventId")
    fun getCheckInsByEvent(eventId: String): Flow<List<CheckInEntity>>

    /**
     * Newest checkInTime first, so with limit 5 only that enrollment's five latest check-ins are
     * emitted.
     */
    @Query("SELECT * FROM check_ins WHERE enrollment = :enrollment ORDER BY checkInTime DESC LIMIT :limit")
    fun getCheckInsByEnrollment(enrollment: String, limit: Int): Flow<List<CheckInEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCheckIn(checkIn: CheckInEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCheckIns(checkIns: List<CheckInEntity>)

    /**
     * Compares cachedAt, not checkInTime, so this trims the local cache by storage age.
     */
    @Query("DELETE FROM check_ins WHERE cachedAt < :cutoffTime")
    suspend fun deleteOldCheckIns(cutoffTime: Long)

    @Query("DELETE FROM check_ins")
    suspend fun clearAll()
}
