// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which no registry here serves:
// a plain android.app.Service with the callbacks the app overrides. Nothing delivers messages to
// it; a test or the host calls the callbacks itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
