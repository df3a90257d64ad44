// Stand-in for the Firestore SDK class Query. The real client needs Google's servers and Play services;
// here one in-memory store per process (FirebaseFirestore) plays the server and runs the query as the
// server would: filters, then orderBy (documents without an ordered field are left out), then limit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Builds an immutable query: each whereEqualTo, whereNotEqualTo, orderBy or limit call returns a
 * new Query holding copies of the filters, orders and limit. matches keeps the documents whose
 * parent is the collection path, or, when that path is null, whose parent collection id is the
 * group id. sortAndLimit then orders those documents and trims them to the limit.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    /** The collection's full path, or null for a collection group query. */
    final String collectionPath;
    /** The collection id of a collection group query. */
    private final String groupId;
    private final List<Object[]> filters = new ArrayList<>(); // {field, equal?, value}
    private final List<Object[]> orders = new ArrayList<>(); // {field, direction}
    private long limit = -1;

    Query(FirebaseFirestore firestore, String collectionPath, String groupId) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.groupId = groupId;
    }

    private Query copy() {
        Query q = new Query(firestore, collectionPath, groupId);
        q.filters.addAll(filters);
        q.orders.addAll(orders);
        q.limit = limit;
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        Query q = copy();
        q.filters.add(new Object[] {field, true, FirebaseFirestore.resolve(value, null, null)});
        return q;
    }

    public Query whereNotEqualTo(String field, Object value) {
        Query q = copy();
        q.filters.add(new Object[] {field, false, FirebaseFirestore.resolve(value, null, null)});
        return q;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orders.add(new Object[] {field, direction});
        return q;
    }

    /**
     * Unlike the SDK, which throws IllegalArgumentException for a limit below one, this stub takes
     * any value: a negative limit means no limit, and zero gives an empty result.
     */
    public Query limit(long limit) {
        Query q = copy();
        q.limit = limit;
        return q;
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.completed(new QuerySnapshot(firestore.run(this)), null);
    }

    /** Cache and server are the same store here, so every source reads it. */
    public Task<QuerySnapshot> get(Source source) {
        return get();
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.watch(this, listener);
    }

    // ---- evaluation (package-private, called by the store) ----

    boolean matches(String path, Map<String, Object> data) {
        String parent = path.substring(0, path.lastIndexOf('/'));
        if (collectionPath != null ? !parent.equals(collectionPath)
                : !parent.substring(parent.lastIndexOf('/') + 1).equals(groupId)) {
            return false;
        }
        for (Object[] f : filters) {
            Object value = FirebaseFirestore.lookup(data, (String) f[0]);
            if ((Boolean) f[1]) {
                if (value == FirebaseFirestore.MISSING || compareValues(value, f[2]) != 0) return false;
            } else {
                // Like the server, != leaves out documents where the field is missing or null.
                if (value == FirebaseFirestore.MISSING || value == null || compareValues(value, f[2]) == 0) return false;
            }
        }
        for (Object[] o : orders) {
            if (FirebaseFirestore.lookup(data, (String) o[0]) == FirebaseFirestore.MISSING) return false;
        }
        return true;
    }

    List<QueryDocumentSnapshot> sortAndLimit(List<QueryDocumentSnapshot> docs) {
        Comparator<QueryDocumentSnapshot> byKey = (a, b) -> comparePaths(a.getReference().getPath(), b.getReference().getPath());
        Comparator<QueryDocumentSnapshot> order = null;
        for (Object[] o : orders) {
            String field = (String) o[0];
            Comparator<QueryDocumentSnapshot> c = (a, b) -> compareValues(a.get(field), b.get(field));
            if (o[1] == Direction.DESCENDING) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        // Ties go by document path, in the direction of the last orderBy.
        if (!orders.isEmpty() && orders.get(orders.size() - 1)[1] == Direction.DESCENDING) byKey = byKey.reversed();
        docs.sort(order == null ? byKey : order.thenComparing(byKey));
        if (limit >= 0 && docs.size() > limit) return new ArrayList<>(docs.subList(0, (int) limit));
        return docs;
    }

    private static int comparePaths(String a, String b) {
        String[] x = a.split("/");
        String[] y = b.split("/");
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            int c = x[i].compareTo(y[i]);
            if (c != 0) return c;
        }
        return Integer.compare(x.length, y.length);
    }

    private static int typeRank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6; // map
    }

    /** The server's value order: null < booleans < numbers < timestamps < strings < arrays < maps. */
    static int compareValues(Object a, Object b) {
        int ra = typeRank(a);
        int rb = typeRank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
                // Double.compare puts NaN above every other number, while Firestore orders NaN
                // below all numbers, so results sorted on a field holding NaN differ from the
                // server's.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5: {
                List<?> x = (List<?>) a;
                List<?> y = (List<?>) b;
                for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                    int c = compareValues(x.get(i), y.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(x.size(), y.size());
            }
            default: {
                Map<String, Object> x = FirebaseFirestore.asMap(a);
                Map<String, Object> y = FirebaseFirestore.asMap(b);
                List<String> xk = new ArrayList<>(new TreeSet<>(x.keySet()));
                List<String> yk = new ArrayList<>(new TreeSet<>(y.keySet()));
                for (int i = 0; i < Math.min(xk.size(), yk.size()); i++) {
                    int c = xk.get(i).compareTo(yk.get(i));
                    if (c == 0) c = compareValues(x.get(xk.get(i)), y.get(yk.get(i)));
                    if (c != 0) return c;
                }
                return Integer.compare(xk.size(), yk.size());
            }
        }
    }
}
