// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which is not served
// here. Writes one document of the in-memory database instead of a server.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A document id within a collection. Writes apply at once; the returned tasks are already
 * complete and their listeners run on the main looper.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    /**
     * Replaces the document with the bean's properties, read through its public getters:
     * getUser_id() is stored as "user_id", isPublic() as "public".
     */
    public Task<Void> set(Object pojo) {
        // Only public getters are read: unlike Firestore's mapper, public fields and annotations
        // such as @Exclude or @PropertyName are ignored, and nested beans are stored as objects,
        // not maps.
        Map<String, Object> data = new LinkedHashMap<>();
        try {
            for (Method m : pojo.getClass().getMethods()) {
                String n = m.getName();
                Class<?> r = m.getReturnType();
                int skip = n.startsWith("get") && r != void.class ? 3
                        : n.startsWith("is") && (r == boolean.class || r == Boolean.class) ? 2 : 0;
                if (skip > 0 && n.length() > skip && m.getParameterTypes().length == 0
                        && !Modifier.isStatic(m.getModifiers()) && m.getDeclaringClass() != Object.class) {
                    data.put(FirebaseFirestore.decapitalize(n.substring(skip)), FirebaseFirestore.normalize(m.invoke(pojo)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of class " + pojo.getClass().getName(), e);
        }
        firestore.put(collectionPath, id, data);
        return Tasks.forResult(null);
    }

    /** Sets one field. Fails with FirebaseFirestoreException if the document doesn't exist. */
    public Task<Void> update(String field, Object value) {
        // A dotted field name is stored as one literal key, not as a nested path as in Firestore.
        if (!firestore.update(collectionPath, id, field, value)) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "NOT_FOUND: No document to update: " + collectionPath + "/" + id));
        }
        return Tasks.forResult(null);
    }

    /** Removes the document if present (succeeds either way). Its sub-collections stay. */
    public Task<Void> delete() {
        firestore.remove(collectionPath, id);
        return Tasks.forResult(null);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(firestore, collectionPath + "/" + id + "/" + name);
    }
}
