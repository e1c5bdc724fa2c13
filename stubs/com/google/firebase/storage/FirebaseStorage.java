// Stands in for Firebase Storage (com.google.firebase.storage), which is not served here. There is
// no bucket: objects are plain files under <app files dir>/firebase-storage/<path>.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.app.Application;
import android.net.Uri;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() { return INSTANCE; }

    // The root of the storage folder.
    public StorageReference getReference() {
        return new StorageReference(root());
    }

    // Takes a url that getDownloadUrl gave out: a file: url inside the storage folder.
    public StorageReference getReferenceFromUrl(String url) {
        return new StorageReference(new File(Uri.parse(url).getPath()));
    }

    // Looked up on each call, as the application (and its files dir) differs from test to test.
    static Application app() {
        return ActivityThread.currentApplication();
    }

    static File root() {
        return new File(app().getFilesDir(), "firebase-storage");
    }
}
