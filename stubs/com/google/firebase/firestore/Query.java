// Stand-in for Cloud Firestore's client: a query of a collection of the in-memory database.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final List<Map<String, Object>> documents;
    private final String orderField;
    private final Direction direction;

    Query(List<Map<String, Object>> documents, String orderField, Direction direction) {
        this.documents = documents;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(documents, field, direction);
    }

    /**
     * Runs the query; as with the real client, the result reaches the listeners on the main
     * looper after this returns. Documents that lack the order field are left out.
     */
    public Task<QuerySnapshot> get() {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> document : documents) {
            if (orderField == null || document.get(orderField) != null) {
                result.add(document);
            }
        }
        if (orderField != null) {
            Comparator<Map<String, Object>> order = (a, b) -> compare(a.get(orderField), b.get(orderField));
            result.sort(direction == Direction.ASCENDING ? order : order.reversed());
        }
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(new QuerySnapshot(result)));
        return source.getTask();
    }

    /** Numbers compare as numbers and come before other values, which compare as text. */
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Number || b instanceof Number) {
            return a instanceof Number ? -1 : 1;
        }
        return a.toString().compareTo(b.toString());
    }
}
