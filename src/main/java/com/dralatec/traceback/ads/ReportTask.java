/*
 * Delivers a stored string once to an AttributionReadyListener, as a task posted by
 * ReferrerManager. When savedReferrer is non-null, safeRun builds a map holding the raw string
 * under one key, adds every pair from ReferrerManager.parseReferrerMap, and passes the map to the
 * listener with a name from decode and null. It then writes null to the preference. decode starts
 * each string from a base char and adds table deltas while walking the table backwards.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

final class ReportTask extends SafeRunnable {
    private ReferrerManager referrerManager;
    private String savedReferrer;
    private AttributionReadyListener listener;
    private Context context;

    ReportTask(ReferrerManager referrerManager, String savedReferrer, AttributionReadyListener listener, Context context) {
        this.referrerManager = referrerManager;
        this.savedReferrer = savedReferrer;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void safeRun() {
        // With null there is nothing stored, so neither the listener call nor the clearing write
        // happens.
        if (savedReferrer != null) {
            Map<String, String> data = new HashMap<>();
            data.put(ReportTask.decode(-133352836, -27, (short) -32, (byte) 13, -1668729124).intern(), savedReferrer);
            Map<String, String> extra = ReferrerManager.parseReferrerMap(savedReferrer);
            // putAll runs after the raw entry, so a parsed pair with the same key replaces the raw
            // string.
            data.putAll(extra);
            // The clearing write runs only if this call returns normally, so an exception from the
            // listener leaves the value stored.
            listener.onAttributionReady(ReportTask.decode(-133352828, -27, (short) 66, (byte) -93, -1668729135).intern(), data, null);
            // The stored referrer is cleared once it has been reported
            DeviceInfo2.getPreferences(context).
                    edit().putString(ReferrerManager.decryptString("").intern(), null).apply();
        }
    }
    private static byte[] byteTable = {};
    private static short[] shortTable;
    private static int charBase = 1668729238;
    private static int lengthOffset = 26;
    private static int indexBase = 133352836;
    /**
     * lastIndex and seedCounter are static and rewritten on each call, so every caller shares
     * them. Their parity picks the start-index formula.
     */
    private static int lastIndex;
    private static int seedCounter = 1;

    // Decodes an obfuscated string from the lookup table, each char a delta of the previous one
    private static String decode(int index, int length, short key, byte seed, int charOffset) {
        StringBuilder sb = new StringBuilder();
        // Both callers pass length -27, so count is -27 + 26 = -1 and the real length is read from
        // a table.
        int count = length + lengthOffset;
        boolean fromTable = count == -1;
        if (fromTable) {
            if (byteTable == null) {
                // The table slot is indexBase + index: 133352836 - 133352836 = 0 for the first
                // caller and 8 for the second.
                count = (short) (shortTable[indexBase + index] + lengthOffset);
                int idx = (seedCounter + 85) % 128;
                lastIndex = idx;
            } else {
                int idx = (lastIndex + 75) % 128;
                seedCounter = idx;
                count = (byte) (byteTable[indexBase + index] + lengthOffset);
            }
        }
        if (count > 0) {
            int idx2 = (seedCounter + 87) % 128;
            lastIndex = idx2;
            // An odd idx2 picks the shift form, whose >>> indexBase uses only the low five bits of
            // the shift. An even idx2 points at index + count - 2 + indexBase, and the loop then
            // walks downwards from there.
            int currentIndex = (idx2 % 2 != 0 ? (index - count) >>> 3 >>> indexBase : index + count - 2 + indexBase);
            if (fromTable) {
                // When the length came from the table, the start moves up one slot.
                currentIndex++;
            }
            // The first char is the plain sum charOffset + charBase, wrapped to 16 bits by the
            // cast.
            char lastChar = (char) (charOffset + charBase);
            sb.append(lastChar);
            for (int i3 = 1; i3 < count; i3++) {
                if (byteTable != null) {
                    int idx3 = (lastIndex + 31) % 128;
                    seedCounter = idx3;
                    // The cast binds before ^, so each delta is the table entry plus key, narrowed
                    // to a byte and then XORed with seed. The += wraps the char at 16 bits.
                    lastChar += (byte) (byteTable[currentIndex] + key) ^ seed;
                } else {
                    lastChar += (short) (shortTable[currentIndex] + key) ^ seed;
                }
                currentIndex--;
                sb.append(lastChar);
            }
        }
        return sb.toString();
    }

}
