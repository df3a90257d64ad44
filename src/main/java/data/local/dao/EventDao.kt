/*
 * Room DAO for cached events. Freshness is judged by cachedAt against a threshold the caller
 * supplies.
 */
package data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import data.local.entity.EventEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EventDao {
    /**
     * Keeps only rows cached strictly after minCacheTime, latest start first. For example, passing
     * now minus 3600000 returns events cached within the last hour.
     */
    @Query("SELECT * FROM events WHERE cachedAt > :minCacheTime ORDER BY startTime DESC")
    fun getCachedEvents(minCacheTime: Long): Flow<List<EventEntity>>

    /**
     * Ignores cache age, unlike getFreshEvent below. Returns null only when no row has that id.
     */
    @Query("SELECT * FROM events WHERE eventId = :eventId")
    suspend fun getEventById(eventId: String): EventEntity?

    @Query("SELECT * FROM events WHERE eventId = :eventId AND cachedAt > :minCacheTime")
    suspend fun getFreshEvent(eventId: String, minCacheTime: Long): EventEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvent(event: EventEntity)

    /**
     * REPLACE overwrites any row with the same eventId, so inserting a refreshed list upserts each
     * event.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvents(events: List<EventEntity>)

    @Update
    suspend fun updateEvent(event: EventEntity)

    @Delete
    suspend fun deleteEvent(event: EventEntity)

    /**
     * Uses a strict less-than, so a row cached exactly at cutoffTime is kept.
     */
    @Query("DELETE FROM events WHERE cachedAt < :cutoffTime")
    suspend fun deleteOldEvents(cutoffTime: Long)

    @Query("DELETE FROM events")
    suspend fun clearAll()
}
