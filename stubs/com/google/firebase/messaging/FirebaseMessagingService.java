// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served by any
// registry here): nothing arrives from a server; a caller (e.g. a test) builds a RemoteMessage and
// hands it to onMessageReceived. Only the members the app calls.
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

    /**
     * No token is ever issued here.
     */
    public void onNewToken(String token) {
    }
}
