// Stands in for FirebaseUI Auth (com.firebase.ui.auth), which is not served here. There is no
// sign-in screen: the intent only names it, and the host signs a user in with
// FirebaseAuth.signInForHost. signOut signs FirebaseAuth out.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() { return INSTANCE; }

    public SignInIntentBuilder createSignInIntentBuilder() { return new SignInIntentBuilder(); }

    /**
     * Completes at once; FirebaseUI's sign-out task finishes only after provider sign-outs such as
     * Google's.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    // A sign-in method offered on the screen.
    public static class IdpConfig {
        public static class EmailBuilder {
            public IdpConfig build() { return new IdpConfig(); }
        }

        public static class GoogleBuilder {
            public IdpConfig build() { return new IdpConfig(); }
        }
    }

    // The screen's look and methods are not kept, as no screen is shown.
    public static class SignInIntentBuilder {
        public SignInIntentBuilder setTheme(int theme) { return this; }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) { return this; }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) { return this; }

        public Intent build() { return new Intent("com.firebase.ui.auth.SIGN_IN"); }
    }
}
