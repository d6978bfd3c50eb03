/*
 * Holds a title and a description read from a JSON object, each looked up by a key that decodeStr
 * builds; the getters also update the static counters guardA and guardB.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

public final class Metadata {
    private static long keySeed = -2500009994801104189L;
    private static int guardA;
    private static int guardB = 1;
    private String title;
    private String description;

    public Metadata(JSONObject json) {
        // A null object leaves both fields null rather than empty strings.
        if (json != null) {
            this.title = json.optString(decodeStr("").intern());
            this.description = json.optString(decodeStr("").intern());
        }
    }

    public final String getTitle() {
        int i = guardB + 33;
        guardA = i % 128;
        String val = title;
        int i2 = guardB + 79;
        guardA = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 98 / 0;
        }
        return val;
    }

    public final String getDescription() {
        int i = guardA + 67;
        guardB = i % 128;
        String val = description;
        int i2 = guardA + 101;
        guardB = i2 % 128;
        return val;
    }

    // Decodes an obfuscated string whose first char is the key
    private static String decodeStr(String str) {
        Object o = str;
        if (str != null) {
            int g = guardB + 3;
            guardA = g % 128;
            o = str.toCharArray();
        }
        char[] chars = (char[]) o;
        // The first char is the key and is not part of the output, so the result is one char
        // shorter than the input.
        char first = chars[0];
        char[] buf = new char[chars.length - 1];
        int i = 1;
        while (i < chars.length) {
            int j = guardB + 63;
            guardA = j % 128;
            if (j % 2 != 0) {
                buf[i >>> 0] = (char) ((chars[i] & i >> first) / keySeed);
                i += 100;
                continue;
            }
            // At i = 1 the output char is chars[1] XOR first XOR keySeed, keeping only the low 16
            // bits.
            buf[i - 1] = (char) (chars[i] ^ i * first ^ keySeed);
            i++;
        }
        return new String(buf);
    }

}
