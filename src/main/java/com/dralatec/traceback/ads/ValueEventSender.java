/*
 * Packs an event name, a numeric value and a source string into a JSON object and sends it through
 * EventManager.sendEvent. The keys, event name and log texts come from decodeString. It copies a
 * slice of charTable and applies, in order, flag-guided unpacking, rotation, optional reversal and
 * a constant subtraction. The int array given on each call selects the slice and the amounts. A
 * JSONException is logged rather than propagated.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValueEventSender {


    public static void sendValueEvent(String eventName, double value, String source, EventManager eventManager) {
        JSONObject data = new JSONObject();
        try {
            data.put(decodeString(new int[]{}, true, "").intern(), eventName);
            // A null cleaner means the value key skips the unpacking step and is built from the
            // raw slice.
            data.put(decodeString(new int[]{}, true, null).intern(), value);
            // reverse is false here, so the source key keeps the slice order after rotation.
            data.put(decodeString(new int[]{}, false, "").intern(), source);
            eventManager.sendEvent(decodeString(new int[]{}, true, "").intern(), data);
        } catch (JSONException ex) {
            LogUtils.LogError(decodeString(new int[]{}, true, "").intern(), decodeString(new int[]{}, true, "").intern(), ex);
        }
    }

    /**
     * Holds the encoded chars for every string in this class; decodeString copies from it and
     * never writes to it.
     */
    private static char[] charTable = {};

    // Decodes a slice of the char table: optional bit unpacking, rotation, reversal and a constant shift.
    private static String decodeString(final int[] counterB, final boolean reverse, final String cleaner) {
        byte[] bits;
        try {
            // The cleaner's bytes act as per-char flags for unpacking; a null cleaner leaves bits
            // null.
            bits = cleaner != null ? cleaner.getBytes("") : null;
        } catch (UnsupportedEncodingException ex) {
            throw sneakyThrow(ex);
        }
        // Array layout: [0] start in charTable, [1] length, [2] amount subtracted from every char,
        // [3] left rotation count.
        final int start = counterB[0];
        final int length = counterB[1];
        final int shift = counterB[2];
        final int rotation = counterB[3];
        char[] source = new char[length];
        System.arraycopy(charTable, start, source, 0, length);
        char[] decoded;
        if (bits == null) {
            decoded = source;
        } else {
            decoded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (bits[i] == 1) {
                    // Each char is doubled, plus 1 when its flag is 1, minus the previous decoded
                    // char; e.g. source 66, flag 1 and previous 100 give 133 - 100 = 33.
                    decoded[i] = (char)((source[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char)((source[i] << 1) - previous);
                }
                previous = decoded[i];
            }
        }
        char[] result;
        // A rotation of r moves the first r chars to the end, e.g. "abcde" with r = 2 becomes
        // "cdeab"; it works in place, on source itself when there was no unpacking.
        if (rotation > 0) {
            final char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - rotation, rotation);
            System.arraycopy(copy, rotation, decoded, 0, length - rotation);
        }
        // Reversal runs after rotation, so "cdeab" becomes "baedc".
        if (reverse) {
            result = new char[length];
            for (int j = 0; j < length; ++j) {
                result[j] = decoded[length - j - 1];
            }
        }
        else {
            result = decoded;
        }
        if (shift > 0) {
            for (int k = 0; k < length; ++k) {
                // The shift runs last, on the reversed or unreversed result.
                result[k] -= counterB[2];
            }
        }
        return new String(result);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
