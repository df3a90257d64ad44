/*
 * Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase:firebase-auth): a
 * view of one account of the in-memory sign-in service in FirebaseAuth. The real SDK needs
 * Google Play services and Google's servers, which this JVM/Robolectric host lacks.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final FirebaseAuth.Account account;

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        this.auth = auth;
        this.account = account;
    }

    public String getUid() {
        return account.uid;
    }

    public boolean isEmailVerified() {
        // Live here; Firebase's cached flag changes only after reload().
        return auth.isVerified(account);
    }

    public Task<Void> sendEmailVerification() {
        return auth.sendVerification(account);
    }

    public Task<Void> delete() {
        return auth.delete(account);
    }
}
