// Stand-in for the Firestore SDK class WriteBatch. The real client needs Google's servers and Play
// services; here one in-memory store per process (FirebaseFirestore) plays the server and applies the
// batch's writes all or none.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class WriteBatch {

    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        writes.add(FirebaseFirestore.Write.update(documentRef, FirebaseFirestore.pairs(field, value, moreFieldsAndValues)));
        return this;
    }

    public WriteBatch delete(DocumentReference documentRef) {
        writes.add(FirebaseFirestore.Write.delete(documentRef));
        return this;
    }

    public Task<Void> commit() {
        // Usable again after commit here. The SDK throws on any use after commit().
        return firestore.write(writes);
    }
}
