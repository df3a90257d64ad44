// Stand-in for the Firestore SDK enum Source. The real client needs Google's servers and Play services;
// here one in-memory store per process (FirebaseFirestore) plays the server, so cache and server read
// the same data.
package com.google.firebase.firestore;

/**
 * Only SERVER and CACHE; the SDK's Source also has DEFAULT.
 */
public enum Source {
    SERVER,
    CACHE
}
