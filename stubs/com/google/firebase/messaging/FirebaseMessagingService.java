// Stands in for Firebase Cloud Messaging's FirebaseMessagingService (not served here). Nothing
// delivers messages: the host creates the service and calls onMessageReceived off the main thread,
// as the push service does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) { }

    public void onDeletedMessages() { }
}
