package data.local.entity

/**
 * cachedAt defaults to construction time; registered starts false and upload count zero unless
 * given explicitly.
 */
data class StudentEntity(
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
