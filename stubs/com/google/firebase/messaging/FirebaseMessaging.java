// Stands in for Firebase Cloud Messaging (com.google.firebase.messaging), which is not served here.
// No push service is reached: a subscription is recorded in the log (tag "FirebaseMessaging",
// message "subscribeToTopic <topic>"), where a test can read it.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribeToTopic " + topic);
        return Tasks.forResult(null);
    }
}
