/*
 * Stand-in for Firebase Authentication's FirebaseAuthException (com.google.firebase:firebase-auth).
 * The real SDK needs Google Play services and Google's servers, which this JVM/Robolectric host
 * lacks; see FirebaseAuth. The message carries both the service's sentence and the SDK error
 * words (e.g. "auth/user-not-found") that callers match on.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    private final String errorCode;

    FirebaseAuthException(String errorCode, String text, String words) {
        // The Android SDK's message holds only the sentence, without these additions.
        super("Firebase: " + text + " (auth/" + words + ").");
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
