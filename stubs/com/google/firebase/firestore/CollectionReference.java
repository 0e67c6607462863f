// Stand-in for Cloud Firestore's client: a collection of the in-memory database.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference extends Query {
    CollectionReference(List<Map<String, Object>> documents) {
        super(documents, null, Direction.ASCENDING);
    }

    /** Stores a copy of the fields as a new document of this collection. */
    public void add(Map<String, Object> data) {
        documents.add(new HashMap<>(data));
    }
}
