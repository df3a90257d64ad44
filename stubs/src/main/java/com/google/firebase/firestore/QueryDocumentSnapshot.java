// Stand-in for the Firestore SDK class QueryDocumentSnapshot: a document in a query result, which
// always exists. The real client needs Google's servers and Play services; here one in-memory store per
// process (FirebaseFirestore) plays the server.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        super(reference, data);
    }
}
