// Stand-in for the Firestore SDK class FirebaseFirestoreException. The real client needs Google's
// servers and Play services; here one in-memory store per process (FirebaseFirestore) plays the server.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/**
 * Carries only NOT_FOUND as a code.
 */
public class FirebaseFirestoreException extends FirebaseException {

    public enum Code {
        NOT_FOUND
    }

    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
