/*
 * Wraps one string in a JSON object under a decoded key and sends it through
 * EventManager.sendEvent under a decoded event name. The key, event name and log texts come from
 * decodeString, which uses the same table scheme as AdEventReporter but with its own offset and
 * seeds. If put fails, sendEvent is skipped and the JSONException is logged.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringEventSender {

    public static void sendStringEvent(String eventData, EventManager eventManager) {
        JSONObject json = new JSONObject();
        try {
            // put runs first, so a failure here means no event is sent.
            json.put(decodeString( -1234951334, -53, (short)0, (byte)0, 1982847057).intern(), eventData);
            eventManager.sendEvent(decodeString( -1234951330, -53, (short)0, (byte)0, 1982847034).intern(), json);
        } catch (JSONException ex) {
            LogUtils.LogError( decodeString( -1234951323, -53, (short)0, (byte)0, 1982847020).intern(), decodeString( -1234951296, -53, (short)0, (byte)0, 1982847006).intern(), ex);
        }
    }
    /**
     * Here seedA forms the first char and seedB offsets table indices, the reverse of the seed and
     * seedB roles in AdEventReporter.
     */
    private static int offset = 52;
    private static int seedA = -1982846937;
    private static int seedB = 1234951334;
    private static byte[] byteTable = {};
    private static short[] shortTable;
    // Rebuilds an encoded string from the lookup tables; each char is the previous one plus a decoded delta.
    private static String decodeString(int tableOffset, int encodedLength, short delta, byte xorKey, int firstCharBase) {
        StringBuilder result = new StringBuilder();
        // Every call passes -53 and offset is 52, so length is -1 and useByte is true for all of
        // them.
        int length = encodedLength + offset;
        boolean useByte = length == -1 ? true : false;

        if (useByte) {
            // The byte table is used whenever it is non-null, and the short table only when it is
            // null.
            length = (byteTable == null) ? (short)(shortTable[tableOffset + seedB] + offset) : (byte)(byteTable[tableOffset + seedB] + offset);
        }
        if (length > 0) {
            // This is the slot for the last char; the loop walks down from it toward the length
            // slot without reading it.
            int index = (tableOffset + length) - 2 + seedB;
            index += (useByte ? 1 : 0);
            // The first char is not read from the tables; it is firstCharBase plus seedA.
            char current = (char)(firstCharBase + seedA);
            result.append(current);
            for (int i = 1; i < length; i++) {
                if (byteTable == null) {
                    // The cast comes before the XOR, and += narrows the result back to char.
                    current += (short)(shortTable[index] + delta) ^ xorKey;
                } else {
                    current += (byte)(byteTable[index] + delta) ^ xorKey;
                }
                index--;
                result.append(current);
            }
        }
        return result.toString();
    }
}
