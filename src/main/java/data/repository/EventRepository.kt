/*
 * Declares callback-based event storage: each call reports completion through a success or result
 * callback or through onError, and reads hand back Firestore snapshots.
 */
package data.repository

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

interface EventRepository {

    fun create(eventId: String, data: Map<String, Any>, onSuccess: () -> Unit, onError: (Exception) -> Unit)

    fun getById(eventId: String, onResult: (DocumentSnapshot) -> Unit, onError: (Exception) -> Unit)

    /**
     * Because useCacheFirst precedes the callbacks, callers keeping its default must pass onResult
     * by name.
     */
    fun getAll(useCacheFirst: Boolean = true, onResult: (QuerySnapshot) -> Unit, onError: (Exception) -> Unit)

    fun update(eventId: String, data: Map<String, Any>, onSuccess: () -> Unit, onError: (Exception) -> Unit)
}
