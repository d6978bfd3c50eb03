/*
 * Searches an object graph by reflection for a field whose wrapper passes an ObjectFieldChecker,
 * following declared fields, weak references, and collection elements and map values and keys,
 * within depth limits. findField and findCachedField return a single match and store its recorded
 * field path in cacheByType, so later calls on the same root class first replay that path and fall
 * back to a full search when the replay fails. findStrings instead activates its Tracker so that
 * every String value reached is collected. searchObject and searchField call each other
 * recursively and share one Tracker: its tag set marks objects already entered, its item set holds
 * collected values, and its FieldLevelStack mirrors the current path.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.FieldGetter;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.ObjectFieldChecker;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ObjectGraphSearcher {

    /**
     * Character table that decodeString reads from a start offset.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by the character index inside decodeString and XORed into each character.
     */
    private static long keyMask = 2193831461564133637L;
    /**
     * Keyed by settings that include the root's class, and valued by the level stack left by the
     * last successful full search; an entry is removed when replaying it fails.
     */
    private Map<ObjectFieldSpec.Settings, FieldLevelStack> cacheByType;
    /**
     * Read once at construction, and gates both logFound and logMissing.
     */
    private boolean loggingEnabled = TracebackManager.getInstance()
            .isTestMode();

    public ObjectGraphSearcher() {
        super();
        this.cacheByType = new HashMap<ObjectFieldSpec.Settings, FieldLevelStack>();
    }

    /**
     * Delegates to findCachedField; doMaps only sets the spec's map depth to unlimited.
     */
    public final <T> ObjectField<T> findField(Object source, final ObjectFieldChecker checker, FieldGetter getter, List<String> viableClassNames, int maxDepth, boolean doMaps) {
        ObjectFieldSpec spec = new ObjectFieldSpec.Builder()
                .setMapDepthUnlimited(doMaps)
                .buildWithGetter(checker, getter, viableClassNames, maxDepth);

        // see if we have this class cached in the hopes of quickly finding the
        // field
        // rather than a full search.
        return this.findCachedField(source, spec);
    }

    public final <T> ObjectField<T> findCachedField(Object source, ObjectFieldSpec spec) {
        final Object START = source;

        // we check if we have a cached set of Field levels detected for this
        // object class. If so, will try finding the field based on the cached level stack.
        // If not, or if the cached stack doesn't produce valid results, will
        // perform a full search and cache the result.
        long startTimeNs = System.currentTimeMillis();
        // source must be non-null, because its class becomes part of the cache key.
        final ObjectFieldSpec.Settings settings = spec.setTargetClass(START.getClass());
        FieldLevelStack store = this.cacheByType.get(settings);
        if (store != null) {
            ObjectField<T> field = fieldFromPath(START, store);
            // A cached path can still lead to a different value, so the checker is applied again
            // before the result is trusted; elapsed times come from currentTimeMillis and are in
            // milliseconds.
            if (field != null && passesCheck(spec.getChecker(), field)) {
                this.logFound(field, START, decodeString(19, '\0', 0).intern() + (System.currentTimeMillis() - startTimeNs) + decodeString(2, '\u9d05', 19).intern());

                return field;
            }

            this.logMissing(START, decodeString(9, '\uddf1', 21).intern());
            // The failing entry is dropped, so the stale path is not replayed again; a successful
            // full search below stores a new one.
            this.cacheByType.remove(settings);
        }

        // A new Tracker that is never activated, so searchObject stops at the first match.
        final Tracker tracker = new Tracker(spec);
        ObjectField<T> found = this.searchObject(START, tracker, 0, null);
        if (found != null) {
            this.logFound(found, START,
                    decodeString(9, '\u66de', 30).intern() + (System.currentTimeMillis() - startTimeNs)
                            + decodeString(4, '\0', 39).intern() + tracker.getTags().size() + decodeString(15, '\u4b5b', 43).intern());
            // After a match, the store still holds exactly the fields and levels along the
            // matching path, because branches without a match remove or pop what they added.
            this.cacheByType.put(settings, tracker.getStore());
        } else {
            this.logFound(null, START, decodeString(13, '\ueb97', 58).intern() + (System.currentTimeMillis() - startTimeNs) + decodeString(4, '\0', 39).intern() + tracker.getTags().size() + decodeString(15, '\u4b5b', 43).intern());
        }
        return found;
    }

    /**
     * Walks level 0 from the root, then hands the result to searchPath for the remaining levels.
     * Any exception, including a cache with no levels, yields null, which the caller treats as a
     * cache miss.
     */
    private <T> ObjectField<T> fieldFromPath(Object source, FieldLevelStack stack) {
        ObjectField<T> returnable = null;
        try {
            // Okay, so the Object source is the root object, which is not
            // included in the stack.
            // 1. Get the set of fields from this object that match stack depth
            // 0
            // 2. Send the single value of each field, along with the rest of
            // the stack, to the search method for a
            // field lookup. If a field is found, return it immediately. If it
            // is not found, try the next field.
            // 3. if no field is found, return null.
            // This is done by a linear search.
            returnable = walkFields(source, stack.getLevels().get(0), null);
            returnable = searchPath(returnable, stack, 1);
        } catch (Exception e) {
            LogUtils.LogError(decodeString(19, '\0', 71).intern(), decodeString(35, '\u3bad', 90).intern(), e);
            return null;
        }
        return returnable;
    }

    /**
     * Each level after the first is a list of fields, applied to the elements of the collection or
     * map reached so far. The first element whose walk succeeds commits the search to that branch,
     * and later elements are not tried if deeper levels fail. The search returns once depth equals
     * the number of levels.
     */
    private <T> ObjectField<T> searchPath(final ObjectField<T> current, final FieldLevelStack path, int depth) {
        if (depth >= path.getLevels().size())
            return current;

        List<Field> fields = path.getLevels().get(depth);
        Object value = current.getValue();
        // Both flags are true, so collections and maps are always expanded here, whatever the spec
        // says.
        final List<Object> toSearch = toList(value, true, true);

        if (toSearch == null) {
            LogUtils.LogError(decodeString(19, '\0', 71).intern(), decodeString(37, '\u76e3', 125).intern() + value.getClass());
            return null;
        }

        for (Object literal : toSearch) {
            ObjectField<T> subfield = null;
            try {
                subfield = walkFields(literal, fields, wrapElement(value, literal, current));
                if (subfield == null)
                    continue;
                return searchPath(subfield, path, depth + 1);
            } catch (Exception e) {
                // An element whose class lacks the recorded fields throws during reflection, and
                // the loop moves on to the next element.
                continue;
            }
        }

        return null;
    }

    /**
     * Follows the fields in order, chaining a wrapper per step with the previous wrapper as its
     * parent. For example, fields [a, b] on root r give wrapper(b, r.a, wrapper(a, r, current)).
     * An empty list returns current unchanged.
     */
    private static <T> ObjectField<T> walkFields(final Object literal, final List<Field> fields, ObjectField<T> current) throws IllegalAccessException {
        Object value = literal;
        ObjectField<T> field = current;
        for (Field f : fields) {
            Object next;
            // A weak-reference field is dereferenced, so the next step reads from the referent. A
            // null or cleared reference makes any later step throw, and the callers catch that.
            if (WeakReference.class.isAssignableFrom(f.getType())) {
                next = ((WeakReference) f.get(value)).get();
            } else {
                next = f.get(value);
            }
            // each step wraps the field together with the object that holds it
            field = new ObjectFieldWrapper<T>(f, value, field);
            value = next;
        }

        return field;
    }

    private <T> ObjectField<T> searchObject(final Object source, final Tracker<T> tracker, int currentDepth, final ObjectField<T> parent) {
        // Ends a branch at max depth, at null, or at an object already entered, which stops
        // cycles.
        if (currentDepth == tracker.getConfig().getMaxDepth() || source == null
                || tracker.getTags().contains(source)) {
            return null;
        }

        // Activities are entered only when they are the root itself.
        if (currentDepth > 0 && source instanceof Activity) {
            return null;
        }

        // Marked before its fields are read, so any path that cycles back here stops immediately.
        tracker.getTags().add(source);

        Field[] fields;
        FieldLevelStack store;
        int length;
        try {
            // A custom getter takes precedence; otherwise the collection cap for this depth limits
            // how many classes up the hierarchy getAllFields goes.
            fields = tracker.getConfig().getGetter() != null ? tracker.getConfig().getGetter().get(source)
                    : ObjectGraphSearcher.getAllFields(source.getClass(),
                tracker.getConfig().getCollectionCap(currentDepth));

            store = tracker.getStore();
            length = fields.length;
        } catch (Throwable t) {
            LogUtils.LogError(decodeString(19, '\0', 71).intern(), decodeString(25, '\0', 162).intern(), t);
            return null;
        }

        for (int index = 0; index < length; index++) {
            Field field = fields[index];
            try {
                field.setAccessible(true);
                // The field is pushed before descending and removed unless its branch returns a
                // match, so the store always holds the current path.
                store.addField(field);
                ObjectField<T> wrappedField = this.searchField(
                        new ObjectFieldWrapper<T>(field, source, parent), tracker,
                        currentDepth);
                // In collecting mode a match does not end the loop; the field is removed and the
                // next one is searched.
                if (wrappedField != null
                        && !tracker.isActive()) {
                    return wrappedField;
                } else {
                    store.removeField(field);
                }
            } catch (Throwable t) {
                // Any failure on one field abandons the remaining fields of this object.
                LogUtils.LogError(decodeString(19, '\0', 71).intern(), decodeString(25, '\0', 162).intern(), t);
                return null;
            }
        }
        return null;
    }

    // Return an ObjectField object if one is found by the Checker, null if not
    private <T> ObjectField<T> searchField(final ObjectField<T> field, final Tracker<T> tracker, final int currentDepth) {
        Object value = field.getValue();

        // Skips objects already entered and values already collected, so each value is collected
        // at most once.
        if (tracker.getTags().contains(value) || tracker.getItems().contains(value)) {
            return null;
        }

        final ObjectFieldSpec spec = tracker.getConfig();
        // The checker is consulted only when the spec's field-depth test passes for this depth.
        if (spec.exceedsFieldDepth(currentDepth)
                && ObjectGraphSearcher.passesCheck(spec.getChecker(), field)) {
            if (tracker.isActive()) {
                tracker.add((T) value);
            }
            return field;
        }

        // A weak reference counts as one extra depth level when it is followed to an allowed
        // referent.
        if (value instanceof WeakReference
                && spec.exceedsMapDepth(currentDepth)) {
            WeakReference<?> ref = (WeakReference<?>) value;
            if (ref.get() != null
                    && ReflectionHelper.isAllowedClass(
                    ref.get().getClass(), spec.getFieldNames())) {
                return this.searchObject(ref.get(), tracker,
                        currentDepth + 1, field);
            }
        }

        ObjectField<T> subfield = null;
        if (value != null
                && ReflectionHelper.isAllowedClass(value.getClass(),
                spec.getFieldNames())) {
            subfield = this.searchObject(value, tracker, currentDepth + 1,
                    field);
        } else {

            // With checks enabled, values that cannot be searched are tagged, so later encounters
            // skip them at once.
            if (tracker.getConfig().isChecksEnabled()) {
                if (value != null) {
                    tracker.getTags().add(value);
                }
            }

            // Not a searchable class: descend into collection and map elements
            final ObjectFieldSpec config = tracker.getConfig();
            // Collections are expanded only when the stop-depth test passes, and maps only when
            // the map-size test passes; any other value gives null and ends the branch.
            final List<Object> values = toList(value,
                    config.exceedsStopDepth(currentDepth),
                    config.exceedsMapSize(currentDepth));

            final FieldLevelStack store = tracker.getStore();

            if (values != null) {
                for (Object val : values) {
                    ObjectField<T> wrapper = this.wrapElement(value, val, field);
                    // Each element gets its own level, popped afterwards. A returned match skips
                    // the pop, leaving the level in place for caching. Elements are searched at
                    // the same depth as their container.
                    store.pushLevel();
                    subfield = this.searchField(wrapper, tracker, currentDepth);
                    if (subfield != null) {
                        if (!tracker.isActive()) {
                            return subfield;
                        }
                    }
                    store.popLevel();
                }
            }
        }

        return subfield;
    }

    private static Field[] getAllFields(Class<?> klass, int mapDepth) {
        // Starts from the class's own fields, then concatenates declared fields while climbing
        // superclasses until mapDepth classes have been visited. A mapDepth of 2 covers the class
        // and its parent, 0 skips the loop, and -1 never matches count, so it climbs the whole
        // hierarchy.
        Field[] fields = klass.getDeclaredFields();
        int count = 0;
        while (klass != null && count != mapDepth) {
            fields = ReflectionHelper.concatFields(fields,
                    klass.getDeclaredFields());
            klass = klass.getSuperclass();
            count++;
        }

        return fields;
    }

    public final List<String> findStrings(Object source, List<String> viable, int stopAt) {
        // Accepts any field whose current value is a String.
        ObjectFieldChecker checker = new ObjectFieldChecker() {
            @Override
            public final boolean check(ObjectField field) {
                return field.getValue() instanceof String;
            }
        };

        // A collection cap of -1 makes getAllFields include every superclass.
        ObjectFieldSpec spec = new ObjectFieldSpec.Builder()
                .setStopDepthUnlimited(true).setMapSizeUnlimited(true)
                .setCollectionCap(-1).build(checker, viable, stopAt);

        final Tracker<String> tracker = new Tracker<String>(spec);
        // Activation switches the tracker to collecting mode, so the search keeps going after each
        // match and records every value in the tracker's items.
        tracker.activate();
        this.searchObject(source, tracker, 0, null);
        return new ArrayList<String>(tracker.getItems());
    }

    /**
     * An exception thrown by the checker counts as a failed check.
     */
    private static boolean passesCheck(ObjectFieldChecker checker, ObjectField field) {
        try {
            return checker.check(field);

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies the elements into a new list, with a map's values first and then its keys. Returns
     * null for any other type, or when the matching flag is false.
     */
    private static List toList(Object value, boolean collectionFlag, boolean mapFlag) {
        List toReturn = null;

        if (value instanceof Collection && collectionFlag) {
            toReturn = new ArrayList((Collection<?>) value);
        } else if (value instanceof Map && mapFlag) {
            Map map = (Map) value;
            toReturn = new ArrayList(map.values());
            toReturn.addAll(map.keySet());
        }
        return toReturn;
    }

    /**
     * Builds a wrapper with no parent, for a field read directly off the given object.
     */
    public static <T> ObjectField<T> wrapField(final Field field, final Object literal) {
        return new ObjectFieldWrapper<T>(field, literal, null);
    }

    // This is similar to the wrapField method, but it caters
    // towards wrapping a single object that exists in an
    // underlying collection.
    private static <T> ObjectField<T> wrapElement(final Object currentField, final Object value, final ObjectField<T> parent) {
        // Element wrappers hold the containing collection or map in place of a Field; any other
        // container gives null.
        if (currentField instanceof Collection) {
            return new ObjectFieldWrapper<T>(
                    (Collection<?>) currentField, value, parent);
        } else if (currentField instanceof Map) {
            return new ObjectFieldWrapper<T>((Map<?, ?>) currentField,
                    value, parent);
        } else {
            return null;
        }
    }

    private void logFound(ObjectField field, Object target, String msg) {
        if (this.loggingEnabled) {
            if (field != null) {
                // On a match, the field's current value is appended to the message.
                LogUtils.LogDebug(decodeString(19, '\0', 71).intern(), target + decodeString(2, '\u9a4d', 187).intern() + msg + decodeString(8, '\0', 189).intern() + field.getValue());

            } else {
                LogUtils.LogDebug(decodeString(19, '\0', 71).intern(), target + decodeString(2, '\u9a4d', 187).intern() + msg);
            }
        }
    }

    private void logMissing(Object target, String msg) {
        if (this.loggingEnabled) {
            LogUtils.LogError(decodeString(19, '\0', 71).intern(), target + decodeString(2, '\u9a4d', 187).intern() + msg);
        }
    }

    /**
     * Builds length characters from encodedChars starting at start, XORing each with key and with
     * the index times keyMask; the cast keeps only the low 16 bits.
     */
    private static String decodeString(int length, char key, int start) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encodedChars[start + i] ^ (i * keyMask) ^ key);
        }
        String r = new String(result);
        return r;
    }
}
