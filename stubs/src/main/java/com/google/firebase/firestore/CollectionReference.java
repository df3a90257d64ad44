// Stand-in for the Firestore SDK class CollectionReference. The real client needs Google's servers and
// Play services; here one in-memory store per process (FirebaseFirestore) plays the server.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.Collections;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null);
    }

    /** A reference with a new 20-character auto id. */
    public DocumentReference document() {
        return document(FirebaseFirestore.autoId());
    }

    public DocumentReference document(String documentPath) {
        // No segment count check; Firestore throws unless the path names a document.
        return new DocumentReference(firestore, collectionPath + "/" + FirebaseFirestore.checkPath(documentPath));
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        Task<Void> write = firestore.write(Collections.singletonList(FirebaseFirestore.Write.set(ref, data, false)));
        return FirebaseFirestore.completed(ref, write.getException());
    }
}
