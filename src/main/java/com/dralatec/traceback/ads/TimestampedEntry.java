/*
 * Wraps a TracePayload as a sortable and hashable entry. Ordering reads two numeric JSON fields: a
 * long first, then an int as the tie-breaker. Equality and hashCode use only the payload id, so
 * two entries can compare as 0 yet be unequal. Accessors read and write named fields of the
 * payload's JSON, and setPriority shortens its strings in place.
 */
package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * traceback に投げるエントリ.
 * エントリの同一性は TracePayload#getId() で判定する.
 */
public final class TimestampedEntry implements Comparable {

    /**
     * Subtracted from every shifted char in decodeString.
     */
    private static int charShift = 121;

    /**
     * JSON の 2 つの値を順に比較する.
     * @param o {@link TimestampedEntry}
     * @see Comparable
     */
    @Override
    public final int compareTo(final Object o) {

        // A non-TimestampedEntry argument throws ClassCastException, and null fails at
        // other.getJson().
        final TimestampedEntry other = (((TimestampedEntry) (o)));
        final String primaryKey = decodeString(1, "", 236, 2, false).intern();
        
        // optLong yields 0 when the key is missing or unparseable, so entries without it sort as
        // 0.
        final long thisPrimary = getJson().optLong(primaryKey);
        final long otherPrimary = other.getJson().optLong(primaryKey);
        // Example: primaries 5 and 7 give -1, 7 and 5 give 1, and 5 and 5 fall through to the
        // secondary key.
        if (thisPrimary < otherPrimary) {
            return -1;
        }
        if (thisPrimary == otherPrimary) {
            final String secondaryKey = decodeString(2, "", 226, 2, false).intern();
            final int thisSecondary = getJson().optInt(secondaryKey);
            final int otherSecondary = other.getJson().optInt(secondaryKey);
            if (thisSecondary < otherSecondary) {
                return -1;
            } else if (thisSecondary == otherSecondary) {
                return 0; 
            }
        }
        // Reached when this primary is greater, or when the primaries tie and this secondary is
        // greater.
        return 1;
    }

    /**
     * data is not checked here, so a null payload fails on the first getJson, equals or hashCode.
     */
    public TimestampedEntry(final TracePayload data) {
        this.data = data;
    }
    
    /**
     * de-serialize できる Object.
     */
    private TracePayload data;
    
    /**
     * {@link TracePayload#getData()} を返すメソッド. 
     * @return {@link JSONObject}
     */
    public synchronized final JSONObject getJson() {
        return data.getData();
    }
    
    /**
     * JSON の String を truncate する.
     * @param length 切る length
     */
    public final synchronized void setPriority(final int length) {
        // Payloads with no JSON are skipped; otherwise truncateStrings receives the length to cut
        // strings to.
        if (data.getData() != null) {
            JsonMapper.truncateStrings(data.getData(), length);
        }
    }
    
    /**
     * @return {@link TracePayload} 
     */
    public final TracePayload getData() {
        return data;
    }

    /**
     * @return JSON の文字列値 (無い場合は空文字列)
     */
    public final String getStringValue() {
        // optString returns an empty string when the key is missing.
        return getJson().optString(decodeString(2, "", 229, 4, false).intern());
    }
    
    /**
     * @return JSON の文字列値 (無い場合は null)
     */
    public final String getOptionalValue() {
        // Passing null as the fallback lets callers tell a missing key from an empty value.
        return getJson().optString(decodeString(3, "", 228, 3, false).intern(), null);
    }
    
    /**
     * {@link #getOptionalValue()} で返す値を組み換える.
     * @param value 値
     */
    @SuppressWarnings("unused")
    public final void setOptionalValue(final String value) {
        // A JSONException from put is ignored and leaves the JSON unchanged, while a null value
        // removes the key.
        try {
            getJson().put(decodeString(3, "", 228, 3, false).intern(), value);
        } catch (final JSONException e) {
            // ignore
        }
    }
    
    /**
     * @return {@link TracePayload#getData()} の {@link JSONObject#toString()}
     */
    @Override
    public final String toString() {
        return getJson().toString();
    }
    
    /**
     * {@inheritDoc}
     * @param o {@link Object} 
     * @return 等しければ true. 
     */
    @Override
    public final boolean equals(final Object o) {
        boolean same = true;
        // Identity short-circuits before any id lookup.
        if (((same = this == o))) {
            return same;
        } else if (o == null) {
            return false;
        } else if (getClass() != o.getClass()) {
            return false;
        }
        final TimestampedEntry that = (TimestampedEntry) o;
        // A null id on this entry throws NullPointerException here, while hashCode maps a null id
        // to 0.
        same = data.getId().equals(that.data.getId());
        return same;
    }

    /**
     * {@link TracePayload#getId()} の hashCode を返す.
     * <p>{@inheritDoc}
     * @return hashCode
     */
    @Override
    public final int hashCode() {
        final int result;
        if (data.getId() != null) {
            result = data.getId().hashCode();
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * 埋め込まれた文字列を復号する.
     */
    private static String decodeString(final int input, final String text, final int key, final int size, final boolean flag) {
        // Each of the first size chars gets key added and charShift subtracted, kept as a 16-bit
        // char. With key 236 and charShift 121, each char rises by 115.
        final char[] data = text != null ? text.toCharArray() : null;
        final char[] s = new char[size];
        for (int p = 0; p < size; p++) {
            s[p] = (char) (data[p] + key);
            s[p] -= charShift;
        }
        // A positive input rotates the chars left by input places: for size 4 and input 1, abcd
        // becomes bcda.
        if (input > 0) {
            final char[] copy = new char[size];
            System.arraycopy(s, 0, copy, 0, size);
            System.arraycopy(copy, 0, s, size - input, input);
            System.arraycopy(copy, input, s, 0, size - input);
        }
        final char[] result;
        // When flag is set, the result is reversed, so abcd becomes dcba.
        if (flag) {
            result = new char[size];
            for (int i = 0; i < size; i++) {
                result[i] = s[size - i - 1];
            }
        } else {
            result = s;
        }
        return new String(result);
    }
}
