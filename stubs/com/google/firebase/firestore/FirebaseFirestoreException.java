// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which is not served
// here. The error a failed read or write reports.
package com.google.firebase.firestore;

/** Reports a failed Firestore operation, e.g. an update of a document that doesn't exist. */
public class FirebaseFirestoreException extends Exception {
    /**
     * Unlike Firestore's, it carries no error Code.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
