// Stands in for Firebase Storage's UploadTask (not served here): it wraps the finished task that
// StorageReference.putFile made, and its adders return this UploadTask so calls chain.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Unlike Firebase's UploadTask, this class is not a Task, so only these two adders are available.
 */
public class UploadTask {
    // What a finished upload hands its success listeners.
    public static class TaskSnapshot {
        TaskSnapshot() { }
    }

    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    // Like Task's: the listener is dropped when the activity stops.
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }
}
