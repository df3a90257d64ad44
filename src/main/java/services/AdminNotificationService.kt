/*
 * Fans admin messages out to students by writing request documents into the Firestore queues
 * fcm_notification_queue (push) and sms_queue (text) instead of delivering them itself, so a
 * reported success means only that the lookups and queue writes finished. The push paths collect
 * tokens and queue one document per token. They fall back to SMS when no tokens are found at all,
 * or when a per-student token lookup or queue write fails. The SMS paths read each student's
 * mobile field from talbevio_students. Each public method starts several asynchronous Firestore
 * calls, counts their completions in local variables captured by the listeners, and calls back
 * once that count reaches the number of targets.
 */
package services

import android.util.Log

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

object AdminNotificationService {

    /**
     * Shared log tag for every Log call in this object.
     */
    private const val TAG = "AdminNotificationService"

    /**
     * Send notification to all students
     */
    fun sendBroadcastToAllStudents(
        title: String,
        body: String,
        imageUrl: String? = null,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        Log.d(TAG, "Sending broadcast notification to all students")

        val db = FirebaseFirestore.getInstance()

        // Get all student tokens from notification_tokens collection
        db.collection("notification_tokens")
            .whereEqualTo("userType", "student")
            .get()
            .addOnSuccessListener { tokensSnapshot ->
                val studentTokens = tokensSnapshot.documents.mapNotNull { it.getString("token") }

                // Token documents without a string token field are dropped by mapNotNull, so this
                // count can be lower than the number of student token documents.
                Log.d(TAG, "Found ${studentTokens.size} student tokens")

                // With no tokens, the SMS fallback is only started and onSuccess fires at once,
                // without waiting for the student read or any SMS queue write; the return leaves
                // only this listener lambda.
                if (studentTokens.isEmpty()) {
                    Log.w(TAG, "No student tokens found, falling back to SMS for all")
                    sendSMSToAllStudents(title, body)
                    onSuccess()
                    return@addOnSuccessListener
                }

                // These counters are shared by every queue callback below. The broadcast ends when
                // successes plus errors equal the token count; for example, 5 tokens with 4 queued
                // and 1 failed reach 4 + 1 = 5 on the last callback.
                var successCount = 0
                var errorCount = 0
                val totalTokens = studentTokens.size

                for (token in studentTokens) {
                    // One queue document is written per token in the list, so a token stored in
                    // two documents gets the message twice.
                    queueFCMNotification(
                        token = token,
                        title = title,
                        body = body,
                        imageUrl = imageUrl,
                        onSuccess = {
                            successCount++
                            if (successCount + errorCount == totalTokens) {
                                Log.d(TAG, "Broadcast complete: $successCount sent, $errorCount failed")
                                onSuccess()
                            }
                        },
                        onError = { e ->
                            errorCount++
                            Log.e(TAG, "Failed to queue notification for token", e)
                            if (successCount + errorCount == totalTokens) {
                                // Both branches end in onSuccess, so the caller still sees success
                                // even when every queue write failed.
                                Log.d(TAG, "Broadcast complete: $successCount sent, $errorCount failed")
                                onSuccess()
                            }
                        }
                    )
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to get student tokens", e)
                // Only a failed token query reaches the caller's onError; no push or SMS is
                // attempted in that case.
                onError(e)
            }
    }

    /**
     * Send notification to specific students
     */
    fun sendToSpecificStudents(
        enrollments: List<String>,
        title: String,
        body: String,
        imageUrl: String? = null,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        Log.d(TAG, "Sending notification to ${enrollments.size} specific students")

        // Completion is counted as in the broadcast, but against the enrollment list size. An
        // empty list starts no lookups, so neither callback ever runs.
        var successCount = 0
        var errorCount = 0
        val totalStudents = enrollments.size

        for (enrollment in enrollments) {
            // Each enrollment goes through a token lookup and then a queue write. Each of the
            // three branches below bumps one counter for that enrollment. A null token is passed
            // on as an empty string and still queued, not sent to SMS.
            FCMTokenService.getToken(
                enrollment,
                onSuccess = { token ->
                    queueFCMNotification(
                        token = token ?: "",
                        title = title,
                        body = body,
                        imageUrl = imageUrl,
                        onSuccess = {
                            successCount++
                            // Also save to student's notification history
                            saveNotificationToStudent(enrollment, title, body, imageUrl)
                            if (successCount + errorCount == totalStudents) {
                                // History is written only for students whose push was queued, and
                                // that write is not awaited before this completion check.
                                Log.d(TAG, "Individual send complete: $successCount sent, $errorCount failed")
                                onSuccess()
                            }
                        },
                        onError = { e ->
                            errorCount++
                            Log.d(TAG, "No token for student $enrollment, sending SMS")
                            // Send SMS as fallback
                            sendSMSToStudent(enrollment, title, body)

                            if (successCount + errorCount == totalStudents) {
                                // A failed queue write is handled like a missing token: the
                                // student gets the SMS instead and counts as an error, yet the
                                // whole call still ends in onSuccess.
                                Log.d(TAG, "Individual send complete: $successCount sent, $errorCount failed")
                                onSuccess()
                            }
                        }
                    )
                },
                onError = {
                    errorCount++
                    Log.d(TAG, "Failed to get token for $enrollment, sending SMS")
                    sendSMSToStudent(enrollment, title, body)

                    if (successCount + errorCount == totalStudents) {
                        // The lookup failure path mirrors the queue failure path, and the lookup's
                        // exception is not passed to the caller.
                        Log.d(TAG, "Individual send complete: $successCount sent, $errorCount failed")
                        onSuccess()
                    }
                }
            )
        }
    }

    /**
     * Queue FCM notification to fcm_notification_queue collection
     */
    private fun queueFCMNotification(
        token: String,
        title: String,
        body: String,
        imageUrl: String?,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // FieldValue.serverTimestamp() is filled in by Firestore when the write lands, not taken
        // from the device clock. The status "pending" is the starting state for the queued
        // request.
        val fcmData = mutableMapOf<String, Any>(
            "token" to token,
            "title" to title,
            "body" to body,
            "type" to "admin_broadcast",
            "timestamp" to FieldValue.serverTimestamp(),
            "status" to "pending"
        )

        // A non-empty imageUrl is stored twice, at the top level and inside the data map. Without
        // one, data is still written as an empty map, so every queue document carries that field.
        if (!imageUrl.isNullOrEmpty()) {
            fcmData["imageUrl"] = imageUrl
            fcmData["data"] = mapOf(
                "imageUrl" to imageUrl
            )
        } else {
            fcmData["data"] = emptyMap<String, String>()
        }

        // Each call adds a new document with a generated id, so repeated calls queue repeated
        // sends.
        FirebaseFirestore.getInstance().collection("fcm_notification_queue")
            .add(fcmData)
            .addOnSuccessListener {
                Log.d(TAG, "FCM notification queued")
                onSuccess()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to queue FCM notification", e)
                onError(e)
            }
    }

    /**
     * Save notification history to student's talbevio_notifications collection
     */
    private fun saveNotificationToStudent(
        enrollment: String,
        title: String,
        body: String,
        imageUrl: String?
    ) {
        // History entries store the body under message, while queue documents use body. Entries
        // start with read set to false.
        val notificationData = mutableMapOf<String, Any>(
            "title" to title,
            "message" to body,
            "type" to "admin_broadcast",
            "timestamp" to FieldValue.serverTimestamp(),
            "read" to false
        )

        if (!imageUrl.isNullOrEmpty()) {
            notificationData["imageUrl"] = imageUrl
        }

        // History lives under talbevio_notifications/students/<enrollment>/, one subcollection per
        // student. A failed write is only logged and never reaches the caller.
        FirebaseFirestore.getInstance().collection("talbevio_notifications")
            .document("students")
            .collection(enrollment)
            .add(notificationData)
            .addOnSuccessListener {
                Log.d(TAG, "Notification saved to history for $enrollment")
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to save notification to history for $enrollment", e)
            }
    }

    /**
     * Send SMS to a specific student as fallback when FCM fails
     */
    private fun sendSMSToStudent(enrollment: String, title: String, body: String) {
        // Looks up the student document keyed by enrollment and queues one SMS from its mobile
        // field. A missing document, a missing mobile or a failed read is only logged, so the
        // caller never learns whether an SMS was queued.
        Log.d(TAG, "Sending SMS to student $enrollment")

        val db = FirebaseFirestore.getInstance()

        db.collection("talbevio_students")
            .document(enrollment)
            .get()
            .addOnSuccessListener { document ->
                if (document.exists()) {
                    val mobile = document.getString("mobile")
                    if (!mobile.isNullOrEmpty()) {
                        // Keeps digits only; for example, "+1 (555) 010-2030" becomes
                        // "15550102030".
                        val cleanMobile = mobile.replace(Regex("[^0-9]"), "")
                        // Joins title and body with a colon; for example, title "Exam" and body
                        // "Hall 3" give "Exam: Hall 3".
                        val smsMessage = "$title: $body"
                        queueSMS(cleanMobile, smsMessage)
                        Log.d(TAG, "SMS queued for $enrollment ($cleanMobile)")
                    } else {
                        Log.w(TAG, "No mobile number for student $enrollment")
                    }
                } else {
                    Log.w(TAG, "Student $enrollment not found")
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to get student $enrollment for SMS", e)
            }
    }

    /**
     * Send SMS to all students (fallback when no FCM tokens available)
     */
    private fun sendSMSToAllStudents(title: String, body: String) {
        // This private overload takes title and body and reports nothing back. A call passing a
        // String as the second argument resolves here, not to the public overload whose second
        // parameter is a callback.
        Log.d(TAG, "Sending SMS to all students")

        val db = FirebaseFirestore.getInstance()

        // Reads the whole talbevio_students collection in one query and queues an SMS for each
        // student with a non-empty mobile. Students without one are skipped.
        db.collection("talbevio_students")
            .get()
            .addOnSuccessListener { studentsSnapshot ->
                for (studentDoc in studentsSnapshot.documents) {
                    val mobile = studentDoc.getString("mobile")
                    if (!mobile.isNullOrEmpty()) {
                        val cleanMobile = mobile.replace(Regex("[^0-9]"), "")
                        val smsMessage = "$title: $body"
                        queueSMS(cleanMobile, smsMessage)
                    }
                }
                // Logged once the queue writes have been started, not after they finish.
                Log.d(TAG, "SMS queued for all students with mobile numbers")
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to get students for SMS", e)
            }
    }

    /**
     * Queue SMS to sms_queue collection
     */
    private fun queueSMS(mobile: String, message: String) {
        // Every SMS request becomes a new sms_queue document with status "pending". The result of
        // the write is only logged and never reaches any caller.
        val smsData = mapOf(
            "mobile" to mobile,
            "message" to message,
            "timestamp" to FieldValue.serverTimestamp(),
            "status" to "pending"
        )

        FirebaseFirestore.getInstance().collection("sms_queue")
            .add(smsData)
            .addOnSuccessListener {
                Log.d(TAG, "SMS queued for $mobile")
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to queue SMS for $mobile", e)
            }
    }

    /**
     * Send SMS to all registered students
     * @param message The SMS message content
     * @param onSuccess Callback with count of SMS queued
     * @param onError Callback with exception
     */
    fun sendSMSToAllStudents(
        message: String,
        onSuccess: (Int) -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        Log.d(TAG, "Sending SMS-only to all students")

        val db = FirebaseFirestore.getInstance()

        // Same scan as the private overload, but it sends the message as given and reports how
        // many students had an SMS started.
        db.collection("talbevio_students")
            .get()
            .addOnSuccessListener { studentsSnapshot ->
                var smsCount = 0

                for (studentDoc in studentsSnapshot.documents) {
                    val mobile = studentDoc.getString("mobile")
                    if (!mobile.isNullOrEmpty()) {
                        val cleanMobile = mobile.replace(Regex("[^0-9]"), "")
                        queueSMS(cleanMobile, message)
                        // This counts queue writes that were started, not confirmed ones, so a
                        // write that later fails inside queueSMS is still counted.
                        smsCount++
                    }
                }

                Log.d(TAG, "SMS queued for $smsCount students")
                // An empty collection, or one where no student has a mobile, gives onSuccess(0),
                // not onError.
                onSuccess(smsCount)
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to get students for SMS", e)
                onError(e)
            }
    }

    /**
     * Send SMS to specific enrolled students
     * @param enrollments List of student enrollment numbers
     * @param message The SMS message content
     * @param onSuccess Callback with count of SMS queued
     * @param onError Callback with exception
     */
    fun sendSMSToSpecificStudents(
        enrollments: List<String>,
        message: String,
        onSuccess: (Int) -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        Log.d(TAG, "Sending SMS-only to ${enrollments.size} specific students")

        val db = FirebaseFirestore.getInstance()
        // processedCount tracks finished lookups across the listeners, and the final callback runs
        // on whichever lookup finishes last. An empty enrollments list never fires either
        // callback.
        var smsCount = 0
        var processedCount = 0

        for (enrollment in enrollments) {
            db.collection("talbevio_students")
                .document(enrollment)
                .get()
                .addOnSuccessListener { document ->
                    processedCount++

                    if (document.exists()) {
                        // A missing document or an empty mobile still counts as processed, but
                        // without an SMS.
                        val mobile = document.getString("mobile")
                        if (!mobile.isNullOrEmpty()) {
                            val cleanMobile = mobile.replace(Regex("[^0-9]"), "")
                            queueSMS(cleanMobile, message)
                            smsCount++
                        }
                    }

                    // Check if all students processed
                    if (processedCount == enrollments.size) {
                        Log.d(TAG, "SMS queued for $smsCount students")
                        onSuccess(smsCount)
                    }
                }
                .addOnFailureListener { e ->
                    processedCount++
                    Log.e(TAG, "Failed to get student $enrollment for SMS", e)

                    // When the last lookup to finish is a failure, smsCount decides the outcome.
                    // With 3 enrollments where one SMS was queued and the last lookup failed, the
                    // result is onSuccess(1); with no SMS at all, onError gets only that last
                    // exception. When the last finisher is a success, onSuccess runs even with a
                    // count of 0.
                    if (processedCount == enrollments.size) {
                        if (smsCount > 0) {
                            onSuccess(smsCount)
                        } else {
                            onError(e)
                        }
                    }
                }
        }
    }
}
