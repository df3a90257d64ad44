/*
 * Stand-in for Cloud Storage for Firebase's FirebaseStorage (com.google.firebase:firebase-storage).
 * The real client uploads to Google's storage servers through Google Play services, neither of
 * which exists on this JVM/Robolectric host. This one is the bucket and its client in one: the
 * bytes of each object are kept in this process's memory under the object's path.
 */
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    /** Bucket name used in the gs:// address of each stored object. */
    static final String BUCKET = "talbevio";

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private final Map<String, byte[]> objects = new HashMap<>();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    synchronized void put(String path, byte[] bytes) {
        objects.put(path, bytes.clone());
    }

    synchronized boolean contains(String path) {
        return objects.containsKey(path);
    }
}
