/*
 * Stand-in for Cloud Storage for Firebase's StorageException (com.google.firebase:firebase-storage).
 * The real client needs Google Play services and Google's servers, which this JVM/Robolectric
 * host lacks; see FirebaseStorage.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {

    /**
     * Holds only a message. The SDK's StorageException also carries an error code.
     */
    StorageException(String message) {
        super(message);
    }
}
