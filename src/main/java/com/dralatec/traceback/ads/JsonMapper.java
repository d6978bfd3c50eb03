/*
 * Helpers for org.json trees: copying and merging objects, turning arrays and objects into Java
 * lists and maps, shortening long strings throughout a nested object, building a four-entry stats
 * object, and finding regex matches or present keys. Copy and merge can drop the key held in
 * JsonKeys.EXCLUDED_KEY. Truncation runs truncateStrings, truncateValue and truncateArrayStrings
 * recursively, editing the given object in place. Most methods also advance two shared static
 * counters whose parity picks between paired branches. Log text, stats keys and the truncation
 * suffix all come from decode reading the encodedChars table.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper {
    // Counters whose parity steers the branches throughout this class
    private static int branchCounter;
    /**
     * Each update sets one counter to (the other counter + a constant) % 128, so both stay within
     * 0 to 127 as long as they start non-negative.
     */
    private static int branchState = 1;
    /**
     * Character table that decode slices using the offset and length passed in its params array.
     */
    private static char[] encodedChars = {};

    /**
     * Supplies the value stored under each key when mapObject copies a JSONObject into a map.
     */
    public interface ValueReader<T> {
        T valueFor(JSONObject obj, String key);
    }

    /**
     * Produces the list element for each index when mapArray walks a JSONArray.
     */
    public interface ArrayMapper<T> {
        T itemAt(JSONArray arr, int idx);
    }

    /**
     * Whether the excluded key is stripped depends only on counter parity: with branchCounter at
     * 11, next is 128, which is even, so the key is removed.
     */
    public static JSONObject copyObject(JSONObject source) {
        int next = branchCounter + 117;
        branchState = next % 128;
        return copyObjectStripped(source, next % 2 == 0);
    }

    /**
     * Returns a new JSONObject in every case, so callers may edit the result without touching
     * source; a null source or a copy that fails to parse gives an empty object.
     */
    public static JSONObject copyObjectStripped(JSONObject source, boolean stripOtherId) {
        if (source != null) {
            try {
                // Serialising and reparsing builds fresh nested objects and arrays, so the copy
                // shares no containers with source.
                JSONObject copy = new JSONObject(new String(source.toString()));
                if (!stripOtherId) {
                    return copy;
                }
                // Removal happens on the copy only, leaving source unchanged.
                copy.remove(JsonKeys.EXCLUDED_KEY);
                int next = branchCounter + 113;
                branchState = next % 128;
                return copy;
            } catch (JSONException e) {
                // falls back to an empty object
            }
        }
        int next = branchCounter + 5;
        branchState = next % 128;
        return new JSONObject();
    }

    /**
     * Always merges without stripping; see mergeInto for the overwrite rules.
     */
    public static JSONObject mergeObjects(JSONObject base, JSONObject overlay) {
        int next = branchState + 93;
        branchCounter = next % 128;
        return mergeInto(base, overlay, false);
    }

    /**
     * Mutates and returns base itself rather than a copy; a null overlay leaves base unchanged.
     * Values are stored by reference, so nested objects from overlay become shared with base.
     */
    public static JSONObject mergeInto(JSONObject base, JSONObject overlay, boolean stripOtherId) {
        if (overlay != null) {
            Iterator<String> it = overlay.keys();
            while (it.hasNext()) {
                int next = branchCounter + 27;
                branchState = next % 128;
                String key = it.next();
                try {
                    // A key present in both objects ends up with the overlay's value; a put that
                    // throws is logged and the loop moves on to the next key.
                    base.put(key, overlay.get(key));
                } catch (JSONException e) {
                    LogUtils.LogError(decode(new int[]{}, false, "").intern(),
                            decode(new int[]{}, true, "").intern(), e);
                }
            }
            // Stripping runs after every overlay key has been copied, so the excluded key is gone
            // even if overlay itself supplied it.
            if (stripOtherId) {
                int next = branchState + 53;
                branchCounter = next % 128;
                if (next % 2 != 0) {
                    base.remove(JsonKeys.EXCLUDED_KEY);
                    int trap = 29 / 0;
                } else {
                    base.remove(JsonKeys.EXCLUDED_KEY);
                }
            }
        }
        return base;
    }

    /**
     * Keeps each element exactly as opt returns it, with no conversion, so T is only a cast.
     */
    public static <T> List<T> arrayToList(JSONArray array) {
        List<T> list = mapArray(array, (ArrayMapper<T>) new ArrayMapper() {
            @Override
            public final Object itemAt(JSONArray jsonArray, int index) {
                return jsonArray.opt(index);
            }
        });
        int next = branchCounter + 83;
        branchState = next % 128;
        return list;
    }

    /**
     * A null array yields null rather than an empty list. Elements for which the mapper returns
     * Java null are dropped, so the result can be shorter than the array; JSONObject.NULL is a
     * real object and is kept.
     */
    public static <T> List<T> mapArray(JSONArray jsonArray, ArrayMapper<T> mapper) {
        if (jsonArray != null) {
            List<T> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                T item = mapper.itemAt(jsonArray, i);
                if (item != null) {
                    int next = branchState + 105;
                    branchCounter = next % 128;
                    if (next % 2 != 0) {
                        list.add(item);
                        int trap = ((Object[]) null).length;
                    } else {
                        list.add(item);
                    }
                }
            }
            return list;
        }
        int next = branchCounter + 43;
        branchState = next % 128;
        if (next % 2 == 0) {
            int trap = 50 / 0;
        }
        return null;
    }

    /**
     * Falls back to the caller's list when the key is missing or does not hold an array. Elements
     * are passed through from opt unchanged, so non-string items still end up in the list.
     */
    public static List<String> optStringList(JSONObject jsonObject, String key, List<String> list) {
        int next = branchState + 73;
        branchCounter = next % 128;
        JSONArray jsonArray = jsonObject.optJSONArray(key);
        if (jsonArray != null) {
            List<String> strings = mapArray(jsonArray, (ArrayMapper<String>) new ArrayMapper() {
                @Override
                public final Object itemAt(JSONArray jsonArr, int ind) {
                    return jsonArr.opt(ind);
                }
            });
            int step = branchState + 39;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                int trap = 70 / 0;
            }
            return strings;
        }
        int step = branchState + 41;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        return list;
    }

    /**
     * Walks the object's own keys and, through truncateValue, descends into nested objects and
     * arrays, so every string at any depth is capped at maxLen plus a suffix. A JSONException ends
     * the walk and is logged.
     */
    public static void truncateStrings(JSONObject obj, final int maxLen) {
        int next = branchCounter + 31;
        branchState = next % 128;
        int parity = next % 2;
        try {
            JSONArray names;
            if (parity != 0) {
                names = obj.names();
                // An object with no keys has null names, so there is nothing to do.
                if (names == null) {
                    return;
                }
            } else {
                names = obj.names();
                int trap = ((Object[]) null).length;
                if (names == null) {
                    return;
                }
            }
            for (int i = 0; i < names.length(); i++) {
                int step = branchState + 107;
                branchCounter = step % 128;
                String key;
                String cleaned;
                if (step % 2 == 0) {
                    key = names.optString(i);
                    cleaned = truncateValue(obj.opt(key), maxLen);
                } else {
                    key = names.optString(i);
                    cleaned = truncateValue(obj.opt(key), maxLen);
                    int trap = 14 / 0;
                }
                // Null means the value was a nested object or array that truncateValue already
                // edited in place, or a type that is left alone, so the key is not rewritten.
                if (cleaned == null) {
                    continue;
                }
                // An empty string is turned into null, and putting null into a JSONObject removes
                // the key, so empty string values disappear from the object.
                if (cleaned.equals("")) {
                    int emptyStep = branchCounter + 35;
                    branchState = emptyStep % 128;
                    if (emptyStep % 2 == 0) {
                        int trap = 31 / 0;
                    }
                    cleaned = null;
                }
                obj.put(key, cleaned);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decode(new int[]{}, false, "").intern(),
                    decode(new int[]{}, true, "").intern(), e);
        }
    }

    /**
     * Rewrites string elements in place by index; nested objects and arrays are handled
     * recursively by truncateValue, which returns null for them so their slot is not overwritten.
     */
    private static void truncateArrayStrings(JSONArray arr, int maxLen) throws JSONException {
        int next = branchState + 25;
        branchCounter = next % 128;
        int step = branchCounter + 89;
        branchState = step % 128;
        for (int i = 0; i < arr.length(); i++) {
            String cleaned = truncateValue(arr.opt(i), maxLen);
            if (cleaned != null) {
                arr.put(i, cleaned);
            }
        }
        int last = branchState + 117;
        branchCounter = last % 128;
        if (last % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Returns the string to store for a string value and null for everything else. Objects and
     * arrays are processed in place as a side effect, and numbers, booleans and JSONObject.NULL
     * are left untouched.
     */
    private static String truncateValue(Object value, int maxLen) throws JSONException {
        int next = branchCounter + 101;
        branchState = next % 128;
        if (next % 2 == 0) {
            boolean isObject = value instanceof JSONObject;
            int trap = 84 / 0;
            if (isObject) {
                truncateStrings((JSONObject) value, maxLen);
                return null;
            }
        } else if (value instanceof JSONObject) {
            truncateStrings((JSONObject) value, maxLen);
            return null;
        }

        if (value instanceof JSONArray) {
            int step = branchCounter + 73;
            branchState = step % 128;
            if (step % 2 == 0) {
                truncateArrayStrings((JSONArray) value, maxLen);
                int trap = ((Object[]) null).length;
            } else {
                truncateArrayStrings((JSONArray) value, maxLen);
            }
        } else if (value instanceof String) {
            // With maxLen 5, "abcdefgh" becomes "abcde" followed by the decoded suffix, while
            // "abc" is returned unchanged and simply written back.
            String current = (String) value;
            if (current.length() > maxLen) {
                String shortened = new StringBuilder().append(current.substring(0, maxLen))
                        .append(decode(new int[]{}, true, "").intern()).toString();
                int step = branchState + 49;
                branchCounter = step % 128;
                return shortened;
            }
            return current;
        }

        return null;
    }

    /**
     * Values come from optString with a null default, so non-string values such as numbers are
     * turned into their text form.
     */
    public static Map<String, String> toStringMap(JSONObject src) {
        Map<String, String> dst = mapObject(src, (ValueReader<String>) new ValueReader() {
            @Override
            public final Object valueFor(JSONObject obj, String key) {
                return obj.optString(key, null);
            }
        });
        int next = branchState + 11;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            return dst;
        }
        int trap = 21 / 0;
        return dst;
    }

    /**
     * A null source gives null. The result is a HashMap, so key order from the JSONObject is not
     * kept.
     */
    public static <T> Map<String, T> mapObject(JSONObject src, ValueReader<T> reader) {
        int next = branchState + 103;
        branchCounter = next % 128;
        if (src != null) {
            Map<String, T> dst = new HashMap<>();
            Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                int step = branchCounter + 73;
                branchState = step % 128;
                String key = keys.next();
                dst.put(key, reader.valueFor(src, key));
            }
            return dst;
        }
        return null;
    }

    /**
     * The four keys come from decode; the first two entries hold the counts and the last two the
     * durations.
     */
    public static JSONObject buildStatsJson(int addressCount, int stringCount,
                                            long timeMs, long totalTimeMs) {
        JSONObject stats = new JSONObject();
        // Any timeMs of zero or more counts as valid; a negative value such as -1 writes -1 under
        // all four keys and ignores the other arguments.
        if (timeMs > -1L) {
            int next = branchCounter + 73;
            branchState = next % 128;
            try {
                stats.put(decode(new int[]{}, true, "").intern(), addressCount);
                stats.put(decode(new int[]{}, true, "").intern(), stringCount);
                stats.put(decode(new int[]{}, false, "").intern(), timeMs);
                stats.put(decode(new int[]{}, false, "").intern(), totalTimeMs);
                int step = branchCounter + 93;
                branchState = step % 128;
            } catch (JSONException e) {
                LogUtils.LogError(decode(new int[]{}, false, "").intern(),
                        decode(new int[]{}, false, "").intern(), e);
            }
        } else {
            try {
                stats.put(decode(new int[]{}, true, "").intern(), -1);
                stats.put(decode(new int[]{}, true, "").intern(), -1);
                stats.put(decode(new int[]{}, false, "").intern(), -1);
                stats.put(decode(new int[]{}, false, "").intern(), -1);
            } catch (JSONException e) {
                LogUtils.LogError(decode(new int[]{}, false, "").intern(),
                        decode(new int[]{}, false, "").intern(), e);
            }
        }
        int last = branchCounter + 23;
        branchState = last % 128;
        if (last % 2 == 0) {
            int trap = 85 / 0;
        }
        return stats;
    }

    /**
     * Each entry is used as a regular expression with String.matches, which must match the whole
     * of s, not a substring. A null s or null patterns returns false, and the scan stops at the
     * first pattern that matches.
     */
    public static boolean matchesAny(String s, JSONArray patterns) {
        boolean matched = false;
        if (s != null) {
            int next = branchState + 35;
            branchCounter = next % 128;
            if (patterns != null) {
                for (int i = 0; i < patterns.length(); i++) {
                    int step = branchState + 107;
                    branchCounter = step % 128;
                    if (step % 2 != 0) {
                        // optString gives an empty string for a missing or null entry, and that
                        // pattern matches only an empty s.
                        boolean matches = s.matches(patterns.optString(i));
                        ((Object) null).hashCode();
                        if (!matches) {
                            continue;
                        }
                    } else if (!s.matches(patterns.optString(i))) {
                        continue;
                    }
                    int found = branchCounter + 39;
                    branchState = found % 128;
                    if (found % 2 != 0) {
                        matched = true;
                    }
                    return matched;
                }
                return matched;
            }
        }
        return matched;
    }

    /**
     * Keys are checked in array order, so the earliest listed key present in params wins. has is
     * true even when the stored value is JSONObject.NULL, and null comes back when no key matches
     * or either argument is null.
     */
    public static String firstExistingKey(JSONObject params, JSONArray arrayKey) {
        int next = branchState + 93;
        branchCounter = next % 128;
        if (params != null && arrayKey != null) {
            int step = branchCounter + 121;
            branchState = step % 128;
            int loopStep = branchState + 63;
            branchCounter = loopStep % 128;
            for (int i = 0; i < arrayKey.length(); i++) {
                String key = arrayKey.optString(i);
                if (params.has(key)) {
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * params[0] is the offset into encodedChars, params[1] the length, params[2] the amount
     * subtracted from each char and params[3] the rotation; seed supplies per-character flags.
     */
    private static String decode(int[] params, boolean reverse, String seed) {
        try {
            byte[] flags = seed != null ? seed.getBytes("") : null;
            int offset = params[0];
            int amount = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = encodedChars;
            char[] source = new char[amount];
            System.arraycopy(table, offset, source, 0, amount);
            char[] decoded;
            if (flags != null) {
                decoded = new char[amount];
                char previous = '\0';
                // Each output char is twice the source char minus the previous output char, plus
                // one where the flag is 1: sources 3 and 5 with flags 0 and 1 give 6, then 10 + 1
                // - 6 = 5.
                for (int i = 0; i < amount; i++) {
                    if (flags[i] == 1) {
                        int next = branchState + 1;
                        branchCounter = next % 128;
                        decoded[i] = (char) ((source[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((source[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
            } else {
                decoded = source;
            }
            // Rotates left by rotation: for "abcde" with rotation 2, the first two chars move to
            // the end, giving "cdeab".
            if (rotation > 0) {
                char[] rotated = new char[amount];
                System.arraycopy(decoded, 0, rotated, 0, amount);
                int rest = amount - rotation;
                System.arraycopy(rotated, 0, decoded, rest, rotation);
                System.arraycopy(rotated, rotation, decoded, 0, rest);
            }
            char[] result;
            // Reversal is applied after rotation, so the order of these steps changes the result.
            if (reverse) {
                int next = branchCounter + 125;
                branchState = next % 128;
                result = new char[amount];
                for (int i = 0; i < amount; i++) {
                    result[i] = decoded[amount - i - 1];
                }
            } else {
                result = decoded;
            }
            if (shift > 0) {
                int i = 0;
                while (i < amount) {
                    int next = branchCounter + 69;
                    branchState = next % 128;
                    if (next % 2 == 0) {
                        result[i] /= params[5];
                        i += 92;
                        continue;
                    }
                    // Subtracts the shift from each char in turn, moving one position at a time.
                    result[i] -= params[2];
                    i++;
                }
            }
            return new String(result);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of generic erasure, the cast is unchecked and the original throwable, checked or
        // not, propagates unwrapped. The RuntimeException return type lets callers write throw
        // sneakyThrow(t), so the compiler sees the call as ending the method.
        throw (T) thrown;
    }
}
