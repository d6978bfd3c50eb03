/*
 * Polls the Adjust SDK for attribution and passes it to an AttributionReadyListener.
 * fetchAttribution stores a retry runnable in pendingTask, then posts an AttributionRetryTask for
 * the first check. While attribution is null and retryEnabled holds, pendingTask is reposted on
 * mainHandler every 5000 ms. On success an AttributionReportTask runs on the main thread,
 * combining collectFields and getAdid for the listener, and mainHandler and pendingTask are
 * cleared.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches attribution from Adjust SDK.
 * If attribution is not ready yet, it checks again every 5 seconds
 * until it gets attribution.
 */
public final class AdjustAttributionFetcher implements AttributionFetcher {

    /**
     * Counters rewritten by decodeString, each assignment reduced modulo 128.
     */
    static int stateCounter;
    static int stateStep = 1;
    private static short[] shortKey;
    private static byte[] byteKey = {};
    private static int charKey = -1780315158;
    private static int intKey = 0;
    private static int offsetKey = -624527351;

    /**
     * Handler on the main looper used for retries; set to null once attribution has been handed
     * off.
     */
    Handler mainHandler;
    /**
     * Read under the class lock before each reschedule; no retry is posted while it is false.
     */
    boolean retryEnabled;
    /**
     * Retry runnable rebuilt by each fetchAttribution call and reposted by both itself and
     * AttributionRetryTask while attribution is missing.
     */
    Runnable pendingTask;


    public AdjustAttributionFetcher() {
        mainHandler = new Handler(Looper.getMainLooper());
        retryEnabled = true;
    }

    /**
     * Returns the Adjust device ID, or logs and returns null when the Adjust call throws anything.
     */
    static String getAdid() {
        try {
            return Adjust.getAdid();
        } catch (Throwable t) {
            LogUtils.LogError(
                    decodeString(624527351, 22, (short) -25, (byte) 0, 1780315241).intern(),
                    decodeString(624527372, 24, (short) -21, (byte) 0, 1780315227).intern(), t);
        }
        return null;
    }

    @Override
    public void fetchAttribution(Context context, final AttributionReadyListener listener) {
        // Must be assigned before the post at the end of this method, since AttributionRetryTask
        // reschedules owner.pendingTask rather than itself.
        pendingTask = new SafeRunnable() {
            @Override
            public final void safeRun() {
                try {
                    final AdjustAttribution attr = Adjust.getDefaultInstance().getAttribution();
                    if (attr != null) {
                        if (attr != null) {
                            MainThreadHelper.runOnMainThread(new AttributionReportTask(AdjustAttributionFetcher.this, listener, attr));
                        }
                        mainHandler = null;
                        pendingTask = null;
                    } else {
                        // AttributionRetryTask takes the same class-wide lock around its
                        // reschedule, so both read retryEnabled under one monitor.
                        synchronized (AdjustAttributionFetcher.class) {
                            if (retryEnabled) {
                                mainHandler.postDelayed(pendingTask, 5000); /// delay 5 seconds and try to get attr again
                            }
                        }
                    }
                } catch (Throwable t) {
                    // do nothing
                }
            }
        };
        // The first check runs as an AttributionRetryTask on a separate main-looper Handler; a
        // Throwable in any check is swallowed and no further retry is posted from it.
        new Handler(Looper.getMainLooper()).post(new AttributionRetryTask(this, listener));
    }

    /**
     * Reflects over fields declared by the attribution object's own class, not its superclasses,
     * mapping each name to its String value. Null fields are left out, and a field whose read
     * fails, such as an inaccessible private one, or whose value is not a String and so fails the
     * cast, is skipped silently. A readable String field holding "x" becomes one entry, its name
     * mapped to "x".
     */
    static Map<String, String> collectFields(Object attribution) {
        Map<String, String> data = new HashMap<String, String>();
        Field[] fields = attribution.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                if (field.get(attribution) == null) {
                    continue;
                }
                data.put(field.getName(), (String) field.get(attribution));
            } catch (Exception ex) {
                // inaccessible or not a String field
            }
        }
        return data;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(int index, int length, short delta, byte mask, int charSeed) {
        StringBuilder builder = new StringBuilder();
        // The result has length + intKey chars; when that sum is -1 the count is read instead from
        // the table at offsetKey + index.
        int count = length + intKey;
        int fromTable;
        if (count == -1) {
            int step = stateCounter + 5;
            stateStep = step % 128;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            int step = stateStep + 85;
            stateCounter = step % 128;
            if (step % 2 != 0) {
                byte[] bytes = byteKey;
                int trap = 16 / 0;
                if (bytes == null) {
                    count = (short) (shortKey[offsetKey + index] + intKey);
                } else {
                    count = (byte) (byteKey[offsetKey + index] + intKey);
                }
            } else if (byteKey == null) {
                count = (short) (shortKey[offsetKey + index] + intKey);
            } else {
                count = (byte) (byteKey[offsetKey + index] + intKey);
            }
        }
        // A count of zero or less returns an empty string.
        if (count > 0) {
            int step = stateStep + 77;
            stateCounter = step % 128;
            int position = index + count - 2 + offsetKey + (fromTable != 0 ? 1 : 0);
            // The first char is charSeed + charKey; each later char comes from the previous one
            // and a table entry, from byteKey or from shortKey when byteKey is null, combined with
            // delta and mask.
            char current = (char) (charSeed + charKey);
            builder.append(current);
            for (int i = 1; i < count; i++) {
                int next;
                if (byteKey != null) {
                    int innerStep = stateStep + 1;
                    stateCounter = innerStep % 128;
                    if (innerStep % 2 != 0) {
                        byte[] bytes = byteKey;
                        next = position + 34;
                        current = (char) (current % ((byte) (bytes[position] % delta) ^ mask));
                    } else {
                        byte[] bytes = byteKey;
                        next = position - 1;
                        current = (char) (current + ((byte) (bytes[position] + delta) ^ mask));
                    }
                } else {
                    short[] shorts = shortKey;
                    next = position - 1;
                    current += (short) (shorts[position] + delta) ^ mask;
                }
                position = next;
                builder.append(current);
            }
        }
        return builder.toString();
    }
}
