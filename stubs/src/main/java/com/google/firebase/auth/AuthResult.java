/*
 * Stand-in for Firebase Authentication's AuthResult (com.google.firebase:firebase-auth), the
 * outcome of a sign-in or account creation. The real SDK needs Google Play services and
 * Google's servers, which this JVM/Robolectric host lacks; see FirebaseAuth.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
