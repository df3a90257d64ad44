package services

import android.util.Log
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Event Notification Service
 * Sends push notifications to students when new events are created
 */
object EventNotificationService {
    
    private const val TAG = "EventNotificationService"
    
    /**
     * Send new event notification to all students
     */
    fun notifyNewEvent(
        eventId: String,
        eventTitle: String,
        organizer: String,
        posterUrl: String? = null,
        onSuccess: () -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        // Looks up every notification_tokens document whose userType is student, queues one
        // message per token, then reports back once. onError fires only when this lookup fails.
        // Failed writes for single tokens are logged and still end in onSuccess.
        Log.d(TAG, "Sending new event notification for: $eventTitle")
        
        val db = FirebaseFirestore.getInstance()
        
        // Get all student FCM tokens
        db.collection("notification_tokens")
            .whereEqualTo("userType", "student")
            .get()
            .addOnSuccessListener { documents ->
                val tokens = documents.mapNotNull { it.getString("token") }
                
                // Documents without a string token field are dropped by mapNotNull, so this count
                // can be lower than the number of matching documents. Duplicate tokens are kept
                // and each gets its own queued message.
                Log.d(TAG, "Found ${tokens.size} student tokens for event notification")
                
                // With no tokens, onSuccess runs at once and the broadcast history entry is not
                // written.
                if (tokens.isEmpty()) {
                    Log.w(TAG, "No student tokens found")
                    onSuccess()
                    return@addOnSuccessListener
                }
                
                // The counters are shared by all per-token callbacks, and completion is declared
                // when their sum reaches totalTokens. For example, with 3 tokens, 2 successes and
                // 1 failure, the third callback sees 2 + 1 == 3, logs "2 sent, 1 failed" and calls
                // onSuccess exactly once. The history entry is written right after all writes are
                // started, without waiting for any of them to finish.
                var successCount = 0
                var errorCount = 0
                val totalTokens = tokens.size
                
                // Queue notifications for all students
                tokens.forEach { token ->
                    queueEventNotification(
                        token = token,
                        eventId = eventId,
                        eventTitle = eventTitle,
                        organizer = organizer,
                        posterUrl = posterUrl,
                        onSuccess = {
                            successCount++
                            if (successCount + errorCount == totalTokens) {
                                Log.d(TAG, "Event notification complete: $successCount sent, $errorCount failed")
                                onSuccess()
                            }
                        },
                        onError = { e ->
                            errorCount++
                            Log.e(TAG, "Failed to queue event notification", e)
                            if (successCount + errorCount == totalTokens) {
                                // A failure still counts toward completion, so the caller's
                                // onSuccess is called even when some writes or all of them fail.
                                Log.d(TAG, "Event notification complete: $successCount sent, $errorCount failed")
                                onSuccess()
                            }
                        }
                    )
                }
                
                // Save to broadcast history
                saveToBroadcastHistory(eventId, eventTitle, organizer, posterUrl)
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to get student tokens", e)
                // This is the only path that reaches the caller's onError.
                onError(e)
            }
    }
    
    /**
     * Adds a single document for one device token to fcm_notification_queue and reports the
     * outcome through the given callbacks.
     */
    private fun queueEventNotification(
        token: String,
        eventId: String,
        eventTitle: String,
        organizer: String,
        posterUrl: String?,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        val title = "New Event: $eventTitle"
        val body = "Check out $eventTitle organized by $organizer"
        
        // FieldValue.serverTimestamp() is replaced with the server's time when the write is
        // stored. The nested data map repeats type and carries eventId next to the top-level
        // fields.
        val data = mutableMapOf<String, Any>(
            "token" to token,
            "title" to title,
            "body" to body,
            "type" to "new_event",
            "timestamp" to FieldValue.serverTimestamp(),
            "status" to "pending",
            "data" to mapOf(
                "eventId" to eventId,
                "type" to "new_event"
            )
        )
        
        // Add image if available
        if (!posterUrl.isNullOrEmpty()) {
            // The poster URL goes into both the top-level fields and the nested data map. A null
            // or empty posterUrl leaves imageUrl out of both.
            data["imageUrl"] = posterUrl
            @Suppress("UNCHECKED_CAST")
            (data["data"] as MutableMap<String, String>)["imageUrl"] = posterUrl
        }
        
        // Each call is its own Firestore add, so writes for different tokens may finish in any
        // order.
        FirebaseFirestore.getInstance()
            .collection("fcm_notification_queue")
            .add(data)
            .addOnSuccessListener {
                Log.d(TAG, "Event notification queued for event: $eventId")
                onSuccess()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to queue event notification", e)
                onError(e)
            }
    }
    
    /**
     * Writes one history document per call, whatever happened to the per-token writes. It uses the
     * same title and body text as the queued messages but the type event_announcement.
     */
    private fun saveToBroadcastHistory(
        eventId: String,
        eventTitle: String,
        organizer: String,
        posterUrl: String?
    ) {
        val data = mutableMapOf<String, Any>(
            "title" to "New Event: $eventTitle",
            "body" to "Check out $eventTitle organized by $organizer",
            "type" to "event_announcement",
            "eventId" to eventId,
            "createdAt" to FieldValue.serverTimestamp()
        )
        
        // Follows the same rule as the queue: imageUrl is added only for a non-empty posterUrl.
        if (!posterUrl.isNullOrEmpty()) {
            data["imageUrl"] = posterUrl
        }
        
        FirebaseFirestore.getInstance()
            .collection("talbevio_notifications")
            .document("broadcasts")
            .collection("all_students")
            .add(data)
            .addOnSuccessListener {
                // Both outcomes are only logged, and no result reaches the caller of
                // notifyNewEvent.
                Log.d(TAG, "Event notification saved to broadcast history")
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to save to broadcast history", e)
            }
    }
}
