/*
 * Sends a list of strings as one event through EventManager, with toJson wrapping the list into a
 * JSON object that holds one array. sendFiltered first drops and logs entries over 50 characters,
 * while sendNonEmpty passes the list as given. Both skip sending when nothing is left and catch
 * any exception into DebugLog. Labels, keys and event names come from decodeString, which unpacks
 * int pairs into chars and runs them through XteaCipher.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility methods to send an event with a string list attached.
 */
public final class JsonListSender {

    /**
     * Key material for decodeString; each call works on a clone of it, never on the field itself.
     */
    private static int[] decodeKey = {};

    /**
     * A null list throws inside the try block, so it is only logged.
     */
    public static void sendFiltered(List<String> names, EventManager evManager) {
        try {
            final List<String> filtered = new ArrayList<>();
            for (String name : names) {
                // A name of 51 or more characters is logged and skipped; one of exactly 50 is
                // kept.
                if (name.length() > 50) {
                    LogUtils.ExtLogError(labelDomain(), labelFilterPrefix() + name + labelFilterSuffix());
                    continue;
                }
                filtered.add(name);
            }
            String evName = labelSendPack();
            // If every name was filtered out, no event is sent.
            if (filtered.size() > 0) {
                evManager.sendEvent(evName, toJson(filtered));
            }
        } catch (Exception e) {
            DebugLog.logError(labelDomain(), labelFilteredError() + names, e, true);
        }
    }

    public static void sendNonEmpty(List<String> names, EventManager evManager) {
        try {
            String evName = labelSendEvent();
            if (names != null && (names.size() > 0)) {
                evManager.sendEvent(evName, toJson(names));
            }
        } catch (Exception e) {
            DebugLog.logError(labelDomain(), labelNonEmptyError() + names, e, true);
        }
    }

    // Helper methods
    private static JSONObject toJson(List<String> names) {
        JSONObject payload = new JSONObject();
        // Null or empty input returns an object with no key.
        if (names != null && (names.size() != 0)) {
            JSONArray jsArray = new JSONArray();
            for (String name : names) {
                jsArray.put(name);
            }
            try {
                payload.put(labelListKey(), jsArray);
            } catch (JSONException ex) {
                // If the put fails, the error is logged and the object is still returned, possibly
                // without the array.
                LogUtils.ExtLogError(labelDomain(), labelJsonError() + ex.getLocalizedMessage());
            }
        }
        return payload;
    }

    private static String labelDomain() {
        return decodeString(new int[] {}, 23).intern();
    }

    // Decodes packed string constants, two chars per int
    private static String decodeString(int[] chars, int length) {
        char[] charChunk = new char[4];
        // Each int holds two chars, high 16 bits first, so two ints make one four-char block; six
        // ints yield 12 chars, and a length of 11 keeps the first 11.
        char[] result = new char[chars.length << 1];
        int[] localKeys = (int[]) decodeKey.clone();

        for (int idx = 0; idx < chars.length; idx += 2) {
            charChunk[0] = (char) (chars[idx] >> 16);
            charChunk[1] = (char) (chars[idx]);
            charChunk[2] = (char) (chars[idx + 1] >> 16);
            charChunk[3] = (char) (chars[idx + 1]);

            // The block is changed in place, and its four chars are copied out afterwards.
            XteaCipher.cipherBlock(charChunk, localKeys, false);

            result[idx << 1] = charChunk[0];
            result[(idx << 1) + 1] = charChunk[1];
            result[(idx << 1) + 2] = charChunk[2];
            result[(idx << 1) + 3] = charChunk[3];
        }
        return new String(result, 0, length);
    }

    private static String labelJsonError() {
        return decodeString(new int[] {}, 19).intern();
    }

    private static String labelFilteredError() {
        return decodeString(new int[] {}, 18).intern();
    }

    private static String labelNonEmptyError() {
        return decodeString(new int[] {}, 20).intern();
    }

    private static String labelFilterPrefix() {
        return decodeString(new int[] {}, 17).intern();
    }

    private static String labelListKey() {
        return decodeString(new int[] {}, 4).intern();
    }

    private static String labelSendEvent() {
        return decodeString(new int[] {}, 11).intern();
    }

    private static String labelFilterSuffix() {
        return decodeString(new int[] {}, 38).intern();
    }

    private static String labelSendPack() {
        return decodeString(new int[] {}, 8).intern();
    }
}
