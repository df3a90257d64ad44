/*
 * Declares callback-based access to event registrations, each addressed by the pair of eventId and
 * enrollment. A single lookup yields a nullable snapshot, while list queries gather registrations
 * by event or by student. Create, update and delete act on that same pair, with a field map
 * supplied by the caller.
 */
package data.repository

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

interface RegistrationRepository {

    fun getByEventAndEnrollment(
        eventId: String,
        enrollment: String,
        onResult: (DocumentSnapshot?) -> Unit,
        onError: (Exception) -> Unit
    )

    fun getByEvent(
        eventId: String,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    )

    fun getByEnrollment(
        enrollment: String,
        onResult: (QuerySnapshot) -> Unit,
        onError: (Exception) -> Unit
    )

    fun create(
        eventId: String,
        enrollment: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )

    fun update(
        eventId: String,
        enrollment: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )

    fun delete(
        eventId: String,
        enrollment: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )
}
