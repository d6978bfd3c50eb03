/*
 * Static wrappers over android.util.Log. Only the two LogDebug methods check the logDebug flag;
 * info and error lines are always written, and the Ext methods log the same way as their plain
 * counterparts.
 */
package com.dralatec.traceback;

import android.util.Log;

/**
 * The SDK's log lines; the debug lines are written only while {@link #logDebug} is on.
 */
public final class LogUtils {
    /**
     * Public and mutable; it is false until set, so debug lines are off by default.
     */
    public static boolean logDebug;

    private LogUtils() {
    }

    public static void LogDebug(String tag, String message) {
        if (logDebug) {
            Log.d(tag, message);
        }
    }

    public static void LogDebug(String tag, String message, Object data) {
        if (logDebug) {
            // The data is appended after a space by string concatenation, so null data prints as
            // "null".
            Log.d(tag, message + " " + data);
        }
    }

    public static void LogInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void LogError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void LogError(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public static void ExtLogInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void ExtLogError(String tag, String message) {
        Log.e(tag, message);
    }
}
