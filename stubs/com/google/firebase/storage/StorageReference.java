// Stands in for Firebase Storage's StorageReference (not served here): a reference names a file in
// the local storage folder (see FirebaseStorage) instead of an object in a bucket.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    // Copies the bytes the uri names into this object's file, replacing an earlier copy. A
    // missing or unreadable source fails the task.
    public UploadTask putFile(Uri uri) {
        // The copy runs on the calling thread before putFile returns, unlike Firebase, which
        // uploads in the background.
        try (InputStream in = open(uri)) {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; )
                    out.write(buffer, 0, n);
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new UploadTask(Tasks.<UploadTask.TaskSnapshot>forException(e));
        }
    }

    // file: is read directly, anything else through the application's ContentResolver.
    private static InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()))
            return new FileInputStream(uri.getPath());
        InputStream in = FirebaseStorage.app().getContentResolver().openInputStream(uri);
        if (in == null)
            throw new FileNotFoundException("Cannot open " + uri);
        return in;
    }

    // A file: url of the stored copy, so Picasso can load it.
    public Task<Uri> getDownloadUrl() {
        if (!file.isFile())
            return Tasks.forException(new FileNotFoundException("Object does not exist at location " + file));
        return Tasks.forResult(Uri.fromFile(file));
    }

    public Task<Void> delete() {
        if (!file.isFile() || !file.delete())
            return Tasks.forException(new FileNotFoundException("Object does not exist at location " + file));
        return Tasks.forResult(null);
    }
}
