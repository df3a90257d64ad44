package data.repository

import android.content.Context
import data.local.TALBEVIODatabase
import data.local.entity.EventEntity
import data.local.entity.StudentEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Helper object for Room cache operations — freshness-validated local data retrieval.
 */
object CacheHelper {

    /**
     * A 5-minute freshness window, in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private const val CACHE_FRESHNESS_MS = 5 * 60 * 1000L // 5 minutes

    private fun getDatabase(context: Context): TALBEVIODatabase =
        TALBEVIODatabase.getDatabase(context)

    /**
     * Check if a cached-at timestamp is still within the freshness window.
     */
    fun isCacheFresh(cachedAt: Long): Boolean =
        (System.currentTimeMillis() - cachedAt) < CACHE_FRESHNESS_MS

    /**
     * Get a fresh cached event from Room, or null if not available / stale.
     * Uses runBlocking for synchronous access.
     */
    fun getCachedEvent(context: Context, eventId: String): EventEntity? {
        // runBlocking parks the calling thread until the query returns, so calling this on the
        // main thread stalls the UI for the length of the Room read.
        return runBlocking(Dispatchers.IO) {
            try {
                // The cutoff is now minus the window: a row passes only if it was cached after
                // that instant. At 12:10:00 the cutoff is 12:05:00.
                getDatabase(context).eventDao().getFreshEvent(
                    eventId,
                    System.currentTimeMillis() - CACHE_FRESHNESS_MS
                )
            } catch (_: Exception) {
                // Any read failure is reported the same way as a miss or a stale row, so callers
                // cannot tell a broken cache from an empty one.
                null
            }
        }
    }

    /**
     * Get a fresh cached student from Room, or null if not available / stale.
     * Uses runBlocking for synchronous access.
     */
    fun getCachedStudent(context: Context, enrollment: String): StudentEntity? {
        return runBlocking(Dispatchers.IO) {
            try {
                getDatabase(context).studentDao().getFreshStudent(
                    enrollment,
                    System.currentTimeMillis() - CACHE_FRESHNESS_MS
                )
            } catch (_: Exception) {
                null
            }
        }
    }

    /**
     * Convert EventEntity to a field map keyed by the stored field names.
     */
    fun eventEntityToDataMap(entity: EventEntity): Map<String, Any?> = mapOf(
        "eventId" to entity.eventId,
        "title" to entity.title,
        "category" to entity.category,
        "organizer" to entity.organizer,
        "description" to entity.description,
        "venue" to entity.venue,
        "rules" to entity.rules,
        "contactMobile" to entity.contactMobile,
        "capacity" to entity.capacity,
        "registeredCount" to entity.registeredCount,
        "fee" to entity.fee,
        "isFeeWaiver" to entity.isFeeWaiver,
        "startTime" to entity.startTime,
        "endTime" to entity.endTime,
        "registrationDeadline" to entity.registrationDeadline,
        "posterUrl" to entity.posterUrl,
        "createdAt" to entity.createdAt
    )

    /**
     * Convert StudentEntity to a field map keyed by the stored field names.
     */
    fun studentEntityToDataMap(entity: StudentEntity): Map<String, Any?> = mapOf(
        "name" to entity.name,
        "email" to entity.email,
        "mobile" to entity.mobile,
        "course" to entity.course,
        "branch" to entity.branch,
        "year" to entity.year,
        "address" to (entity.address ?: ""),
        "dob" to (entity.dob ?: ""),
        "profileImage" to (entity.profileImage ?: ""),
        "profileImageUploadCount" to entity.profileImageUploadCount,
        "authUid" to (entity.authUid ?: ""),
        "fcmToken" to (entity.fcmToken ?: ""),
        "registered" to entity.registered
    )

    /**
     * Save an event to Room cache (fire-and-forget coroutine).
     * Extracts fields from a data map and inserts into Room.
     */
    fun saveEventToCache(context: Context, eventId: String, data: Map<String, Any?>) {
        // A new unscoped CoroutineScope is created per call and never cancelled, so the write
        // outlives the caller and nothing waits for it; a read straight after may not see the row
        // yet.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = getDatabase(context)
                // Absent or wrongly typed fields fall back to empty string, 0, 0.0 or false rather
                // than failing. A capacity of 12.7 is truncated to 12 by toInt.
                val entity = EventEntity(
                    eventId = eventId,
                    title = data["title"]?.toString() ?: "",
                    category = data["category"]?.toString() ?: "",
                    organizer = data["organizer"]?.toString() ?: "",
                    description = data["description"]?.toString() ?: "",
                    venue = data["venue"]?.toString() ?: "",
                    rules = data["rules"]?.toString() ?: "",
                    contactMobile = data["contactMobile"]?.toString() ?: "",
                    capacity = (data["capacity"] as? Number)?.toInt() ?: 0,
                    registeredCount = (data["registeredCount"] as? Number)?.toInt() ?: 0,
                    fee = (data["fee"] as? Number)?.toDouble() ?: 0.0,
                    isFeeWaiver = data["isFeeWaiver"] as? Boolean ?: false,
                    startTime = (data["startTime"] as? Number)?.toLong() ?: 0L,
                    endTime = (data["endTime"] as? Number)?.toLong() ?: 0L,
                    registrationDeadline = (data["registrationDeadline"] as? Number)?.toLong() ?: 0L,
                    posterUrl = data["posterUrl"]?.toString() ?: "",
                    createdAt = (data["createdAt"] as? Number)?.toLong() ?: 0L
                )
                // Whether this replaces an existing row with the same eventId depends on the DAO's
                // conflict strategy.
                db.eventDao().insertEvent(entity)
            } catch (_: Exception) {
                // Cache write failures are ignored
            }
        }
    }

    /**
     * Save a student to Room cache (fire-and-forget coroutine).
     * Extracts fields from a data map and inserts into Room.
     */
    fun saveStudentToCache(context: Context, enrollment: String, data: Map<String, Any?>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = getDatabase(context)
                // Unlike the event map, address, dob, profileImage, authUid and fcmToken stay null
                // when missing. studentEntityToDataMap turns those nulls back into empty strings,
                // so a round trip does not preserve null.
                val entity = StudentEntity(
                    enrollment = enrollment,
                    name = data["name"]?.toString() ?: "",
                    email = data["email"]?.toString() ?: "",
                    mobile = data["mobile"]?.toString() ?: "",
                    course = data["course"]?.toString() ?: "",
                    branch = data["branch"]?.toString() ?: "",
                    year = data["year"]?.toString() ?: "",
                    address = data["address"]?.toString(),
                    dob = data["dob"]?.toString(),
                    profileImage = data["profileImage"]?.toString(),
                    profileImageUploadCount = (data["profileImageUploadCount"] as? Number)?.toInt() ?: 0,
                    authUid = data["authUid"]?.toString(),
                    fcmToken = data["fcmToken"]?.toString(),
                    registered = data["registered"] as? Boolean ?: false
                )
                // Errors here are swallowed inside the launched coroutine, so the caller never
                // learns that the cache write failed.
                db.studentDao().insertStudent(entity)
            } catch (_: Exception) {
                // Cache write failures are ignored
            }
        }
    }
}
