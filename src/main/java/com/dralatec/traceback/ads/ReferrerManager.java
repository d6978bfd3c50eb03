/*
 * Keeps a string extra from an incoming Intent in the preferences from DeviceInfo2.getPreferences
 * and later hands it to a listener. saveReferrerExtra stores the extra. fetchAttribution reads a
 * stored value and posts a ReportTask to the main thread, which splits the value with
 * parseReferrerMap. Every preference key, separator and log text in this class comes from
 * decryptString.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.Intent;

import com.dralatec.traceback.LogUtils;

import java.util.HashMap;
import java.util.Map;

public final class ReferrerManager implements AttributionFetcher {

    @Override
    public final void fetchAttribution(Context context, AttributionReadyListener cb) {
        // The read runs on the calling thread, and a missing value arrives as null, which
        // ReportTask treats as nothing to report.
        final String savedReferrer = DeviceInfo2.getPreferences(context)
                .getString(ReferrerManager.decryptString("").intern(), null);
        MainThreadHelper.postToMainThread(new ReportTask(this, savedReferrer, cb, context));

    }

    /**
     * Both split calls take regular expressions. Only the first two parts of a pair are kept. A
     * pair with no second part throws at parts[1], and the catch logs it and skips only that pair.
     * A later duplicate key overwrites the earlier one.
     */
    static Map<String, String> parseReferrerMap(String request) {
        Map<String, String> out = new HashMap<>();
        for (String pair : request.split(ReferrerManager.decryptString("").intern())) {
            try {
                String[] parts = pair.split(ReferrerManager.decryptString("").intern());
                out.put(parts[0], parts[1]);
            } catch (Exception ex) {
                LogUtils.LogError(ReferrerManager.decryptString("").intern(),
                        ReferrerManager.decryptString("").intern() + pair, ex);
            }
        }
        return out;
    }

    public static void saveReferrerExtra(Context context, Intent intent) {
        // A null intent returns without logging or touching preferences.
        if (intent == null) {
            return;
        }
        String referrerExtra;
        // Any Throwable from the preference read or getStringExtra is logged and ends the method
        // before anything is written.
        try {
            // A referrer that is already stored is never overwritten
            if (DeviceInfo2.getPreferences(context).
                    getString(ReferrerManager.decryptString("").intern(), null)
                    != null) {
                return;
            }
            referrerExtra = intent.getStringExtra(ReferrerManager.decryptString("").intern());
            if (referrerExtra == null) {
                return;
            }
        } catch (Throwable th) {
            LogUtils.LogError(ReferrerManager.decryptString("").intern(),
                    ReferrerManager.decryptString("").intern());
            LogUtils.LogError(ReferrerManager.decryptString("").intern(),
                    ReferrerManager.decryptString("").intern(), th);
            return;
        }
        try {
            // apply() queues the write without waiting for it. A Throwable from getting the editor
            // or from apply is logged and swallowed, so callers never see a failure.
            DeviceInfo2.getPreferences(context).edit().putString(ReferrerManager.decryptString("").intern(),
                    referrerExtra).apply();
        } catch (Throwable th) {
            LogUtils.LogError(ReferrerManager.decryptString("").intern(),
                    ReferrerManager.decryptString("").intern());
            LogUtils.LogError(ReferrerManager.decryptString("").intern(),
                    ReferrerManager.decryptString("").intern(), th);
        }
    }

    /**
     * The key is passed to StringCipher.decode and also XORed into each output char below.
     */
    private static long cipherKey = -2430830792767941659L;

    // Decodes an obfuscated string; the first four chars of the decoded buffer are the XOR seed
    static String decryptString(String str) {
        char[] buf = StringCipher.decode(cipherKey, str == null ? null : str.toCharArray());
        // Chars 0 to 3 act only as the mask and are dropped from the result. Casting to char keeps
        // the low 16 bits of the long XOR. A buffer shorter than four chars gives a negative
        // count, and new String then throws.
        for (int i = 4; i < buf.length; i++) {
            buf[i] = (char) (buf[i] ^ buf[i%4] ^ (cipherKey * (i-4)));
        }
        return new String(buf, 4, buf.length - 4);
    }
}
