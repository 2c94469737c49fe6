// Stand-in for Cloud Firestore's DocumentSnapshot (the online database): a copy of one document as read.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    private final Map<String, Object> fields;

    /** fields null: there is no such document. */
    DocumentSnapshot(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = fields == null ? null : new HashMap<>(fields);
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return fields != null;
    }

    public Object get(String field) {
        return fields == null ? null : fields.get(field);
    }

    /** A new object (public no-arg constructor) with its fields set by name; null if there is no such document. */
    public <T> T toObject(Class<T> valueClass) {
        if (fields == null) {
            return null;
        }
        try {
            T object = valueClass.getConstructor().newInstance();
            for (Field field : valueClass.getDeclaredFields()) {
                Object value = fields.get(field.getName());
                if (value == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                if (field.getType() == int.class) {
                    value = ((Number) value).intValue();
                }
                field.setAccessible(true);
                field.set(object, value);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map to " + valueClass.getName(), e);
        }
    }
}
