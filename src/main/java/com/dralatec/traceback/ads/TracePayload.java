/*
 * Wraps a JSON data object with an id and turns both into a two-key JSON object in toJson. The
 * one-argument constructor supplies a random UUID as id and false for flag. Both key names come
 * from decode, which maps pairs of chars through the lookup table using MathUtils and key.
 */
package com.dralatec.traceback.ads;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class TracePayload {

    private JSONObject data;
    private boolean flag;
    private String id;

    /**
     * Each call makes a new random UUID, so two payloads built from the same data get different
     * ids.
     */
    TracePayload(JSONObject data) {
        this(data, false, UUID.randomUUID().toString());
    }

    TracePayload(JSONObject data, boolean flag, String id) {
        this.data = data;
        this.flag = flag;
        this.id = id;
    }

    /**
     * Builds a new object on each call, holding data under one decoded key and id under the other.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject payload = new JSONObject();

        payload.put(decode("", (byte) 30, 8).intern(), data);
        payload.put(decode("", (byte) 97, 4).intern(), id);

        return payload;
    }

    public JSONObject getData() {
        return data;
    }

    public String getId() {
        return id;
    }


    /**
     * Decodes a string pair by pair through the lookup table.
     */

    private static String decode(String s, byte shift, int len) {
        char[] chars = s != null ? s.toCharArray() : null;
        char[] table = TracePayload.table;

        // result is sized by len, so chars must hold at least len chars. When len is odd, only the
        // last char is lowered by shift: with len 5, index 4 is shifted and indices 0 to 3 go
        // through the pair loop.
        char[] result = new char[len];
        // an odd trailing char is only shifted
        if (len % 2 != 0) {
            len--;
            result[len] = (char) (chars[len] - shift);
        }
        if (len > 1) {
            for (int offset = 0; offset < len; offset = offset + 2) {
                char s1 = chars[offset];
                char s2 = chars[offset + 1];

                // Equal chars in a pair skip the table and are only lowered by shift.
                if (s1 == s2) {
                    result[offset] = (char) (s1 - shift);
                    result[offset + 1] = (char) (s2 - shift);
                    continue;
                }
                // Each char is split into two parts by MathUtils.divide and MathUtils.remainder
                // with key; the cases below choose table indices from these parts.
                int s1a = MathUtils.divide(s1, key);
                int s1b = MathUtils.remainder(s1, key);
                int s2a = MathUtils.divide(s2, key);
                int s2b = MathUtils.remainder(s2, key);
                // If the second parts differ and the first parts match, both second parts go
                // through wrapIndex; if both parts differ, the chars swap second parts; if the
                // second parts match, both first parts go through wrapIndex.
                if (s1b != s2b) {
                    if (s1a == s2a) {
                        int sp1b = MathUtils.wrapIndex(s1b, key);
                        int sp2b = MathUtils.wrapIndex(s2b, key);
                        int i1 = MathUtils.linearIndex(s1a, sp1b, key);
                        int i2 = MathUtils.linearIndex(s2a, sp2b, key);
                        result[offset] = table[i1];
                        result[offset + 1] = table[i2];
                    } else {
                        // The first char takes the second char's remainder, and the second char
                        // takes the first char's.
                        int t1 = MathUtils.linearIndex(s1a, s2b, key);
                        int t2 = MathUtils.linearIndex(s2a, s1b, key);
                        result[offset] = table[t1];
                        result[offset + 1] = table[t2];
                    }
                } else {
                    int sp1a = MathUtils.wrapIndex(s1a, key);
                    int sp2a = MathUtils.wrapIndex(s2a, key);
                    int i1 = MathUtils.linearIndex(sp1a, s1b, key);
                    int i2 = MathUtils.linearIndex(sp2a, s2b, key);
                    result[offset] = table[i1];
                    result[offset + 1] = table[i2];
                }
            }
        }
        return new String(result);
    }


    /**
     * Passed to every MathUtils call in decode.
     */
    private static char key = 3;
    private static char[] table = {};
}
