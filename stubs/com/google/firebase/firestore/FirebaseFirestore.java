// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which is not served
// here. Instead of a cloud database it keeps one in-memory database per process, lost when the
// process ends.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The database: collections by path ("a" or "a/doc/b"), each holding documents in insertion
 * order. All access is synchronized on this instance; snapshot listeners run on the main looper.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, LinkedHashMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Watch> watches = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(this, name);
    }

    private LinkedHashMap<String, Map<String, Object>> docs(String path) {
        if (!collections.containsKey(path)) {
            collections.put(path, new LinkedHashMap<String, Map<String, Object>>());
        }
        return collections.get(path);
    }

    synchronized void put(String path, String id, Map<String, Object> data) {
        docs(path).put(id, data);
        changed(path);
    }

    /** Sets one field of an existing document; false if there is no such document. */
    synchronized boolean update(String path, String id, String field, Object value) {
        Map<String, Object> data = docs(path).get(id);
        if (data != null) {
            data.put(field, normalize(value));
            changed(path);
        }
        return data != null;
    }

    synchronized void remove(String path, String id) {
        docs(path).remove(id);
        changed(path);
    }

    /**
     * The query's matching documents, copied, in insertion order or sorted by its orderBy fields.
     */
    synchronized QuerySnapshot run(final Query query) {
        List<DocumentSnapshot> hits = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : docs(query.path).entrySet()) {
            if (query.matches(e.getValue())) {
                hits.add(new DocumentSnapshot(e.getKey(), new HashMap<>(e.getValue())));
            }
        }
        // Ties keep insertion order, and so do queries without orderBy, where Firestore orders by
        // document id.
        Collections.sort(hits, new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                return query.compare(a.data, b.data);
            }
        });
        return new QuerySnapshot(hits);
    }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Watch watch = new Watch(query, listener);
        watches.add(watch);
        watch.post(run(query));
        return watch;
    }

    private void changed(String path) {
        for (Watch w : watches) {
            if (w.query.path.equals(path)) {
                // Every write to the collection posts a snapshot, even one that leaves this
                // query's results unchanged, where Firestore raises no event.
                w.post(run(w.query));
            }
        }
    }

    /** Stores whole numbers as Long and fractions as Double, as Firestore does. */
    static Object normalize(Object v) {
        return v instanceof Integer || v instanceof Short || v instanceof Byte ? (Object) ((Number) v).longValue()
                : v instanceof Float ? (Object) ((Float) v).doubleValue() : v;
    }

    static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** Orders null, then booleans, numbers, strings, then any other values (unordered). */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int r = Integer.compare(rank(a), rank(b));
        if (r != 0 || rank(a) == 0 || rank(a) == 4) {
            return r;
        } else if (a instanceof Number && !(a instanceof Long && b instanceof Long)) {
            // Double.compare puts NaN after all numbers, whereas Firestore orders NaN before them.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    /** Equality for whereEqualTo: 1 and 1L are equal; other values by equals(). */
    static boolean same(Object a, Object b) {
        return compare(a, b) == 0 && (rank(a) < 4 || a.equals(b));
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    /**
     * A registered snapshot listener. Events posted before remove() but not yet run are dropped.
     */
    private final class Watch implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        volatile boolean active = true;

        Watch(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void post(final QuerySnapshot snapshot) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        // No error is ever delivered here, so e is always null.
                        listener.onEvent(snapshot, null);
                    }
                }
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (FirebaseFirestore.this) {
                watches.remove(this);
            }
        }
    }
}
