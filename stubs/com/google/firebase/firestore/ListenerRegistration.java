// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which is not served
// here. The handle of a snapshot listener.
package com.google.firebase.firestore;

/** Returned by Query.addSnapshotListener. After remove() the listener gets no further events. */
public interface ListenerRegistration {
    void remove();
}
