/*
 * Tells a student the outcome of a registration review. Each public entry asks FCMTokenService for
 * the student's push token and, if one comes back, writes a request into fcm_notification_queue;
 * once that write succeeds it also adds an in-app history entry under the student's enrollment. A
 * missing token, a failed token lookup or a failed queue write instead triggers an SMS fallback.
 * The fallback looks up the student's mobile number and writes to sms_queue. Every Firestore call
 * is asynchronous, and the history and SMS writes report only to the log, never to the caller's
 * callbacks.
 */
package services

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Registration Notification Service
 * Handles sending FCM notifications when CR approves/rejects student registration
 * Falls back to SMS if FCM fails
 */
object RegistrationNotificationService {

    private const val TAG = "RegNotificationService"

    // Notification types
    object NotificationType {
        /**
         * These values go into the queued push request's "type" field, while the in-app history
         * entry always uses its own "REGISTRATION_STATUS" type instead.
         */
        const val REGISTRATION_APPROVED = "REGISTRATION_APPROVED"
        const val REGISTRATION_REJECTED = "REGISTRATION_REJECTED"
    }

    /**
     * Send approval notification to student
     */
    fun notifyApproval(
        enrollment: String,
        studentName: String,
        crName: String,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        // Each branch below calls one of the caller's callbacks. onSuccess runs only after the
        // push request is written; every failure path first starts the SMS fallback and then calls
        // onError.
        Log.d(TAG, "Sending approval notification to student $enrollment")

        // Try to get FCM token and send notification
        FCMTokenService.getToken(
            userId = enrollment,
            onSuccess = { token ->
                if (token != null) {
                    // The "approved" literal passed here and to the helpers must match their
                    // string comparisons; any other value makes them choose the rejection texts.
                    sendFCMNotification(
                        token = token,
                        title = "Registration Approved ✅",
                        body = "Your TALBEVIO account has been approved by $crName. You can now log in!",
                        type = NotificationType.REGISTRATION_APPROVED,
                        data = mapOf(
                            "enrollment" to enrollment,
                            "status" to "approved"
                        ),
                        onSuccess = {
                            Log.d(TAG, "Approval notification sent to $enrollment")
                            // Also save to Firestore for in-app notification history
                            saveNotificationToFirestore(enrollment, "approved", crName)
                            onSuccess()
                        },
                        onError = { e ->
                            Log.e(TAG, "Failed to send approval notification to $enrollment", e)
                            // Fallback to SMS
                            sendSMSFallback(enrollment, "approved", studentName)
                            onError(e)
                        }
                    )
                } else {
                    // A null token counts as a failure, so onError fires even though an SMS may
                    // still be queued for the student.
                    Log.w(TAG, "No FCM token found for $enrollment, falling back to SMS")
                    // Fallback to SMS
                    sendSMSFallback(enrollment, "approved", studentName)
                    // onError is called right after the fallback starts, before its asynchronous
                    // mobile lookup finishes, so the caller cannot tell whether an SMS was queued.
                    onError(Exception("No FCM token found"))
                }
            },
            onError = { e ->
                Log.e(TAG, "Failed to get token for $enrollment", e)
                // Fallback to SMS
                sendSMSFallback(enrollment, "approved", studentName)
                onError(e)
            }
        )
    }

    /**
     * Send rejection notification to student
     */
    fun notifyRejection(
        enrollment: String,
        studentName: String,
        crName: String,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        // Follows the same control flow as notifyApproval, differing only in status, type and
        // texts, so a change to one flow usually belongs in both.
        Log.d(TAG, "Sending rejection notification to student $enrollment")

        // Try to get FCM token and send notification
        FCMTokenService.getToken(
            userId = enrollment,
            onSuccess = { token ->
                if (token != null) {
                    // This body text is repeated word for word in saveNotificationToFirestore, so
                    // edits must be made in both places to keep the push and history wording
                    // identical.
                    sendFCMNotification(
                        token = token,
                        title = "Registration Update",
                        body = "Your TALBEVIO registration request was not approved. Please contact your CR ($crName) for details.",
                        type = NotificationType.REGISTRATION_REJECTED,
                        data = mapOf(
                            "enrollment" to enrollment,
                            "status" to "rejected"
                        ),
                        onSuccess = {
                            Log.d(TAG, "Rejection notification sent to $enrollment")
                            // Also save to Firestore for in-app notification history
                            saveNotificationToFirestore(enrollment, "rejected", crName)
                            onSuccess()
                        },
                        onError = { e ->
                            Log.e(TAG, "Failed to send rejection notification to $enrollment", e)
                            // Fallback to SMS
                            sendSMSFallback(enrollment, "rejected", studentName)
                            onError(e)
                        }
                    )
                } else {
                    Log.w(TAG, "No FCM token found for $enrollment, falling back to SMS")
                    // Fallback to SMS
                    sendSMSFallback(enrollment, "rejected", studentName)
                    onError(Exception("No FCM token found"))
                }
            },
            onError = { e ->
                Log.e(TAG, "Failed to get token for $enrollment", e)
                // Fallback to SMS
                sendSMSFallback(enrollment, "rejected", studentName)
                onError(e)
            }
        )
    }

