// Stand-in for the Firestore SDK class DocumentReference. The real client needs Google's servers and
// Play services; here one in-memory store per process (FirebaseFirestore) plays the server.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.Collections;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + FirebaseFirestore.checkPath(collectionPath));
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.completed(firestore.read(this), null);
    }

    /** Cache and server are the same store here, so every source reads it. */
    public Task<DocumentSnapshot> get(Source source) {
        return get();
    }

    public Task<Void> set(Object data) {
        return firestore.write(Collections.singletonList(FirebaseFirestore.Write.set(this, data, false)));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return firestore.write(Collections.singletonList(FirebaseFirestore.Write.set(this, data, options.merge)));
    }

    public Task<Void> update(Map<String, Object> data) {
        return firestore.write(Collections.singletonList(FirebaseFirestore.Write.update(this, data)));
    }

    /**
     * An odd trailing argument is dropped by pairs here, while the SDK throws
     * IllegalArgumentException when field names and values do not come in pairs.
     */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return update(FirebaseFirestore.pairs(field, value, moreFieldsAndValues));
    }

    public Task<Void> delete() {
        return firestore.write(Collections.singletonList(FirebaseFirestore.Write.delete(this)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.watch(this, listener);
    }
}
