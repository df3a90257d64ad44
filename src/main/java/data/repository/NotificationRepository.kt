/*
 * Declares callback-based notification operations grouped by audience: students keyed by
 * enrollment, guards keyed by guardId, and admin and broadcast notifications with no recipient
 * key. Create methods take a notificationId chosen by the caller plus a field map, so the caller
 * decides both identity and content. Readers hand back raw QuerySnapshots, and results arrive
 * asynchronously through onResult, onSuccess or onError.
 */
package data.repository

import com.google.firebase.firestore.QuerySnapshot

interface NotificationRepository {

    // ================= STUDENT =================
    fun getForStudent(
        enrollment: String,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    )

    fun createForStudent(
        enrollment: String,
        notificationId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )

    /**
     * Delivers only a count, not the documents; what counts as unread is left to the
     * implementation.
     */
    fun getUnreadCountForStudent(
        enrollment: String,
        onResult: (Int) -> Unit,
        onError: (Exception) -> Unit
    )

    // ================= ADMIN =================
    fun getForAdmin(
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    )

    fun createForAdmin(
        notificationId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )

    // ================= GUARD =================
    fun getForGuard(
        guardId: String,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    )

    fun createForGuard(
        guardId: String,
        notificationId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )

    // ================= BROADCAST =================
    fun createBroadcast(
        notificationId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )
}
