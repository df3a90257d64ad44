// Stand-in for the Firestore SDK class FirebaseFirestoreSettings. The real client needs Google's servers
// and Play services; here one in-memory store per process (FirebaseFirestore) plays the server, so the
// settings are only kept.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    private final boolean persistenceEnabled;
    private final long cacheSizeBytes;

    private FirebaseFirestoreSettings(Builder builder) {
        persistenceEnabled = builder.persistenceEnabled;
        cacheSizeBytes = builder.cacheSizeBytes;
    }

    public static final class Builder {
        private boolean persistenceEnabled = true;
        private long cacheSizeBytes = 100L * 1024 * 1024;

        public Builder setPersistenceEnabled(boolean value) {
            persistenceEnabled = value;
            return this;
        }

        public Builder setCacheSizeBytes(long value) {
            // Unchecked here; the SDK rejects sizes under 1 MB except -1 (unlimited).
            cacheSizeBytes = value;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
