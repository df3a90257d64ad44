/*
 * Declares asynchronous create, read, update and delete operations on CR records addressed by id,
 * plus listing all records and lookup by email. Every result or failure arrives through callbacks
 * rather than as a return value.
 */
package data.repository

import com.google.firebase.firestore.DocumentSnapshot

interface CRRepository {
    fun getAll(onResult: (List<DocumentSnapshot>) -> Unit, onError: (Exception) -> Unit)
    fun getByEmail(email: String, onResult: (DocumentSnapshot?) -> Unit, onError: (Exception) -> Unit)
    fun getById(crId: String, onResult: (DocumentSnapshot) -> Unit, onError: (Exception) -> Unit)
    fun create(crId: String, data: Map<String, Any>, onSuccess: () -> Unit, onError: (Exception) -> Unit)
    fun update(crId: String, data: Map<String, Any>, onSuccess: () -> Unit, onError: (Exception) -> Unit)
    fun delete(crId: String, onSuccess: () -> Unit, onError: (Exception) -> Unit)
}
