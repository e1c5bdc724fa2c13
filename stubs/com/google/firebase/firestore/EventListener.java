// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which is not served
// here. The callback of a snapshot listener.
package com.google.firebase.firestore;

/** Receives each snapshot on the main thread; exactly one of value and e is non-null. */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException e);
}
