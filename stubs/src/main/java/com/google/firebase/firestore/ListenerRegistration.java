// Stand-in for the Firestore SDK interface ListenerRegistration. The real client needs Google's servers
// and Play services; here one in-memory store per process (FirebaseFirestore) plays the server.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
