// Stand-in for the Firestore SDK class Transaction. The real client needs Google's servers and Play
// services; here one in-memory store per process (FirebaseFirestore) plays the server. The function
// runs while the store is locked, so its reads and its writes (applied all or none) are atomic.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class Transaction {

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        // Allowed after writes here, and does not see them. The SDK fails reads made after writes.
        return firestore.read(documentRef);
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.add(FirebaseFirestore.Write.set(documentRef, data, false));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        writes.add(FirebaseFirestore.Write.update(documentRef, FirebaseFirestore.pairs(field, value, moreFieldsAndValues)));
        return this;
    }
}
