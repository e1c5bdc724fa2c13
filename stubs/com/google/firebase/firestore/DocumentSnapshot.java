// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which is not served
// here. A copy of one document of the in-memory database.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

/** One document's id and fields as they were when the snapshot was taken. */
public class DocumentSnapshot {
    private final String id;
    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /**
     * Builds a bean with its no-arg constructor, then calls each setter whose property is
     * stored: setUser_id gets "user_id", setPublic gets "public". Others keep their defaults.
     */
    public <T> T toObject(Class<T> valueType) {
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            // Public fields and annotations are ignored, unlike Firestore's mapper.
            T bean = constructor.newInstance();
            for (Method m : valueType.getMethods()) {
                String n = m.getName();
                if (!n.startsWith("set") || n.length() < 4 || m.getParameterTypes().length != 1
                        || Modifier.isStatic(m.getModifiers())) {
                    continue;
                }
                String prop = FirebaseFirestore.decapitalize(n.substring(3));
                Class<?> type = m.getParameterTypes()[0];
                Object value = data.get(prop);
                if (data.containsKey(prop) && !(value == null && type.isPrimitive())) {
                    m.invoke(bean, convert(value, type));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + valueType.getName(), e);
        }
    }

    /** Fits stored numbers (Long, Double) to the setter's type; invoke rejects other mismatches. */
    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        // Firestore's mapper rejects a fraction or an out-of-range value for an int or long
        // property; here 2.5 becomes 2 and an oversized Long wraps through intValue().
        return type == long.class || type == Long.class ? (Object) n.longValue()
                : type == int.class || type == Integer.class ? (Object) n.intValue()
                : type == double.class || type == Double.class ? (Object) n.doubleValue() : value;
    }
}
