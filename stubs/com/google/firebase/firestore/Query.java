// Stand-in for Cloud Firestore's Query (the online database): filters and orders the documents of one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {

    public enum Direction { ASCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final Predicate<DocumentSnapshot> filter;
    private final Comparator<DocumentSnapshot> order;

    Query(FirebaseFirestore firestore, String path, Predicate<DocumentSnapshot> filter, Comparator<DocumentSnapshot> order) {
        this.firestore = firestore;
        this.path = path;
        this.filter = filter;
        this.order = order;
    }

    public Query whereEqualTo(String field, Object value) {
        // Objects.equals makes Integer 1, Long 1 and Double 1.0 unequal here, while Firestore
        // matches numbers by value.
        return new Query(firestore, path, filter.and(document -> Objects.equals(document.get(field), value)), order);
    }

    /** Documents without the field are left out, as Firestore does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Query orderBy(String field, Direction direction) {
        // A later orderBy replaces this order instead of breaking its ties as in Firestore, and
        // values of mixed types make the sort fail.
        return new Query(firestore, path, filter.and(document -> document.get(field) != null),
                Comparator.comparing(document -> (Comparable) document.get(field)));
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.answer(() -> {
            List<QueryDocumentSnapshot> result = new ArrayList<>();
            String prefix = path + "/";
            for (Map.Entry<String, Map<String, Object>> entry : firestore.documents.subMap(prefix, prefix + '\uffff').entrySet()) {
                String id = entry.getKey().substring(prefix.length());
                QueryDocumentSnapshot document = new QueryDocumentSnapshot(id, entry.getValue());
                // deeper paths belong to sub-collections
                if (!id.contains("/") && filter.test(document)) {
                    result.add(document);
                }
            }
            if (order != null) {
                result.sort(order);
            }
            return new QuerySnapshot(result);
        });
    }
}
