/*
 * Room DAO for cached students looked up by enrollment, using the same cachedAt freshness bound as
 * the event queries.
 */
package data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import data.local.entity.StudentEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StudentDao {
    /**
     * Has no ORDER BY, so the emitted list order is not defined.
     */
    @Query("SELECT * FROM students WHERE cachedAt > :minCacheTime")
    fun getCachedStudents(minCacheTime: Long): Flow<List<StudentEntity>>

    /**
     * Returns the row regardless of age, while getFreshStudent returns null for a stale one.
     * Calling both tells a missing student from an expired one.
     */
    @Query("SELECT * FROM students WHERE enrollment = :enrollment")
    suspend fun getStudentByEnrollment(enrollment: String): StudentEntity?

    @Query("SELECT * FROM students WHERE enrollment = :enrollment AND cachedAt > :minCacheTime")
    suspend fun getFreshStudent(enrollment: String, minCacheTime: Long): StudentEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStudent(student: StudentEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStudents(students: List<StudentEntity>)

    @Update
    suspend fun updateStudent(student: StudentEntity)

    @Delete
    suspend fun deleteStudent(student: StudentEntity)

    /**
     * Uses a strict less-than, so a row cached exactly at cutoffTime survives.
     */
    @Query("DELETE FROM students WHERE cachedAt < :cutoffTime")
    suspend fun deleteOldStudents(cutoffTime: Long)

    @Query("DELETE FROM students")
    suspend fun clearAll()
}
