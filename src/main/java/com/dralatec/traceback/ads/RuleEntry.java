/*
 * Holds one rule read from a JSON object in the constructor: a name and a label, both passed
 * through StringCodec.intern, an optional nested object and a list of strings. No field is
 * reassigned after construction, and the getters return the stored references without copying.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Rule entry parsed from a JSON object.
 */
public final class RuleEntry {
    private static long xorKey = 4618027620137789842L;
    private static int opCounter;
    private String name;
    private JSONObject payload;
    private List<String> keys;
    private String label;
    private static int opSequence = 1;

    /**
     * info must be non-null, since its opt methods are called directly; each of the four member
     * names comes from its own decodeString call.
     */
    public RuleEntry(final JSONObject info) {
        name = StringCodec.intern(info.optString(decodeString("").intern()));
        // optJSONObject yields null when the member is absent or not an object, so getPayload can
        // return null.
        payload = info.optJSONObject(decodeString("").intern());
        // A fresh ArrayList is handed to JsonMapper.optStringList as the fallback value.
        keys = JsonMapper.optStringList(info, decodeString("").intern(), new ArrayList<String>());
        label = StringCodec.intern(info.optString(decodeString("").intern()));
    }

    public final String getName() {
        opCounter = (opSequence + 117) % 128;
        String result = name;
        opSequence = (opCounter + 71) % 128;
        if ((opSequence % 2 == 0 ? 96 : 31) == 96) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable err) {
                throw err;
            }
        }
        return result;
    }

    public final JSONObject getPayload() {
        opCounter = (opSequence + 87) % 128;
        JSONObject result = payload;
        opSequence = (opCounter + 9) % 128;
        return result;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this entry.
     */
    public final List<String> getKeys() {
        opCounter = (opSequence + 51) % 128;
        List<String> result = keys;
        opCounter = (opSequence + 113) % 128;
        return result;
    }

    public final String getLabel() {
        opCounter = (opSequence + 101) % 128;
        String result;
        if ((opCounter % 2 != 0 ? 34 : 21) != 34) {
            result = label;
        } else {
            result = label;
            try {
                ((RuleEntry) null).baseHashCode();
            } catch (Throwable ex) {
                throw ex;
            }
        }
        return result;
    }

    /** Decodes an obfuscated string constant; the first four decoded chars are the key. */
    private static String decodeString(String input) {
        char[] arr = null;
        if ((input != null ? 0 : 1) == 0) {
            arr = input.toCharArray();
            opSequence = (opCounter + 99) % 128;
        }
        char[] out = StringCipher.decode(xorKey, arr);
        
        int i = 4;
        while ((i < out.length ? 48 : 27) == 48) {
            opSequence = (opCounter + 99) % 128;
            out[i] = (char) (out[i] ^ out[i % 4] ^ (i - 4) * xorKey);
            i++;
        }
        return new String(out, 4, out.length - 4);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