    /**
     * Queue an FCM notification request in Firestore
     */
    private fun sendFCMNotification(
        token: String,
        title: String,
        body: String,
        type: String,
        data: Map<String, String>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Store a notification request in Firestore
        // A Cloud Function processes the queue and sends the actual FCM message
        val notificationRequest = mapOf(
            "token" to token,
            "title" to title,
            "body" to body,
            "type" to type,
            "data" to data,
            "timestamp" to com.google.firebase.firestore.FieldValue.serverTimestamp(),
            "status" to "pending"
        )

        // Success here means only that the request document was stored with status "pending", not
        // that any message reached the device.
        FirebaseFirestore.getInstance()
            .collection("fcm_notification_queue")
            .add(notificationRequest)
            .addOnSuccessListener {
                Log.d(TAG, "Notification queued for Cloud Function processing")
                onSuccess()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to queue notification", e)
                // The caller's onError for this path starts the SMS fallback, so a failed queue
                // write still leads to an attempted text message.
                onError(e)
            }
    }

    /**
     * Save notification to Firestore for in-app history
     */
    private fun saveNotificationToFirestore(
        enrollment: String,
        status: String,
        crName: String
    ) {
        // A status of "approved" selects the approval title and message; any other string, such as
        // "rejected", gets the rejection wording. The server fills in the timestamp on write, and
        // read starts false.
        val notification = mapOf(
            "title" to if (status == "approved") "Registration Approved" else "Registration Update",
            "message" to if (status == "approved")
                "Your TALBEVIO account has been approved by $crName. You can now log in!"
            else
                "Your TALBEVIO registration request was not approved. Please contact your CR ($crName) for details.",
            "type" to "REGISTRATION_STATUS",
            "status" to status,
            "timestamp" to com.google.firebase.firestore.FieldValue.serverTimestamp(),
            "read" to false
        )

        // Entries live at talbevio_notifications/students/{enrollment}, one subcollection per
        // enrollment. The write is not awaited: the caller's onSuccess runs right after this call,
        // before the entry is stored, and a failure here is only logged.
        FirebaseFirestore.getInstance()
            .collection("talbevio_notifications")
            .document("students")
            .collection(enrollment)
            .add(notification)
            .addOnSuccessListener {
                Log.d(TAG, "Notification saved to Firestore for $enrollment")
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to save notification to Firestore", e)
            }
    }

    /**
     * Fallback: Send SMS if FCM fails
     */
    private fun sendSMSFallback(
        enrollment: String,
        status: String,
        studentName: String
    ) {
        // Nothing from this method reaches the notify callbacks; its outcome shows up only in the
        // log and in sms_queue.
        Log.d(TAG, "SMS fallback triggered for $enrollment (status=$status)")

        // Get student's mobile number from registration requests
        val firestore = FirebaseFirestore.getInstance()

        // Takes the first registration request whose enrollment matches. No ordering is given, so
        // if several requests share an enrollment, this code does not choose which one supplies
        // the number.
        firestore.collection("talbevio_registration_requests")
            .whereEqualTo("enrollment", enrollment)
            .limit(1)
            .get()
            .addOnSuccessListener { documents ->
                val mobile = documents.documents.firstOrNull()?.getString("mobile")

                // Covers three cases: no matching request, a mobile field that is missing or not a
                // string (getString gives null), and an empty number. In each of them nothing is
                // queued.
                if (!mobile.isNullOrEmpty()) {
                    // The SMS text leaves out the CR's name, unlike the push and history texts,
                    // and any status other than "approved" gets the rejection text.
                    val message = if (status == "approved") {
                        "TALBEVIO: Your registration is APPROVED. You can now log in."
                    } else {
                        "TALBEVIO: Your registration was REJECTED. Please contact CR."
                    }

                    // Add to SMS queue
                    val smsRequest = mapOf(
                        "mobile" to mobile,
                        "message" to message,
                        "enrollment" to enrollment,
                        "timestamp" to com.google.firebase.firestore.FieldValue.serverTimestamp(),
                        "status" to "pending"
                    )

                    // Like the push queue, the entry starts as "pending", and this code never
                    // updates that status afterwards.
                    firestore.collection("sms_queue")
                        .add(smsRequest)
                        .addOnSuccessListener {
                            Log.d(TAG, "SMS queued for $mobile")
                        }
                        .addOnFailureListener { e ->
                            Log.e(TAG, "Failed to queue SMS", e)
                        }
                } else {
                    // In this case the student receives neither push nor SMS, and only this log
                    // line records it.
                    Log.w(TAG, "No mobile number found for $enrollment")
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to get mobile number for $enrollment", e)
            }
    }
}
