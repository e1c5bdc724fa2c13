// Stands in for Firebase Authentication's UserProfileChangeRequest (not served here): the new name
// and photo that FirebaseUser.updateProfile applies.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Unlike Firebase's class, this one has no public getDisplayName or getPhotoUri; FirebaseUser
 * reads the package-private fields.
 */
public class UserProfileChangeRequest {
    final String displayName;
    final Uri photoUri;
    // Whether setPhotoUri was called: a photo set to null removes the user's photo.
    final boolean photoUriSet;

    private UserProfileChangeRequest(String displayName, Uri photoUri, boolean photoUriSet) {
        this.displayName = displayName;
        this.photoUri = photoUri;
        this.photoUriSet = photoUriSet;
    }

    public static class Builder {
        private String displayName;
        private Uri photoUri;
        private boolean photoUriSet;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            this.photoUriSet = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName, photoUri, photoUriSet);
        }
    }
}
