// Stand-in for the Firestore SDK class QuerySnapshot. The real client needs Google's servers and Play
// services; here one in-memory store per process (FirebaseFirestore) plays the server.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final List<QueryDocumentSnapshot> documents;

    QuerySnapshot(List<QueryDocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return new ArrayList<>(documents).iterator();
    }

    /** What listeners compare to tell whether a write changed this result. */
    Object signature() {
        List<Object> signature = new ArrayList<>();
        for (DocumentSnapshot doc : documents) signature.add(doc.signature());
        return signature;
    }
}
