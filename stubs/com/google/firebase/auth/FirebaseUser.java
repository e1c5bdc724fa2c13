// Stands in for Firebase Authentication's FirebaseUser (not served here): the signed-in user's
// details, kept in memory. Made by FirebaseAuth.signInForHost.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private String displayName;
    private Uri photoUrl;

    FirebaseUser(String uid, String displayName, String email, Uri photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getUid() { return uid; }

    public String getDisplayName() { return displayName; }

    public Uri getPhotoUrl() { return photoUrl; }

    public String getEmail() { return email; }

    // Applies the request's name and photo. A null name leaves the name as it is; a photo that was
    // set replaces the photo, and a photo set to null removes it.
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayName != null)
            displayName = request.displayName;
        if (request.photoUriSet)
            photoUrl = request.photoUri;
        // The task is already complete when returned, unlike Firebase, whose update finishes only
        // after the server answers.
        return Tasks.forResult(null);
    }

    // The details here are already the latest, so there is nothing to fetch.
    public Task<Void> reload() { return Tasks.forResult(null); }
}
