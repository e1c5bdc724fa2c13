// Stands in for Firebase Authentication (com.google.firebase.auth), which is not served here. No
// sign-in service is rebuilt: the host side (the start, a test) signs a user in with signInForHost,
// standing for the sign-in screen. Listeners are called on the main looper, as Firebase calls them.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    /**
     * Needs no FirebaseApp; Firebase's getInstance throws when the default app is not initialized.
     */
    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return currentUser; }

    // The listener hears the current state at once, then each sign-in and sign-out.
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notifyLater(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    /**
     * Not part of Firebase: the host's or a test's stand-in for the sign-in screen. Makes a user
     * with these details the current user (replacing any other) and tells the listeners.
     */
    public FirebaseUser signInForHost(String uid, String displayName, String email, Uri photoUrl) {
        currentUser = new FirebaseUser(uid, displayName, email, photoUrl);
        notifyListeners();
        return currentUser;
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners)
            notifyLater(listener);
    }

    // Posted to the main looper; a listener removed before then is not called.
    private void notifyLater(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener))
                    listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }
}
