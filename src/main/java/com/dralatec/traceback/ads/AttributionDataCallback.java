/*
 * Receives Singular's attribution result, turns the JSON object into a string map with
 * JsonMapper.toStringMap, and hands it, with the stored fetcher and listener, to
 * SingularAttributionFetcher.dispatchAttribution. Any Throwable on that path goes to
 * DebugLog.logError, together with two strings that decodeString builds from the static key table.
 * The static counters sequenceA and sequenceB are shared by handle and decodeString. Each update
 * sets one of them to (the other + a constant) % 128, so both stay in 0..127.
 */
package com.dralatec.traceback.ads;

import net.singular.sdk.AttributionDataHandler;

import org.json.JSONObject;

/**
 * Singular callback that converts the JSON result to a map and forwards it through
 * SingularAttributionFetcher.dispatchAttribution.
 */
final class AttributionDataCallback implements AttributionDataHandler {
    private static int sequenceA;
    private static int sequenceB = 1;
    private static short[] shortKeys = null;
    /**
     * decodeString reads both the string length and the per-character key bytes from this table,
     * starting at index saltFactor + init.
     */
    private static byte[] byteKeys = {-8, 39, -1, 21, -6, -13, 36, -5, 72, -43, 21, -15, -13, 42, -3, 33, 18, 55, -37, -15, -5, -6, 36, -8, -1, 58, -58, 53, -49, 58, 38, -32, -38, 44, 42, -17, -56, 63, -46, -56, 44, -58, -48, -57, 61, 12, 30, -117, 66, 118, -105, 60, -54, 61, 26};
    /**
     * seed shifts the first character. saltIndex is added to the salt argument and to the length
     * read from the table. saltFactor is added to init to form the table index.
     */
    private static int seed = 1412473221;
    private static int saltIndex = 32;
    private static int saltFactor = 697412061;
    /**
     * The fetcher and listener are kept only to be passed on to dispatchAttribution.
     */
    private SingularAttributionFetcher manager;
    private AttributionReadyListener listener;

    AttributionDataCallback(SingularAttributionFetcher manager, AttributionReadyListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void handle(JSONObject attributionData) {
        // While sequenceA is still 0, i is 115, which is odd, so branch is 18 and the method
        // returns right after dispatching.
        int i = (sequenceA + 115) % 128;
        sequenceB = i;
        int branch = (i % 2 == 0) ? 83 : 18;
        Throwable error;
        try {
            if (branch != 83) {
                SingularAttributionFetcher.dispatchAttribution(this.manager,
                        JsonMapper.toStringMap(attributionData), listener);
                return;
            }
            SingularAttributionFetcher.dispatchAttribution(this.manager,
                    JsonMapper.toStringMap(attributionData), listener);
        } catch (Throwable t) {
            // If the mapping or the dispatch throws, the error is logged with the false flag and
            // the method returns; the listener is not called from here.
            DebugLog.logError(decodeString(-697412061, -33, (short) 112, (byte) -108, -1412473138).intern(), decodeString(-697412037, -33, (short) -3, (byte) 58, -1412473152).intern(), t, false);
            return;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return;
        } catch (Throwable t) {
            error = t;
        }
        DebugLog.logError(decodeString(-697412061, -33, (short) 112, (byte) -108, -1412473138).intern(), decodeString(-697412037, -33, (short) -3, (byte) 58, -1412473152).intern(), error, false);
    }

    /**
     * The length is salt + saltIndex, unless that sum is -1; then it is the table byte at
     * saltFactor + init plus saltIndex. The first character is offset + seed cut to a char. Each
     * later character is the previous one changed by a table byte mixed with shortCipher and
     * byteCipher. Both calls from handle pass salt -33, so with saltIndex 32 the sum is -1 and the
     * table path is taken.
     */
    private static String decodeString(int init, int salt, short shortCipher, byte byteCipher, int offset) {
        StringBuilder sb = new StringBuilder();
        int count = salt + saltIndex;
        boolean useTable;
        if (count == -1) {
            int seedVal = (sequenceA + 83) % 128;
            sequenceB = seedVal;
            boolean even = seedVal % 2 == 0;
            useTable = true;
        } else {
            useTable = false;
        }
        if (useTable) {
            int seedVal = (sequenceB + 93) % 128;
            sequenceA = seedVal;
            boolean odd = seedVal % 2 != 0;
            if (odd) {
                byte[] keys = byteKeys;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (keys == null) {
                    count = (short) (shortKeys[saltFactor + init] +
                            saltIndex);
                } else {
                    count = (byte) (byteKeys[saltFactor + init] +
                            saltIndex);
                }
            } else if (byteKeys == null) {
                count = (short) (shortKeys[saltFactor + init] +
                        saltIndex);
            } else {
                count = (byte) (byteKeys[saltFactor + init] +
                        saltIndex);
            }
        }
        // A count of zero or less leaves the builder empty, so an empty string is returned.
        if (count > 0) {
            int start = init + count - 2 + saltFactor;
            int extra;
            if (useTable) {
                int b = (sequenceA + 11) % 128;
                sequenceB = b;
                int i2 = b % 2;
                extra = 1;
            } else {
                extra = 0;
            }
            // On the table path extra is 1, so the first key index lies count - 1 entries past the
            // length entry. The -1 steps then walk back toward that entry.
            int i3 = start + extra;
            char c2 = (char) (offset + seed);
            sb.append(c2);
            for (int i4 = 1; i4 < count; i4++) {
                int next;
                if (byteKeys != null) {
                    int i5 = (sequenceA + 53) % 128;
                    sequenceB = i5;
                    int value;
                    if (i5 % 2 == 0) {
                        byte[] keys = byteKeys;
                        next = i3 + 69;
                        value = c2 - ((byte) (keys[i3] * shortCipher) | byteCipher);
                    } else {
                        byte[] keys = byteKeys;
                        next = i3 - 1;
                        value = c2 + ((byte) (keys[i3] + shortCipher) ^ byteCipher);
                    }
                    c2 = (char) value;
                } else {
                    short[] keys = shortKeys;
                    next = i3 - 1;
                    c2 += (short) (keys[i3] + shortCipher) ^ byteCipher;
                }
                i3 = next;
                sb.append(c2);
            }
        }
        String sb2 = sb.toString();
        int i7 = (sequenceA + 109) % 128;
        sequenceB = i7;
        boolean bool4 = i7 % 2 == 0;
        if (bool4) {
            Object[] obj = null;
            try {
                int length2 = obj.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return sb2;
    }
}
