/*
 * Models a map value: the constructor copies entries into a HashMap, passing each key through
 * StringCodec.intern. execute runs each value and stores it in a JSONObject under its key. A
 * JSONException is logged for that key, and the loop goes on. toString renders the entries between
 * literal delimiters, and equals and hashCode delegate to the map.
 */
package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapValue extends Result {
    /**
     * With a HashMap, execute and toString visit keys in hash order rather than insertion order.
     */
    private Map<String, Result> entries;
    private static int tickC = 1;
    private static int tickD = 0;
    /**
     * decodeKey uses longKey both as the cipher argument and as a per-position mixing factor.
     */
    private static long longKey = -4146735892427293036L;

    public MapValue(Map<String, Result> entries, ActionSource source) {
        super(source);
        // If StringCodec.intern maps two keys to equal strings, the later one seen in iteration
        // replaces the earlier.
        this.entries = new HashMap<>();
        for (String key : entries.keySet()) {
            this.entries.put(StringCodec.intern(key), entries.get(key));
        }
    }

    @Override // com.dralatec.traceback.ads.Result
    public final ActionResult execute(ActionList actions, AdConnector callInfo) {
        JSONObject jsonObject = new JSONObject();
        for (String key : this.entries.keySet()) {
            int r0 = tickC + 11;
            tickD = r0 % 128;
            // org.json removes a key when put is given null, so a null result leaves that key out.
            ActionResult result = this.entries.get(key).run(actions, callInfo);
            try {
                jsonObject.put(key, result.getValue());
            } catch (JSONException ex) {
                // After logging, the loop continues and the failing key is left out, for example
                // when the value is a non-finite Double.
                TraceLogger.error(callInfo.getListenerName(), decodeKey("").intern() + describe(), ex);
            }
        }
        ActionResult jsonResult = new ActionResult(jsonObject);
        int r1 = tickC + 37;
        tickD = r1 % 128;
        return jsonResult;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(decodeKey("").intern());
        boolean first = true;
        // The first flag puts the separator only between entries. Two entries render as open, k1
        // with its delimiters and value, separator, k2 with its delimiters and value, close.
        for (String key : this.entries.keySet()) {
            if (!first) {
                int r0 = tickD + 81;
                tickC = r0 % 128;
                builder.append(decodeKey("").intern());
            }
            builder.append(decodeKey("").intern());
            builder.append(key);
            builder.append(decodeKey("").intern());
            builder.append(this.entries.get(key));
            first = false;
        }
        String result = builder.append(decodeKey("").intern()).toString();
        int r1 = tickD + 87;
        tickC = r1 % 128;
        if (r1 % 2 == 0) {
            // deliberate trap: always throws ArithmeticException
            int trap = 59 / 0;
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            int r0 = tickC + 49;
            tickD = r0 % 128;
            if (getClass() == o.getClass()) {
                MapValue mapValue = (MapValue) o;
                if (this.entries == null) {
                    if (mapValue.entries != null) {
                        int r1 = tickD + 85;
                        tickC = r1 % 128;
                        if (r1 % 2 == 0) {
                            // deliberate trap: always throws NullPointerException
                            ((MapValue) null).superHashCode();
                        }
                        return false;
                    }
                    return true;
                }
                // HashMap.equals requires the same key set with equal values, in any order.
                return this.entries.equals(mapValue.entries);
            }
        }
        int r2 = tickC + 13;
        tickD = r2 % 128;
        if (r2 % 2 != 0) {
            // deliberate trap: always throws ArithmeticException
            int trap = 30 / 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int r0 = tickC + 47;
        tickD = r0 % 128;
        // A null map hashes to 0, which matches equals treating two null maps as equal.
        if (this.entries == null) {
            return 0;
        }
        int r1 = tickC + 33;
        tickD = r1 % 128;
        return this.entries.hashCode();
    }

    // Decodes an obfuscated literal; the first four decoded chars act as the key.
    private static String decodeKey(String fancy) {
        // StringCipher output for positions 4 onward is XORed with the char at i % 4 and with (i -
        // 4) * longKey. Only the chars after the first four are returned. The output must have at
        // least four chars, or the String constructor throws.
        char[] chars = null;
        if (fancy != null) {
            int r0 = tickC + 19;
            tickD = r0 % 128;
            chars = fancy.toCharArray();
            if (r0 % 2 != 0) {
                // deliberate trap: always throws NullPointerException
                ((MapValue) null).superHashCode();
            }
        }
        char[] decoded = StringCipher.decode(longKey, chars);
        int r1 = tickC + 105;
        tickD = r1 % 128;
        for (int i = 4; i < decoded.length; i++) {
            // The long product wraps on overflow, and only its low 16 bits survive the char cast.
            // At i = 4 that term is 0.
            decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * longKey);
        }
        String result = new String(decoded, 4, decoded.length - 4);
        int r2 = tickD + 103;
        tickC = r2 % 128;
        return result;
    }

    /**
     * Skips this class's override and calls the Result implementation directly.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
