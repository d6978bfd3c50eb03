/*
 * Turns ad lifecycle events into JSON payloads and hands them to an AdEventHandler. Each report
 * method builds a payload and calls one handler method, except impressions, which call two.
 * buildEventJson starts from buildBaseJson's hash and ad type fields and adds placement and
 * advertiser id type. Key names come from EventKeys, while some values and log texts come from
 * decodeString and the static tables. A JSONException is logged and the partly filled object is
 * still returned.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventReporter {
    /**
     * Receives every payload; set once in the constructor and never replaced.
     */
    private final AdEventHandler transport;

    public AdEventReporter(AdEventHandler transport) {
        this.transport = transport;
    }

    /**
     * The base payload goes to handleAdEvent before the fuller one is scheduled, and each call
     * gets its own JSONObject instance.
     */
    public final void reportImpression(Object target, Advertising.AdType adType, String placement) {
        transport.handleAdEvent(buildBaseJson(target, adType));
        transport.scheduleDelayedCheck(buildEventJson(target, adType, placement));
    }

    public final void reportClick(Object target, Advertising.AdType adType, String placement) {
        transport.processAdClick(buildEventJson(target, adType, placement));
    }

    /**
     * A failure is forwarded through onAdDismissed with the same payload shape as a click.
     */
    public final void reportFailure(Object target, Advertising.AdType adType, String placement) {
        transport.onAdDismissed(buildEventJson(target, adType, placement));
    }

    private static JSONObject buildBaseJson(Object target, Advertising.AdType adType) {
        JSONObject json = new JSONObject();
        try {
            // The ad object's hash is stored in hex, e.g. a hash of 255 becomes "ff"; a null
            // target throws NullPointerException, which this catch does not handle.
            json.put(EventKeys.objectHash, Integer.toHexString(target.hashCode()));
            // A null adType is put as null, and org.json's put removes the key for a null value,
            // so the field is left out.
            json.put(EventKeys.adType, adType != null ? adType.getValue() : null);
            json.put(EventKeys.decodedTextExtra, decodeString(-1255146022, -34, (short) 0, (byte) -99, -219817480).intern());
        } catch (JSONException ex) {
            LogUtils.LogError(decodeString(-1255146013, -11, (short) 0, (byte) 61, -219817496).intern(),
                    decodeString(-1255145981, -19, (short) 0, (byte) -76, -219817510).intern(), ex);
        }
        // Returned even after a JSONException, holding only the fields put before the failure.
        return json;
    }

    private static JSONObject buildEventJson(Object target, Advertising.AdType adType, String placement) {
        // Building on the base fields means every event payload also carries the hash and ad type.
        JSONObject json = buildBaseJson(target, adType);
        try {
            json.put(EventKeys.placement, placement);
            // The advertiser id type is always PACKAGE_NAME, whatever the arguments.
            json.put(EventKeys.advertiserIdType, Advertising.AdvertiserIdType.PACKAGE_NAME.getValue());
        } catch (JSONException ex) {
            LogUtils.LogError(decodeString(-1255146013, -11, (short) 0, (byte) 61, -219817496).intern(),
                    decodeString(-1255145957, -15, (short) 0, (byte) -53, -219817510).intern(), ex);
        }
        return json;
    }

    /**
     * offset, seed and seedB are added to decodeString's arguments to recover lengths, table
     * indices and the first char, so changing any of them changes every decoded string.
     */
    private static int offset = 44;
    private static int seed = 1255146022;
    private static int seedB = 219817579;
    private static byte[] byteTable = {};
    private static short[] shortTable;

    // Rebuilds an encoded string from the lookup tables; each char is the previous one plus a decoded delta.
    private static String decodeString(int tableOffset, int encodedLength, short delta, byte xorKey, int firstCharBase) {
        StringBuilder result = new StringBuilder();
        // Only when encodedLength plus offset is exactly -1 is the real length read from the table
        // slot at tableOffset + seed.
        int length = encodedLength + offset;
        boolean useByte = length == -1 ? true : false;
        if (useByte) {
            if (byteTable != null) {
                length = (byte)(byteTable[tableOffset + seed] + offset);
            } else {
                length = (short)(shortTable[tableOffset + seed] + offset);
            }
        }
        // A length of zero or less yields an empty string.
        if (length > 0) {
            int index = (tableOffset + length) - 2;
            // The extra 1 when the length came from the table keeps the loop from reading that
            // length slot as a delta, since entries are read from the highest index down.
            index += seed + (useByte ? 1 : 0);
            char current = (char)(firstCharBase + seedB);
            result.append(current);
            for (int i = 1; i < length; i++) {
                if (byteTable != null) {
                    // The entry plus delta is narrowed to byte before the XOR, and += narrows the
                    // sum back to char; e.g. entry 5, delta 0, xorKey 3 adds 6 to the previous
                    // char.
                    current += (byte)(byteTable[index] + delta) ^ xorKey;
                } else {
                    current += (short)(shortTable[index] + delta) ^ xorKey;
                }
                index--;
                result.append(current);
            }
        }
        return result.toString();
    }
}
