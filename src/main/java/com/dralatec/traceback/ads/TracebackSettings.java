/*
 * Reads typed settings from the JSON object supplied by the JsonModel base and the ConfigStore
 * passed to the constructor, falling back to fixed defaults when a key is absent. Every key and
 * every fallback string comes from decodeString, which rebuilds text from the static kv table by
 * XOR with kv1 and a per-call char. Two static counters, stepCount and stepState, are rewritten
 * modulo 128 by most methods. The parity of their sums picks which key or default a getter uses,
 * so a result can depend on which calls were made earlier, across all instances.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads Traceback configuration values from the JSON configuration resource.
 */
public final class TracebackSettings extends JsonModel {
    /**
     * Shared by every instance and every method, like stepState below; each update keeps the value
     * in 0..127 through the modulo, and its parity decides branches.
     */
    static private int stepCount = 0;
    static private int stepState = 1;
    private static char[] kv = {};
    /**
     * Multiplied by the character index and XORed into each decoded char, so equal table chars
     * decode differently at different positions.
     */
    private static long kv1 = 5591692954174584128L;
    /**
     * 120 seconds as milliseconds, 120000; used only as the fallback in getBufferSize.
     */
    private final int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(120L);
    private final int bufferSize;
    private final int portNumber;
    private final String primaryKey;
    private final String secondaryKey;

    public TracebackSettings(final ConfigStore config) {
        super();
        
        this.bufferSize = 40;
        this.portNumber = 9850;
        this.primaryKey = decodeString(0, 7, '\0').intern();
        this.secondaryKey = decodeString(7, 9, '\0').intern();
        
        // Called after the final fields are assigned, so anything setConfig reaches already sees
        // them.
        super.setConfig(config);
    }

