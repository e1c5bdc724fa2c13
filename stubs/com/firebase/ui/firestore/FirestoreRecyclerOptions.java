// Stand-in for FirebaseUI-firestore (com.firebaseui:firebase-ui-firestore), which is not served
// here. Holds the query and model class a FirestoreRecyclerAdapter lists.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.Query;

/** The query whose documents an adapter shows, and the class each document is read into. */
public final class FirestoreRecyclerOptions<T> {
    final Query query;
    final Class<T> modelClass;

    private FirestoreRecyclerOptions(Query query, Class<T> modelClass) {
        this.query = query;
        this.modelClass = modelClass;
    }

    /** Builds options; call setQuery before build. */
    public static final class Builder<T> {
        private Query query;
        private Class<T> modelClass;

        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            this.query = query;
            this.modelClass = modelClass;
            return this;
        }

        /**
         * Nothing checks that setQuery was called; FirebaseUI's build throws when it was not.
         */
        public FirestoreRecyclerOptions<T> build() {
            return new FirestoreRecyclerOptions<>(query, modelClass);
        }
    }
}
