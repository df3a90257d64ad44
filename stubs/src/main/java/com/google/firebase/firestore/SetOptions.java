// Stand-in for the Firestore SDK class SetOptions. The real client needs Google's servers and Play
// services; here one in-memory store per process (FirebaseFirestore) plays the server.
package com.google.firebase.firestore;

public final class SetOptions {

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    /** set() then merges the given fields (nested maps field by field) into the stored document. */
    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
