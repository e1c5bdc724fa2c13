// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which is not served
// here. Filters and sorts one collection of the in-memory database instead of querying a server.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A query over one collection: equality filters, then sort fields. Each call returns a new Query.
 */
public class Query {
    /** Sort order of orderBy. */
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters = new ArrayList<>();
    private final List<Object[]> orders = new ArrayList<>();

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(firestore, path);
        q.filters.addAll(filters);
        q.orders.addAll(orders);
        return q;
    }

    /** Keeps documents whose field holds a value equal to value (1 and 1L are equal). */
    public Query whereEqualTo(String field, Object value) {
        Query q = copy();
        q.filters.add(new Object[]{field, FirebaseFirestore.normalize(value)});
        return q;
    }

    /** Sorts by field: null, then booleans, numbers, strings. Missing fields count as null. */
    public Query orderBy(String field, Direction direction) {
        // Firestore instead leaves out documents that lack an orderBy field.
        Query q = copy();
        q.orders.add(new Object[]{field, direction});
        return q;
    }

    /** Runs the query once. The task is already complete; its listeners run on the main looper. */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(firestore.run(this));
    }

    /**
     * Delivers the current results, then new results after each write to this collection,
     * all on the main looper, until the registration is removed.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    boolean matches(Map<String, Object> data) {
        for (Object[] f : filters) {
            String field = (String) f[0];
            if (!data.containsKey(field) || !FirebaseFirestore.same(data.get(field), f[1])) {
                return false;
            }
        }
        return true;
    }

    int compare(Map<String, Object> a, Map<String, Object> b) {
        for (Object[] o : orders) {
            int c = FirebaseFirestore.compare(a.get((String) o[0]), b.get((String) o[0]));
            if (c != 0) {
                return o[1] == Direction.DESCENDING ? -c : c;
            }
        }
        return 0;
    }
}
