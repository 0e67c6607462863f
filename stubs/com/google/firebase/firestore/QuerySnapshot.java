// Stand-in for Cloud Firestore's client: the documents a query returned, in its order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents = new ArrayList<>();

    QuerySnapshot(List<Map<String, Object>> documents) {
        for (Map<String, Object> data : documents) {
            this.documents.add(new QueryDocumentSnapshot(data));
        }
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
