// Stand-in for the Firestore SDK class DocumentSnapshot. The real client needs Google's servers and
// Play services; here one in-memory store per process (FirebaseFirestore) plays the server. A snapshot
// holds its own copy of the document as it was when read.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    /** The document's fields, or null when it does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : FirebaseFirestore.copy(data);
    }

    /** The value at a field path ("a.b" reads into nested maps), or null when absent. */
    public Object get(String field) {
        if (data == null) return null;
        Object value = FirebaseFirestore.lookup(data, field);
        return value == FirebaseFirestore.MISSING ? null : FirebaseFirestore.copyValue(value);
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Long getLong(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }

    /** A new instance of the class (no-argument constructor) with its fields set by name. */
    public <T> T toObject(Class<T> valueType) {
        // No field annotated @DocumentId is filled with the document id here, as the SDK's mapper
        // does; the id only names the top level in error messages.
        return data == null ? null : valueType.cast(convert(data, valueType, getId()));
    }

    /** What listeners compare to tell whether a write changed this snapshot. */
    Object signature() {
        return Arrays.asList(reference.getPath(), data);
    }

    // ---- mapping stored values to Java types ----

    private static RuntimeException error(String where, String message) {
        return new RuntimeException("Could not deserialize object. " + message + " (found in field '" + where + "')");
    }

    private static Object convert(Object value, Type type, String where) {
        if (type instanceof WildcardType) return convert(value, ((WildcardType) type).getUpperBounds()[0], where);
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (value == null) return null;
            if (List.class.isAssignableFrom(raw) && value instanceof List) {
                List<Object> out = new ArrayList<>();
                for (Object item : (List<?>) value) out.add(convert(item, args[0], where));
                return out;
            }
            if (Map.class.isAssignableFrom(raw) && value instanceof Map) {
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : FirebaseFirestore.asMap(value).entrySet()) {
                    out.put(e.getKey(), convert(e.getValue(), args[1], where + "." + e.getKey()));
                }
                return out;
            }
            return convert(value, raw, where);
        }
        if (!(type instanceof Class)) return FirebaseFirestore.copyValue(value); // a type variable
        Class<?> c = (Class<?>) type;
        if (value == null) {
            if (c.isPrimitive()) throw error(where, "Null cannot be set to a field of type " + c.getName());
            return null;
        }
        if (c == Object.class) return FirebaseFirestore.copyValue(value);
        if (c == String.class) return expect(value, String.class, where);
        if (c == Boolean.class || c == boolean.class) return expect(value, Boolean.class, where);
        if (c == Integer.class || c == int.class) return (int) whole(value, Integer.MIN_VALUE, Integer.MAX_VALUE, where);
        if (c == Long.class || c == long.class) return whole(value, Long.MIN_VALUE, Long.MAX_VALUE, where);
        if (c == Short.class || c == short.class) return (short) whole(value, Short.MIN_VALUE, Short.MAX_VALUE, where);
        if (c == Byte.class || c == byte.class) return (byte) whole(value, Byte.MIN_VALUE, Byte.MAX_VALUE, where);
        if (c == Double.class || c == double.class) return expect(value, Number.class, where).doubleValue();
        if (c == Float.class || c == float.class) return expect(value, Number.class, where).floatValue();
        if (c == Timestamp.class) return value instanceof Date ? new Timestamp((Date) value) : expect(value, Timestamp.class, where);
        if (c == Date.class) return value instanceof Date ? value : expect(value, Timestamp.class, where).toDate();
        if (c.isEnum()) return enumValue(c, expect(value, String.class, where), where);
        if (List.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c)) {
            return FirebaseFirestore.copyValue(expect(value, c, where));
        }
        if (!(value instanceof Map)) throw error(where, "Can't convert " + value.getClass().getName() + " to " + c.getName());
        return bean(FirebaseFirestore.asMap(value), c, where);
    }

    private static <V> V expect(Object value, Class<V> type, String where) {
        if (!type.isInstance(value)) {
            throw error(where, "Failed to convert value of type " + value.getClass().getName() + " to " + type.getSimpleName());
        }
        return type.cast(value);
    }

    private static long whole(Object value, long min, long max, String where) {
        Number n = expect(value, Number.class, where);
        if (n.doubleValue() < min || n.doubleValue() > max) throw error(where, "Numeric value out of range: " + n);
        return n.longValue();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> c, String name, String where) {
        try {
            return Enum.valueOf((Class) c, name);
        } catch (IllegalArgumentException e) {
            throw error(where, "Could not find enum value of " + c.getName() + " for value \"" + name + "\"");
        }
    }

    private static Object bean(Map<String, Object> fields, Class<?> c, String where) {
        Object instance;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw error(where, "Class " + c.getName() + " does not define a no-argument constructor");
        }
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            // Each declared field that is not static or transient and whose name is a key is
            // written directly, private or not, and no setter is called; the SDK's mapper instead
            // goes through setters, public fields and fields behind a public getter, and honours
            // @PropertyName, which this loop ignores.
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !fields.containsKey(f.getName())) continue;
                Object value = convert(fields.get(f.getName()), f.getGenericType(), f.getName());
                try {
                    f.setAccessible(true);
                    f.set(instance, value);
                } catch (IllegalAccessException e) {
                    throw error(f.getName(), e.getMessage());
                }
            }
        }
        return instance;
    }
}
