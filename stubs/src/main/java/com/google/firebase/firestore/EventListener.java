// Stand-in for the Firestore SDK interface EventListener. The real client needs Google's servers and
// Play services; here one in-memory store per process (FirebaseFirestore) plays the server.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
