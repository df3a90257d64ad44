// Stand-in for the Firestore SDK class FirebaseFirestore. The real client needs Google's servers and
// Play services; here one in-memory store per process plays the server, and this instance is both
// client and store. Writes apply at once; Task listeners and snapshot listeners run on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Documents by full path ("coll/doc/sub/doc"), each a normalised field map. */
    private final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore() {}

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        // The settings are only stored and change nothing here. The SDK throws
        // IllegalStateException when different settings are set after the instance has been used,
        // and this stub never does.
        this.settings = settings;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, checkPath(collectionPath));
    }

    public Query collectionGroup(String collectionId) {
        return new Query(this, null, checkPath(collectionId));
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        try {
            TResult result;
            synchronized (docs) {
                Transaction transaction = new Transaction(this);
                // The function runs once, on the calling thread and while holding the store lock,
                // so the task is already complete when it is returned. The SDK runs it on a
                // background thread and may run it again when documents it read change.
                result = updateFunction.apply(transaction);
                commit(transaction.writes);
            }
            source.setResult(result);
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    // ---- store (package-private) ----

    static String checkPath(String path) {
        // Only null, empty, slash-edged and double-slash paths are rejected. The SDK also checks
        // the segment count (odd for a collection, even for a document, a single segment for a
        // collection group id), and none of that is checked here.
        if (path == null || path.isEmpty() || path.startsWith("/") || path.endsWith("/") || path.contains("//")) {
            throw new IllegalArgumentException("Invalid path: '" + path + "'. Path must be a non-empty string without empty segments");
        }
        return path;
    }

    static String autoId() {
        StringBuilder id = new StringBuilder(20);
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return id.toString();
    }

    static <T> Task<T> completed(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        if (error != null) source.setException(error); else source.setResult(result);
        return source.getTask();
    }

    Task<Void> write(List<Write> writes) {
        try {
            commit(writes);
            return completed(null, null);
        } catch (FirebaseFirestoreException e) {
            return completed(null, e);
        }
    }

    DocumentSnapshot read(DocumentReference ref) {
        synchronized (docs) {
            Map<String, Object> data = docs.get(ref.getPath());
            return new DocumentSnapshot(ref, data == null ? null : copy(data));
        }
    }

    List<QueryDocumentSnapshot> run(Query query) {
        synchronized (docs) {
            List<QueryDocumentSnapshot> result = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                if (query.matches(e.getKey(), e.getValue())) {
                    result.add(new QueryDocumentSnapshot(new DocumentReference(this, e.getKey()), copy(e.getValue())));
                }
            }
            return query.sortAndLimit(result);
        }
    }

    /** Applies the writes all or none: each is first staged over the current state, then stored. */
    private void commit(List<Write> writes) throws FirebaseFirestoreException {
        synchronized (docs) {
            Timestamp now = Timestamp.now();
            Map<String, Map<String, Object>> staged = new LinkedHashMap<>();
            for (Write w : writes) {
                Map<String, Object> current = staged.containsKey(w.path) ? staged.get(w.path) : docs.get(w.path);
                staged.put(w.path, w.apply(current == null ? null : copy(current), now));
            }
            for (Map.Entry<String, Map<String, Object>> e : staged.entrySet()) {
                if (e.getValue() == null) docs.remove(e.getKey()); else docs.put(e.getKey(), e.getValue());
            }
            for (Watch watch : new ArrayList<>(watches)) watch.refresh(false);
        }
    }

    ListenerRegistration watch(Object target, EventListener<?> listener) {
        Watch watch = new Watch(target, listener);
        synchronized (docs) {
            watches.add(watch);
            watch.refresh(true);
        }
        return watch;
    }

    /** A snapshot listener: delivers the first snapshot, then each one that differs from the last. */
    private final class Watch implements ListenerRegistration {
        private final Object target;
        private final EventListener<Object> listener;
        private Object lastSignature;
        private volatile boolean removed;

        @SuppressWarnings("unchecked")
        Watch(Object target, EventListener<?> listener) {
            this.target = target;
            this.listener = (EventListener<Object>) listener;
        }

        void refresh(boolean first) {
            Object snapshot;
            Object signature;
            if (target instanceof DocumentReference) {
                DocumentSnapshot doc = read((DocumentReference) target);
                snapshot = doc;
                signature = doc.signature();
            } else {
                QuerySnapshot qs = new QuerySnapshot(run((Query) target));
                snapshot = qs;
                signature = qs.signature();
            }
            if (!first && signature.equals(lastSignature)) return;
            lastSignature = signature;
            main.post(() -> {
                if (!removed) listener.onEvent(snapshot, null);
            });
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (docs) {
                watches.remove(this);
            }
        }
    }

    // ---- writes ----

    /** One write to one document: maps the current data (null when absent) to the new data. */
    abstract static class Write {
        final String path;

        Write(String path) {
            this.path = path;
        }

        abstract Map<String, Object> apply(Map<String, Object> current, Timestamp now) throws FirebaseFirestoreException;

        /** The data must be a map of fields (the SDK would also map a plain object; the app passes maps). */
        static Write set(DocumentReference ref, Object fields, boolean merge) {
            if (!(fields instanceof Map)) {
                throw new IllegalArgumentException("Could not serialize object. Unsupported type: " + fields.getClass().getName());
            }
            Map<String, Object> data = asMap(fields);
            return new Write(ref.getPath()) {
                @Override
                Map<String, Object> apply(Map<String, Object> current, Timestamp now) {
                    Map<String, Object> old = current == null ? new LinkedHashMap<>() : current;
                    return merge ? mergeInto(old, data, now) : resolveMap(data, old, now);
                }
            };
        }

        static Write update(DocumentReference ref, Map<String, Object> fields) {
            return new Write(ref.getPath()) {
                @Override
                Map<String, Object> apply(Map<String, Object> current, Timestamp now) throws FirebaseFirestoreException {
                    if (current == null) {
                        throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path,
                                FirebaseFirestoreException.Code.NOT_FOUND);
                    }
                    for (Map.Entry<String, Object> e : fields.entrySet()) {
                        String[] parts = e.getKey().split("\\.");
                        Map<String, Object> parent = current;
                        for (int i = 0; i < parts.length - 1; i++) {
                            Object child = parent.get(parts[i]);
                            if (!(child instanceof Map)) {
                                child = new LinkedHashMap<String, Object>();
                                parent.put(parts[i], child);
                            }
                            parent = asMap(child);
                        }
                        String last = parts[parts.length - 1];
                        parent.put(last, resolve(e.getValue(), parent.get(last), now));
                    }
                    return current;
                }
            };
        }

        static Write delete(DocumentReference ref) {
            return new Write(ref.getPath()) {
                @Override
                Map<String, Object> apply(Map<String, Object> current, Timestamp now) {
                    return null;
                }
            };
        }
    }

    static Map<String, Object> pairs(String field, Object value, Object[] more) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(field, value);
        for (int i = 0; i + 1 < more.length; i += 2) map.put((String) more[i], more[i + 1]);
        return map;
    }

    // ---- values, normalised as the server stores them ----

    /** Marks a field that a document does not have (a stored null is a value). */
    static final Object MISSING = new Object();

    /** The value at a dotted field path ("auth.email"), or MISSING. */
    static Object lookup(Map<String, Object> data, String fieldPath) {
        Object current = data;
        for (String part : fieldPath.split("\\.")) {
            if (!(current instanceof Map) || !asMap(current).containsKey(part)) return MISSING;
            current = asMap(current).get(part);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    private static Map<String, Object> mergeInto(Map<String, Object> target, Map<String, Object> data, Timestamp now) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object old = target.get(e.getKey());
            if (e.getValue() instanceof Map && old instanceof Map) {
                target.put(e.getKey(), mergeInto(asMap(old), asMap(e.getValue()), now));
            } else {
                target.put(e.getKey(), resolve(e.getValue(), old, now));
            }
        }
        return target;
    }

    private static Map<String, Object> resolveMap(Map<?, ?> data, Object old, Timestamp now) {
        Map<String, Object> oldMap = old instanceof Map ? asMap(old) : null;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : data.entrySet()) {
            String key = String.valueOf(e.getKey());
            out.put(key, resolve(e.getValue(), oldMap == null ? null : oldMap.get(key), now));
        }
        return out;
    }

    /** Resolves field transforms against the old value and normalises the rest. */
    static Object resolve(Object value, Object old, Timestamp now) {
        if (value instanceof FieldValue) return ((FieldValue) value).apply(old, now);
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof Map) return resolveMap((Map<?, ?>) value, old, now);
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            // Items are resolved with no old value, so a serverTimestamp sentinel in a list
            // becomes the commit time and an increment becomes its operand. The SDK instead
            // rejects FieldValue sentinels and nested lists inside arrays.
            for (Object item : (List<?>) value) out.add(resolve(item, null, now));
            return out;
        }
        // A DocumentReference given as a field value ends here with IllegalArgumentException,
        // though the SDK stores references as a field type.
        throw new IllegalArgumentException("Could not serialize object. Unsupported type: " + value.getClass().getName());
    }

    /** Deep copy of stored data (maps and lists; the other stored values are immutable). */
    static Map<String, Object> copy(Map<String, Object> data) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) out.put(e.getKey(), copyValue(e.getValue()));
        return out;
    }

    static Object copyValue(Object value) {
        if (value instanceof Map) return copy(asMap(value));
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) out.add(copyValue(item));
            return out;
        }
        return value;
    }
}