    public int getPort() {
        // With stepState at its initial 1, step is 40, which is even, so seed is 29 and the key at
        // offset 22 is read with portNumber 9850 as fallback; an odd sum reads the offset-44 key
        // with fallback 17679.
        int step = stepState + 39;
        stepCount = step % 128;
        int seed = step % 2 != 0 ? 79 : 29;
        int port = seed != 79 
                ? getJson().optInt(decodeString(22, 3, '\0').intern(), portNumber)
                : getJson().optInt(decodeString(44, 2, '\0').intern(), 17679);
        step = stepCount + 35;
        stepState = step % 128;
        // Continuing the example, stepCount 40 plus 35 gives 75, which is odd, so the branch below
        // is skipped.
        if (step % 2 == 0) {
            // deliberately throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return port;
    }

    public List<String> getEntryList() {
        // Entries from the config store come first, then the JSON array under the decoded key is
        // appended to that same list object.
        final List<String> list = getConfig().getEntryList();
        list.addAll(JsonMapper.optStringList(getJson(), decodeString(28, 3, '\0').intern(), new ArrayList<String>()));
        int step = stepState + 75;
        stepCount = step % 128;
        int seed = step % 2 != 0 ? 62 : 16;
        if (seed == 62) {
            // deliberately throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return list;
    }

    public int getBufferSize() {
        int step = stepCount + 39;
        stepState = step % 128;
        int size;
        if (step % 2 == 0) {
            // Both branches fall back to 120000, not to bufferSize; only the key depends on the
            // parity.
            size = getJson().optInt(decodeString(63, 5, '\0').intern(), timeoutMillis);
        } else {
            size = getJson().optInt(decodeString(16, 3, '\0').intern(), timeoutMillis);
        }
        return size;
    }

    public List<String> getHostList() {
        List<String> hosts = getConfig().getItemList();
        hosts.addAll(JsonMapper.optStringList(getJson(), decodeString(25, 3, '\0').intern(), new ArrayList<String>()));
        int step = stepState + 55;
        stepCount = step % 128;
        int seed = step % 2 != 0 ? 76 : 46;
        if (seed == 76) {
            // deliberately throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return hosts;
    }

    public List<String> getEntries() {
        final List<String> list = new ArrayList<>();
        // A missing or non-array value leaves the result empty rather than null.
        final JSONArray jsonArray = getJson().optJSONArray(decodeString(31, 3, '\0').intern());
        int iteration;
        if (jsonArray != null) {
            int step = stepCount + 87;
            stepState = step % 128;
            int seed = step % 2;
            for (iteration = 0; iteration < jsonArray.length(); iteration++) {
                // optString turns each element into text, so non-string elements are kept in their
                // string form.
                list.add(jsonArray.optString(iteration));
                step = stepState + 63;
                stepCount = step % 128;
                seed = step % 2;
            }
        }
        return list;
    }

    public int getMaxRetries() {
        int step = stepCount + 45;
        stepState = step % 128;
        int seed = step % 2 == 0 ? 80 : 64;
        // An even sum reads the offset-44 key with fallback 2; an odd one reads the offset-19 key
        // with fallback bufferSize, which is 40.
        int retries = seed != 64 
                ? getJson().optInt(decodeString(44, 3, '\0').intern(), 2) 
                : getJson().optInt(decodeString(19, 3, '\0').intern(), bufferSize);
        return retries;
    }

    public String getLabel() {
        int step = stepState + 85;
        stepCount = step % 128;
        int seed = step % 2 != 0 ? 64 : 20;
        final JSONObject meta;
        // The parity only chooses which nested object is looked up; a missing object or field
        // falls back to the string decoded from entry (0, 7), the entry primaryKey was built from.
        if (seed != 64) {
            meta = getJson().optJSONObject(decodeString(34, 3, '\u1fbc').intern());
            if (meta != null) {
                step = stepState + 39;
                stepCount = step % 128;
                seed = step % 2;
                return meta.optString(decodeString(37, 1, '\0').intern(), decodeString(0, 7, '\0').intern());
            }
        } else {
            meta = getJson().optJSONObject(decodeString(88, 4, '\u1fbc').intern());
            if (meta != null) {
                step = stepState + 39;
                stepCount = step % 128;
                seed = step % 2;
                return meta.optString(decodeString(37, 1, '\0').intern(), decodeString(0, 7, '\0').intern());
            }
        }
        return decodeString(0, 7, '\0').intern();
    }

    public String getName() {
        int step = stepCount + 27;
        stepState = step % 128;
        int seed = step % 2;
        final JSONObject meta = getJson().optJSONObject(decodeString(34, 3, '\u1fbc').intern());
        if (meta != null) {
            step = stepCount + 99;
            stepState = step % 128;
            seed = step % 2;
            // A missing field falls back to entry (7, 9), the entry secondaryKey was built from.
            final String name = meta.optString(decodeString(38, 1, '\0').intern(), decodeString(7, 9, '\0').intern());
            step = stepState + 1;
            stepCount = step % 128;
            seed = step % 2;
            return name;
        }
        return decodeString(7, 9, '\0').intern();
    }

    public long getCount() {
        int step = stepState + 31;
        stepCount = step % 128;
        int seed = step % 2;
        // A missing or unconvertible value gives 0.
        final long count = getJson().optLong(decodeString(44, 2, '\u4805').intern(), 0L);
        step = stepCount + 1;
        stepState = step % 128;
        if (step % 2 == 0) {
            // deliberately throws a NullPointerException
            ((TracebackSettings) null).superHashCode();
        }
        return count;
    }

    public long getTimestamp() {
        int step = stepCount + 121;
        stepState = step % 128;
        int seed = step % 2 == 0 ? 0 : 1;
        JSONObject json;
        String cfgKey;
        long defaultVal;
        // An even sum reads the offset-39 key with default 0; an odd one reads the offset-125 key
        // with default 1.
        if (seed != 1) {
            json = getJson();
            cfgKey = decodeString(39, 3, '\u2ba1').intern();
            defaultVal = 0;
        } else {
            json = getJson();
            cfgKey = decodeString(125, 4, '\u2ba1').intern();
            defaultVal = 1;
        }
        return json.optLong(cfgKey, defaultVal);
    }

    public long getDurationMillis() {
        int step = stepState + 97;
        stepCount = step % 128;
        int seed = step % 2 != 0 ? 1 : 0;
        final long dur;
        // An even sum reads the offset-42 key with default 0; an odd one reads the offset-73 key
        // with default 1.
        if (seed != 1) {
            dur = getJson().optLong(decodeString(42, 2, '\0').intern(), 0);
        } else {
            dur = getJson().optLong(decodeString(73, 5, '\0').intern(), 1);
        }
        step = stepState + 99;
        stepCount = step % 128;
        seed = step % 2;
        return dur;
    }

    // Decodes an entry of the encoded string table.
    private static String decodeString(int off, int len, char key) {
        int step = stepState + 61;
        stepCount = step % 128;
        char[] chars = new char[len];
        // When the sum is odd, decoding starts at index 1 and chars[0] stays the char value zero,
        // so one entry can decode to different strings depending on the counters.
        int index = step % 2 != 0 ? 1 : 0;
        for (; index < len; index++) {
            // Each output char is the table char XOR index times kv1 XOR key, cut to 16 bits by
            // the cast; at index 0 the product is 0, so only key changes that char. off plus len
            // must stay within kv.
            chars[index] = (char) (kv[off + index] ^ (long) index * kv1 ^ key);
        }
        final String res = new String(chars);
        step = stepState + 49;
        stepCount = step % 128;
        int seed = step % 2;
        return res;
    }

    /**
     * Returns JsonModel's hashCode; referenced only from getCount.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
