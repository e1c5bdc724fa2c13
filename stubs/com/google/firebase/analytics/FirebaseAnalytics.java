// Stands in for Firebase Analytics (com.google.firebase.analytics), which is not served here.
// Nothing is sent: each event name is written to the log (tag "FirebaseAnalytics", the message is
// the name), where a test can read it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

    public void logEvent(String name, Bundle params) {
        // The params bundle is dropped; Firebase sends it with the event.
        Log.i("FirebaseAnalytics", name);
    }
}
