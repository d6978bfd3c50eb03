/*
 * Hands request tasks to the shared AsyncTask thread pool, and opens the SDK's private preferences
 * file.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

/**
 * Runs the SDK's HTTP requests and holds its shared preferences.
 */
final class DeviceInfo2 {
    private static final String PREFERENCES = "com.dralatec.traceback";

    private DeviceInfo2() {
    }

    static void execute(RequestTask task, Object... params) {
        // The thread pool lets requests run side by side instead of one at a time on AsyncTask's
        // serial default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
