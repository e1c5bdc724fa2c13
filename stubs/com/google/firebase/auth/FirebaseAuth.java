// Stands in for Firebase Authentication (com.google.firebase.auth), which is not served here. No
// sign-in service is rebuilt: the host side (the start, a test) signs a user in with signInForHost,
// standing for the sign-in screen. Listeners are called directly.
package com.google.firebase.auth;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return currentUser; }

    // The listener hears the current state at once, then each sign-in and sign-out.
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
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
        // A copy, as a listener may add or remove listeners.
        for (AuthStateListener listener : new ArrayList<>(listeners))
            listener.onAuthStateChanged(this);
    }
}
