// Stand-in for Cloud Firestore's DocumentReference (the online database): reads and writes one document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.answer(() -> new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), firestore.documents.get(path)));
    }

    /** Stores the object's fields by name, replacing the document. */
    public Task<Void> set(Object data) {
        // Unlike Firestore, which maps public fields and getters and stores a Map's own entries,
        // this copies every non-static declared field, private ones included.
        return FirebaseFirestore.answer(() -> {
            Map<String, Object> fields = new HashMap<>();
            for (Field field : data.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.put(field.getName(), field.get(data));
                }
            }
            firestore.documents.put(path, fields);
            return null;
        });
    }

    public Task<Void> update(String field, Object value) {
        return FirebaseFirestore.answer(() -> {
            Map<String, Object> fields = firestore.documents.get(path);
            if (fields == null) {
                throw new Exception("NOT_FOUND: No document to update: " + path);
            }
            fields.put(field, value);
            return null;
        });
    }

    public Task<Void> delete() {
        return FirebaseFirestore.answer(() -> {
            firestore.documents.remove(path);
            return null;
        });
    }
}
