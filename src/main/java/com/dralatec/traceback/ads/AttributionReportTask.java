/*
 * Delivers a found Adjust attribution to the listener in one onAttributionReady call, passing a
 * decoded source label, the attribution's String fields from
 * AdjustAttributionFetcher.collectFields and the ID from getAdid.
 */
package com.dralatec.traceback.ads;

import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.SafeRunnable;

final class AttributionReportTask extends SafeRunnable {

    private AdjustAttributionFetcher owner;
    private AttributionReadyListener callback;
    private AdjustAttribution attribution;

    AttributionReportTask(AdjustAttributionFetcher owner, AttributionReadyListener callback,
                                 AdjustAttribution attribution) {
        this.owner = owner;
        this.callback = callback;
        this.attribution = attribution;
    }

    @Override
    public final void safeRun() throws Exception {
        callback.onAttributionReady(decodeString("").intern(),
                AdjustAttributionFetcher.collectFields(this.attribution),
                AdjustAttributionFetcher.getAdid());
    }

    private static long keyLong = 5873816341308326408L;

    // Decodes an obfuscated string constant.
    private static String decodeString(String privateValue) {
        Object data = privateValue;
        if (privateValue != null) {
            data = privateValue.toCharArray();
        }
        char[] keyChars = (char[]) data;
        // StringCipher.decode with keyLong gives the raw chars; the first four then act as a
        // repeating key, each later char being xored with full[i % 4] and with (i - 4) * keyLong
        // cut to 16 bits, and those four key chars are dropped from the result.
        char[] full = StringCipher.decode(keyLong, keyChars);
        for (int i = 4; i < full.length; i++) {
            char current = full[i];
            char keyChar = full[i % 4];
            full[i] = (char) (current ^ keyChar ^ (i - 4) * keyLong);
        }
        return new String(full, 4, full.length - 4);
    }

}
