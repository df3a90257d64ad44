/*
 * Room row for the students table, keyed by enrollment; address, dob, profileImage, authUid and
 * fcmToken are nullable.
 */
package data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * cachedAt is stamped when the object is constructed, and copy() keeps that value unless a new one
 * is passed.
 */
@Entity(tableName = "students")
data class StudentEntity(
    @PrimaryKey
    val enrollment: String,
    val name: String,
    val email: String,
    val mobile: String,
    val course: String,
    val branch: String,
    val year: String,
    val address: String?,
    val dob: String?,
    val profileImage: String?,
    val profileImageUploadCount: Int = 0,
    val authUid: String?,
    val fcmToken: String?,
    val registered: Boolean = false,
    val cachedAt: Long = System.currentTimeMillis()
)
