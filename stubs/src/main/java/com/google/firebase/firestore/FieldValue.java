// Stand-in for the Firestore SDK class FieldValue: sentinels resolved by the server when a write is
// applied. The real client needs Google's servers and Play services; here one in-memory store per
// process (FirebaseFirestore) plays the server and resolves them.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

public final class FieldValue {

    /** null for serverTimestamp(), else the increment's operand (Long or Double). */
    private final Number increment;

    private FieldValue(Number increment) {
        this.increment = increment;
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue(null);
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    public static FieldValue increment(double l) {
        return new FieldValue(l);
    }

    /** The stored value this sentinel gives, written over the old one at commit time {@code now}. */
    Object apply(Object old, Timestamp now) {
        // Stored at once; Firestore's local snapshots show null here until the server confirms the
        // write.
        if (increment == null) return now;
        if (!(old instanceof Number)) return increment; // a missing or non-numeric field is set to the operand
        if (old instanceof Long && increment instanceof Long) return (Long) old + (Long) increment;
        return ((Number) old).doubleValue() + increment.doubleValue();
    }
}
