/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService
 * (com.google.firebase:firebase-messaging). The real base class receives pushes from Google Play
 * services, which do not exist on this JVM/Robolectric host. Here it is a plain Service: the host
 * delivers a push by calling onMessageReceived on the service (e.g. one set up with Robolectric)
 * with a message made by RemoteMessage.Builder.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
