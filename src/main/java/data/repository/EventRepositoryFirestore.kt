/*
 * Reads and writes event documents in a single Firestore collection, answering through success and
 * error callbacks rather than return values. Reads try Firestore's local cache before the server.
 * When an Android Context is passed, reads also copy each fetched document's field map into
 * CacheHelper; the interface overloads pass a null context and never write that copy. Creates and
 * updates go straight to Firestore and leave CacheHelper untouched, so its copies change only on a
 * later read that has a context.
 */
package data.repository

import android.content.Context
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source

/**
 * Single shared instance; the overloads that take a Context carry no override, so callers reach
 * them only through this object's own type, not through EventRepository.
 */
object EventRepositoryFirestore : EventRepository {

    /**
     * Collection name shared by every read and write in this object.
     */
    private const val EVENTS = "talbevio_events"

    /**
     * A getter rather than a stored field, so each access calls FirebaseFirestore.getInstance()
     * instead of holding one instance.
     */
    private val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    override fun getById(
        eventId: String,
        onResult: (DocumentSnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Delegates with a null context, so this path saves nothing to CacheHelper.
        getById(eventId, null, onResult, onError)
    }

    /**
     * Exactly one of onResult or onError is called: with the cached document on a cache hit,
     * otherwise with whatever the server returns; onError fires only when the server read fails
     * after the cache gave no existing document.
     */
    fun getById(
        eventId: String,
        context: Context?,
        onResult: (DocumentSnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Try cache first if context provided
        context?.let {
            val cached = CacheHelper.getCachedEvent(it, eventId)
            if (cached != null) {
                val doc = CacheHelper.eventEntityToDataMap(cached)
                // Note: We can't create a DocumentSnapshot from cache directly
                // So we'll still try network, but cache is saved for offline use
            }
        }
        
        // Try cache first
        db.collection(EVENTS)
            .document(eventId)
            .get(Source.CACHE)
            .addOnSuccessListener { document ->
                if (document.exists()) {
                    // The cached copy is delivered at once; the server read below only refreshes
                    // CacheHelper when a context exists, never calls onResult again and swallows
                    // its failure, so the caller keeps whatever the cache held.
                    onResult(document)
                    // Also try to update from server in background
                    db.collection(EVENTS)
                        .document(eventId)
                        .get(Source.SERVER)
                        .addOnSuccessListener { serverDoc ->
                            if (serverDoc.exists()) {
                                context?.let { ctx ->
                                    serverDoc.data?.let { data ->
                                        CacheHelper.saveEventToCache(ctx, eventId, data)
                                    }
                                }
                            }
                        }
                        .addOnFailureListener { /* Cache succeeded, ignore network error */ }
                } else {
                    // Cache miss, try server
                    db.collection(EVENTS)
                        .document(eventId)
                        .get(Source.SERVER)
                        .addOnSuccessListener { serverDoc ->
                            onResult(serverDoc)
                            // The server snapshot is passed on even when the document does not
                            // exist, so callers must check exists(); a missing document has null
                            // data and is therefore not saved.
                            context?.let { ctx ->
                                serverDoc.data?.let { data ->
                                    CacheHelper.saveEventToCache(ctx, eventId, data)
                                }
                            }
                        }
                        .addOnFailureListener { onError(it) }
                }
            }
            .addOnFailureListener { error ->
                // Cache failed, try server
                db.collection(EVENTS)
                    .document(eventId)
                    .get(Source.SERVER)
                    .addOnSuccessListener { serverDoc ->
                        onResult(serverDoc)
                        // A failed cache read takes the same server path as a miss, ending in
                        // onError if the server fails too.
                        context?.let { ctx ->
                            serverDoc.data?.let { data ->
                                CacheHelper.saveEventToCache(ctx, eventId, data)
                            }
                        }
                    }
                    .addOnFailureListener { onError(it) }
            }
    }

    override fun getAll(
        useCacheFirst: Boolean,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Same null-context delegation as getById, so no CacheHelper writes happen.
        getAll(useCacheFirst, null, onResult, onError)
    }

    /**
     * With useCacheFirst false this uses a default get, which Firestore serves from the server and
     * falls back to its cache when offline; the snapshot is delivered once, then each document is
     * saved when a context is given.
     */
    fun getAll(
        useCacheFirst: Boolean,
        context: Context?,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Firestore's orderBy leaves out documents that lack a startTime field, so such events are
        // absent from every branch.
        val query = db.collection(EVENTS).orderBy("startTime")
        
        // In cache-first mode onResult fires once: with the cache snapshot when it holds events,
        // else with the server snapshot (or the empty cache snapshot if the server read fails).
        if (useCacheFirst) {
            // Try cache first
            query.get(Source.CACHE)
                .addOnSuccessListener { querySnapshot ->
                    // Cache succeeded; an empty result waits for the server
                    if (!querySnapshot.isEmpty) onResult(querySnapshot)
                    // Save the cached documents as well
                    context?.let { ctx ->
                        querySnapshot.documents.forEach { doc ->
                            doc.data?.let { data ->
                                CacheHelper.saveEventToCache(ctx, doc.id, data)
                            }
                        }
                    }
                    // Also try to get from server in background to update
                    query.get(Source.SERVER)
                        .addOnSuccessListener { serverSnapshot ->
                            if (querySnapshot.isEmpty) onResult(serverSnapshot)
                            // Update cache with fresh data
                            context?.let { ctx ->
                                serverSnapshot.documents.forEach { doc ->
                                    doc.data?.let { data ->
                                        CacheHelper.saveEventToCache(ctx, doc.id, data)
                                    }
                                }
                            }
                        }
                        .addOnFailureListener { if (querySnapshot.isEmpty) onResult(querySnapshot) }
                }
                .addOnFailureListener { cacheError ->
                    // Cache truly failed, try server
                    query.get(Source.SERVER)
                        .addOnSuccessListener { serverSnapshot ->
                            onResult(serverSnapshot)
                            // Update cache
                            context?.let { ctx ->
                                serverSnapshot.documents.forEach { doc ->
                                    doc.data?.let { data ->
                                        CacheHelper.saveEventToCache(ctx, doc.id, data)
                                    }
                                }
                            }
                        }
                        .addOnFailureListener { serverError ->
                            onError(serverError)
                        }
                }
        } else {
            // Try server first
            query.get()
                .addOnSuccessListener { querySnapshot ->
                    onResult(querySnapshot)
                    // Update cache
                    context?.let { ctx ->
                        querySnapshot.documents.forEach { doc ->
                            doc.data?.let { data ->
                                CacheHelper.saveEventToCache(ctx, doc.id, data)
                            }
                        }
                    }
                }
                .addOnFailureListener { onError(it) }
        }
    }

    /**
     * set replaces the whole document under the caller-chosen id, creating it if missing; fields
     * not present in data are dropped.
     */
    override fun create(
        eventId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(EVENTS)
            .document(eventId)
            .set(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    override fun update(
        eventId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // update changes only the given fields and reports through onError if the document does
        // not exist.
        db.collection(EVENTS)
            .document(eventId)
            .update(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }
}
