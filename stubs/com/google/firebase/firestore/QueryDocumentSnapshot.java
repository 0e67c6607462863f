// Stand-in for Cloud Firestore's client: one document of a query's result.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {
    private final Map<String, Object> data;

    QueryDocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** The field's text, or null when the document lacks the field. */
    public String getString(String field) {
        return (String) data.get(field);
    }
}
