/*
 * Delivers the collected parameters and the AppsFlyer UID, which is null when unavailable, to the
 * listener, then marks the tracker as reported. Both the wrapper and the retry task queue this
 * task through reportAttribution.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

final class ReportAttributionTask extends SafeRunnable {

    private AttributionTracker tracker;
    private AttributionReadyListener callback;
    private Map params;
    private Context context;

    ReportAttributionTask(AttributionTracker tracker, AttributionReadyListener callback, Map map, Context context) {
        this.tracker = tracker;
        this.callback = callback;
        this.params = map;
        this.context = context;
    }

    @Override
    public final void safeRun() throws Exception {
        this.callback.onAttributionReady(decodeString("").intern(), this.params, AttributionTracker.getAppsFlyerUid(this.context));
        // Reached only when onAttributionReady returns normally, so a throwing callback leaves
        // retries active.
        this.tracker.registered = true;
    }

    // Decodes an obfuscated string; the first four decoded chars serve as the key
    private static String decodeString(String str) {
        char[] chars = str != null ? str.toCharArray() : null;
        char[] decoded = StringCipher.decode(keyMask, chars);

        for (int i = 4; i < decoded.length; ++i) {
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * keyMask);
        }

        return new String(decoded, 4, decoded.length - 4);
    }

    private static long keyMask = -4799397067334668145L;
}
