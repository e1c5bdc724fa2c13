// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which is not served
// here. A collection of the in-memory database, named by its path.
package com.google.firebase.firestore;

/**
 * A collection, e.g. "global" or "global/doc/Comments". As a Query it matches all its documents.
 */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    /**
     * No null check here, unlike Firestore, which rejects a null id.
     */
    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path, id);
    }
}
