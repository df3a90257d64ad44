/*
 * Stand-in for Cloud Storage for Firebase's StorageReference (com.google.firebase:firebase-storage):
 * a path in the in-memory bucket of FirebaseStorage. The real client needs Google Play services
 * and Google's servers, which this JVM/Robolectric host lacks.
 */
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // An empty or all-slash name gives this same path here. The SDK throws for an empty child
        // name.
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(segment);
        }
        return new StorageReference(storage, joined.toString());
    }

    public UploadTask putBytes(byte[] bytes) {
        storage.put(path, bytes);
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }

    public Task<Uri> getDownloadUrl() {
        if (!storage.contains(path)) {
            return Tasks.forException(new StorageException("Object does not exist at location."));
        }
        try {
            return Tasks.forResult(Uri.parse(storage.bucketUrl() + path));
        } catch (IOException e) {
            return Tasks.forException(new StorageException(e.getMessage()));
        }
    }
}
