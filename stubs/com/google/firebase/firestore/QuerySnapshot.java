// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which is not served
// here. The result of a query over the in-memory database.
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

/** The documents a query matched when it ran, in query order. Later writes don't change it. */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    public int size() {
        return documents.size();
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
