/*
 * Delivers a finished attribution map. safeRun calls the listener's onAttributionReady with a name
 * built by decodeString, the map and null. It then sets the fetcher's attributionSent, which stops
 * AttributionRequeryTask from querying again. SingularAttributionFetcher.dispatchAttribution
 * creates this task and hands it to MainThreadHelper.runOnMainThread.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

final class AttributionDispatchTask extends SafeRunnable {
    private static int sequenceA = 1;
    private static int sequenceB;
    /**
     * decodeString clones this key on every call, so each decode starts from the same values.
     */
    private static int[] keyTable = {1907179829, 1689901941, 160865549, -9169523, 1291753348, -891534072, 833208835, 264138938, -774190504, -21074952, 1208128725, 1665449605, -1303871963, -1143878751, 823841758, 279351165, 265559316, -1820142170};
    private SingularAttributionFetcher manager;
    private AttributionReadyListener listener;
    /**
     * The raw map, passed to the listener unchanged.
     */
    private Map data;

    AttributionDispatchTask(
            SingularAttributionFetcher manager, AttributionReadyListener listener, Map data) {
       this.manager = manager;
       this.listener = listener;
       this.data = data;
    }

    @Override
    public final void safeRun() throws Exception {
        int i = (sequenceA + 45) % 128;
        sequenceB = i;
        boolean bool = i % 2 != 0;
        if (bool) {
            // do nothing
        }
        // The name is decoded again on every run. Its two ints yield four characters, and the
        // first two are kept.
        this.listener.onAttributionReady(decodeString(new int[]{-1829645972, -509959906}, 2).intern(), this.data, null);
        // Set only after the listener returns. If onAttributionReady throws, the flag stays false
        // and AttributionRequeryTask may query again.
        this.manager.attributionSent = true;
    }

    /**
     * Uses the same block scheme as SingularAttributionFetcher.decodeString. encoded must hold an even
     * number of ints, and length may be at most twice that count.
     */
    private static String decodeString(int[] encoded, int length) {
        char[] buffer = new char[4];
        // Each int yields two chars, so the output holds twice as many chars as encoded has ints.
        char[] output = new char[encoded.length << 1];
        int[] key = keyTable.clone();
        boolean loop = true;
        int i = 0;
        while (true) {
            if (i < encoded.length) {
                loop = true;
            } else {
                loop = false;
            }
            if (loop) {
                int i2 = (sequenceB + 7) % 128;
                sequenceA = i2;
                boolean bool2 = i2 % 2 == 0;
                // Each pair of ints forms one four-char block: the high 16 bits and then the low
                // 16 bits of each int. cipherBlock deciphers the block in place, with the false
                // flag.
                buffer[0] = (char) (encoded[i] >> 16);
                buffer[1] = (char) encoded[i];
                buffer[2] = (char) (encoded[i + 1] >> 16);
                buffer[3] = (char) encoded[i + 1];
                XteaCipher.cipherBlock(buffer, key, false);
                int i3 = i << 1;
                output[i3] = buffer[0];
                output[i3 + 1] = buffer[1];
                output[i3 + 2] = buffer[2];
                output[i3 + 3] = buffer[3];
                i += 2;
            } else {
                // Only the first length chars are kept; the rest of the output is dropped.
                String string = new String(output, 0, length);
                int i4 = (sequenceB + 43) % 128;
                sequenceA = i4;
                boolean bool4 = i4 % 2 == 0;
                if (bool4) {
                    Object[] objArr = null;
                    try {
                        int length7 = objArr.length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return string;
            }
        }
    }
}
