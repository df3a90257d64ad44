/*
 * Backs the CR repository with one Firestore collection whose document ids are the CR ids, so
 * create, getById, update and delete address the same record. Each method starts a Firestore task
 * and forwards its result or exception to the caller's callbacks.
 */
package data.repository

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore

object CRRepositoryFirestore : CRRepository {
    private const val CRS = "talbevio_crs"
    private val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    override fun getAll(
        onResult: (List<DocumentSnapshot>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(CRS)
            .get()
            .addOnSuccessListener { result ->
                onResult(result.documents)
            }
            .addOnFailureListener(onError)
    }

    override fun getByEmail(
        email: String,
        onResult: (DocumentSnapshot?) -> Unit,
        onError: (Exception) -> Unit
    ) {
        db.collection(CRS)
            .whereEqualTo("email", email.lowercase().trim())
            .limit(1)
            .get()
            .addOnSuccessListener { result ->
                onResult(result.documents.firstOrNull())
            }
            .addOnFailureListener(onError)
    }

    override fun getById(
        crId: String,
        onResult: (DocumentSnapshot) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // A missing document still succeeds, with a snapshot whose exists() is false.
        db.collection(CRS)
            .document(crId)
            .get()
            .addOnSuccessListener { snapshot ->
                onResult(snapshot)
            }
            .addOnFailureListener(onError)
    }

    override fun create(
        crId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // set replaces the whole document, so create on an existing id overwrites it.
        db.collection(CRS)
            .document(crId)
            .set(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    override fun update(crId: String, data: Map<String, Any>, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        // update fails through onError when the document does not exist.
        db.collection(CRS).document(crId).update(data).addOnSuccessListener { onSuccess()} .addOnFailureListener(onError)
    }

    override fun delete(crId: String, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        db.collection(CRS).document(crId).delete().addOnSuccessListener { onSuccess() }.addOnFailureListener(onError)
    }
}
