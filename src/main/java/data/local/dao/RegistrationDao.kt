/*
 * Room DAO for cached registrations. Each row pairs an eventId with a student enrollment, and each
 * side can be read as a live list.
 */
package data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import data.local.entity.RegistrationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RegistrationDao {
    @Query("SELECT * FROM registrations WHERE eventId = :eventId")
    fun getRegistrationsByEvent(eventId: String): Flow<List<RegistrationEntity>>

    @Query("SELECT * FROM registrations WHERE enrollment = :enrollment")
    fun getRegistrationsByEnrollment(enrollment: String): Flow<List<RegistrationEntity>>

    /**
     * Returns the cached row for one event and enrollment pair, or null if there is none.
     */
    @Query("SELECT * FROM registrations WHERE eventId = :eventId AND enrollment = :enrollment")
    suspend fun getRegistration(eventId: String, enrollment: String): RegistrationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegistration(registration: RegistrationEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegistrations(registrations: List<RegistrationEntity>)

    @Delete
    suspend fun deleteRegistration(registration: RegistrationEntity)

    /**
     * Deletes by the event and enrollment pair, so a caller holding only those two ids needs no
     * full entity. Every matching row goes.
     */
    @Query("DELETE FROM registrations WHERE eventId = :eventId AND enrollment = :enrollment")
    suspend fun deleteRegistration(eventId: String, enrollment: String)

    /**
     * Compares cachedAt, so this trims only by local storage age.
     */
    @Query("DELETE FROM registrations WHERE cachedAt < :cutoffTime")
    suspend fun deleteOldRegistrations(cutoffTime: Long)

    @Query("DELETE FROM registrations")
    suspend fun clearAll()
}
