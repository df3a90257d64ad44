/*
 * Reads and writes notification documents in Firestore under one top-level collection, where a
 * fixed document per audience holds a subcollection for each student enrollment or guard id, and
 * admin entries sit in a subcollection named like its document. Every method is asynchronous: it
 * builds a path, starts a query or a set, and reports only through the caller's success and
 * failure callbacks. Reads order by timestamp, newest first, while the unread count filters on
 * read being false. The broadcast method lists all students, then calls createForStudent once per
 * student, tallying completions in shared local counters to drive progress and one final success.
 */
package data.repository

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import utils.NotificationHelper

object NotificationRepositoryFirestore : NotificationRepository {

    private const val NOTIFICATIONS = "talbevio_notifications"
    private const val STUDENTS = "students"
    private const val GUARDS = "guards"
    private const val ADMIN = "admin"


    /**
     * getInstance is called on every access instead of storing a reference, so each query or write
     * resolves the Firestore instance at that moment.
     */
    private val db: FirebaseFirestore
        get() = FirebaseFirestore.getInstance()

    override fun getForStudent(
        enrollment: String,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(NOTIFICATIONS)
            .document(STUDENTS)
            .collection(enrollment)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener(onResult)
            .addOnFailureListener(onError)
    }

    /**
     * Counts on the client by fetching every unread document and taking its size, so three unread
     * documents give onResult(3) and none gives 0.
     */
    override fun getUnreadCountForStudent(
        enrollment: String,
        onResult: (Int) -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(NOTIFICATIONS)
            .document(STUDENTS)
            .collection(enrollment)
            .whereEqualTo("read", false)
            .get()
            .addOnSuccessListener { result ->
                onResult(result.size())
            }
            .addOnFailureListener(onError)
    }


    override fun getForGuard(
        guardId: String,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(NOTIFICATIONS)
            .document(GUARDS)
            .collection(guardId)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener(onResult)
            .addOnFailureListener(onError)
    }

    /**
     * The path has no recipient id, so every caller of this method reads the same shared admin
     * list.
     */
    override fun getForAdmin(
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(NOTIFICATIONS)
            .document(ADMIN)
            .collection(ADMIN)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener(onResult)
            .addOnFailureListener(onError)
    }

    /**
     * set without merge options replaces any existing document with the same id, so reusing a
     * notificationId overwrites the earlier notification.
     */
    override fun createForStudent(
        enrollment: String,
        notificationId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(NOTIFICATIONS)
            .document(STUDENTS)
            .collection(enrollment)
            .document(notificationId)
            .set(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener(onError)
    }

    override fun createForGuard(
        guardId: String,
        notificationId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(NOTIFICATIONS)
            .document(GUARDS)
            .collection(guardId)
            .document(notificationId)
            .set(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener(onError)
    }

    override fun createForAdmin(
        notificationId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(NOTIFICATIONS)
            .document(ADMIN)
            .collection(ADMIN)
            .document(notificationId)
            .set(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener(onError)
    }

    /**
     * Writes a single shared document under the broadcasts path rather than one copy per student.
     */
    override fun createBroadcast(
        notificationId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(NOTIFICATIONS)
            .document("broadcasts")
            .collection("all_students")
            .document(notificationId)
            .set(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener(onError)
    }

    /**
     * Declared here rather than overriding the interface; it fans out one createForStudent write
     * per student and never calls createBroadcast.
     */
    fun sendBroadcastToAllStudents(
        title: String,
        message: String,
        onProgress: (current: Int, total: Int) -> Unit,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        Log.d("NotificationRepo", "Starting broadcast to all students")

        // Evaluated once before any writes, so every student receives the same isSecurity flag and
        // priority.
        val isSecurity = NotificationHelper.isSecurityRelated(title) ||
                NotificationHelper.isSecurityRelated(message)

        // The ids of documents in talbevio_students are used as enrollment values, so they must match
        // the subcollection names used by getForStudent.
        db.collection("talbevio_students")
            .get()
            .addOnSuccessListener { studentsSnapshot ->
                val totalStudents = studentsSnapshot.size()
                Log.d("NotificationRepo", "Found $totalStudents students to notify (Security: $isSecurity)")

                // With no students no write callback would ever fire, so success is reported here
                // at once and onProgress is never called.
                if (totalStudents == 0) {
                    onSuccess()
                    return@addOnSuccessListener
                }

                // Both counters are shared by all the write callbacks below; Task listeners added
                // without an executor run on the main thread, so the increments do not interleave.
                var processedCount = 0
                var errorCount = 0

                studentsSnapshot.documents.forEach { studentDoc ->
                    val enrollment = studentDoc.id
                    // Calling document() with no path only generates a random id locally without
                    // writing, giving each student a distinct notification id.
                    val notificationId = db.collection(NOTIFICATIONS).document().id
                    // Taken per student, so recipients' timestamps can differ by a few
                    // milliseconds; the value is the epoch-millisecond number that the timestamp
                    // ordering sorts on.
                    val timestamp = System.currentTimeMillis()

                    // Create notification data with metadata
                    val notificationData = mapOf(
                        "title" to title,
                        "message" to message,
                        "timestamp" to timestamp,
                        "read" to false,
                        "type" to "broadcast",
                        "isSecurity" to isSecurity,
                        "priority" to if (isSecurity) "high" else "normal"
                    )

                    // All writes are started together without waiting, so callbacks arrive in any
                    // order; with three students and one failure, progress reports 1, 2 and 3 of 3
                    // and onSuccess fires once, with errorCount at 1.
                    createForStudent(
                        enrollment = enrollment,
                        notificationId = notificationId,
                        data = notificationData,
                        onSuccess = {
                            processedCount++
                            Log.d("NotificationRepo", "Sent to $enrollment ($processedCount/$totalStudents)")
                            onProgress(processedCount, totalStudents)

                            // processedCount already includes failed sends
                            if (processedCount >= totalStudents) {
                                // Success is still reported when some or all writes failed; the
                                // failures show up only in this warning log.
                                if (errorCount > 0) {
                                    Log.w("NotificationRepo", "Completed with $errorCount errors")
                                }
                                onSuccess()
                            }
                        },
                        onError = { error ->
                            errorCount++
                            processedCount++
                            Log.e("NotificationRepo", "Failed to send to $enrollment: ${error.message}")
                            onProgress(processedCount, totalStudents)

                            if (processedCount >= totalStudents) {
                                if (errorCount > 0) {
                                    Log.w("NotificationRepo", "Completed with $errorCount errors")
                                }
                                onSuccess()
                            }
                        }
                    )
                }
            }
            .addOnFailureListener { error ->
                Log.e("NotificationRepo", "Failed to get students: ${error.message}")
                // The caller's onError is reached only when listing the students fails, never for
                // a failed individual write.
                onError(error)
            }
    }

}
