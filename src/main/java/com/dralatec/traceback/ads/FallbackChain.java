/*
 * Each pass of the loop runs the condition Result and, if it is truthy, executes the fallback Node
 * with the same actions and connector. A falsy condition or an explicit result ends the loop with
 * an ActionResult wrapping null. A non-explicit flag result is returned to the caller as is.
 * equals and hashCode are both built from condition and fallback, and toString joins them with
 * decoded text. The static counters step modulo 128 and steer branches only.
 */
package com.dralatec.traceback.ads;

/**
 * Runs the body action repeatedly while the condition evaluates truthy.
 */
public final class FallbackChain extends Node {

    private static int slotIndex;
    private static int slotSeed = 1;
    private static int keyOffset = 196;
    private static char[] charTable = {};
    private static boolean useTableFlag = true;
    private static boolean useRawFlag = true;

    private Result condition;
    private Node fallback;

    public FallbackChain(Result condition, Node fallback) {
        this.condition = condition;
        this.fallback = fallback;
    }

    @Override
    public final ActionResult execute(ActionList actions, AdConnector info) {
        while (true) {

            // Condition and fallback get the same actions and info on every pass, so any state
            // they change carries into the next pass.
            if (condition.run(actions, info).isTruthy()) {

                ActionResult result = fallback.execute(actions, info);

                // An explicit result stops the loop but is not passed up. The method returns a
                // fresh ActionResult built from null instead.
                if (!result.isExplicit()) {
                    int seed = slotIndex + 35;
                    slotSeed = seed % 128;
                    int d2 = seed % 2;
                    // A non-flag result leads to another condition check, so the loop ends only
                    // when the condition turns falsy or the fallback yields an explicit or flag
                    // result.
                    if (!result.isFlag()) {
                        continue;
                    } else {
                        int next = slotIndex + 17;
                        slotSeed = next % 128;
                        int d3 = next % 2;
                        return result;
                    }
                }
            }
            break;
        }

        return new ActionResult(null);
    }

    @Override
    public final String toString() {
        // The same decoded text is placed before the condition and before the fallback, and each
        // part uses its own toString.
        String value = decode(null, 127, null, "").intern() + condition + decode(null, 127, null, "").intern() + fallback;
        int seed = slotIndex + 49;
        slotSeed = seed % 128;
        int d2 = seed % 2;
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        // Only objects of exactly this runtime class are compared, so a subclass instance is never
        // equal to this one.
        if (obj != null && getClass() == obj.getClass()) {
            FallbackChain that = (FallbackChain) obj;
            if (condition != null) {
                int seed = slotIndex + 49;
                slotSeed = seed % 128;
                int d2 = seed % 2;
                if (!condition.equals(that.condition)) {
                    return false;
                }
            } else if (that.condition != null) {
                return false;
            }
            if (fallback != null) {
                // Once the conditions match and this fallback is non-null, the answer rests
                // entirely on fallback.equals.
                return fallback.equals(that.fallback);
            }
            if (that.fallback != null) {
                int seed = slotIndex + 125;
                slotSeed = seed % 128;
                if (seed % 2 == 0) {
                    int i = 68 / 0;
                    return false;
                }
                return false;
            }
            int seed = slotIndex + 85;
            slotSeed = seed % 128;
            boolean same = seed % 2 == 0 ? false : result;
            int seed2 = slotIndex + 97;
            slotSeed = seed2 % 128;
            int d4 = seed2 % 2;
            return same;
        }
        int seed = slotIndex + 99;
        slotSeed = seed % 128;
        if (seed % 2 == 0) {
            int i2 = ((Object[]) null).length;
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int seed = slotSeed + 87;
        slotIndex = seed % 128;
        int d2 = seed % 2;
        int code;
        if (d2 != 0) {
            Result current = condition;
            int i = 8 / 0;
            if (current == null) {
                code = 0;
            } else {
                code = condition.hashCode();
            }
        } else if (condition == null) {
            code = 0;
        } else {
            code = condition.hashCode();
        }
        // Combines the fields as 31 × condition hash + fallback hash, using 0 for a null field.
        // For example, hashes 2 and 5 give 67, and large values wrap on int overflow.
        int result = code * 31;
        int hash = fallback != null ? fallback.hashCode() : 0;
        int result2 = result + hash;
        int seed2 = slotIndex + 113;
        slotSeed = seed2 % 128;
        int d3 = seed2 % 2;
        return result2;
    }

    /**
     * Builds text by reading the source in reverse, looking each element up in charTable at an
     * offset of mode, and subtracting keyOffset. With useRawFlag set, the source is the ISO-8859-1
     * bytes of key. Otherwise it is the chars of data, or tokens when useTableFlag is clear.
     */
    private static String decode(String data, int mode, int[] tokens, String key) {
        try {
            char[] chars;
            // ISO-8859-1 gives one byte per char, so decoded has exactly key.length() entries.
            byte[] decoded = key != null ? key.getBytes("ISO-8859-1") : null;
            if (data != null) {
                int seed = slotSeed + 119;
                slotIndex = seed % 128;
                if (!(seed % 2 != 0)) {
                    chars = data.toCharArray();
                } else {
                    chars = data.toCharArray();
                    int i = 68 / 0;
                }
            } else {
                chars = null;
            }
            char[] table = charTable;
            int key2 = keyOffset;
            if (!useRawFlag) {
                if (!useTableFlag) {
                    char[] result = new char[tokens.length];
                    for (int i2 = 0; i2 < result.length; i2++) {
                        result[i2] = (char) (table[tokens[(result.length - 1) - i2] - mode] - key2);
                    }
                    return new String(result);
                }
                char[] result2 = new char[chars.length];
                int seed2 = slotIndex + 123;
                slotSeed = seed2 % 128;
                int d3 = seed2 % 2;
                for (int i4 = 0; i4 < result2.length; i4++) {
                    result2[i4] = (char) (table[chars[(result2.length - 1) - i4] - mode] - key2);
                }
                return new String(result2);
            }
            int seed3 = slotSeed + 105;
            slotIndex = seed3 % 128;
            int d2 = seed3 % 2;
            char[] result3 = new char[decoded.length];
            for (int i5 = 0; i5 < result3.length; i5++) {
                // Java bytes are signed, so a byte above 127 turns negative before mode is added
                // to form the table index.
                result3[i5] = (char) (table[decoded[(result3.length - 1) - i5] + mode] - key2);
            }
            return new String(result3);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type lets callers write throw, and no value is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
