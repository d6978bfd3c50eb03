// Stand-in for Velsavio framework: only the members this project uses.
package com.velsavio.framework;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The framework's Java side: the activity the host hands in, and an event queue per thread.
 */
public class Velsavio {

    private static Activity s_activity;

    /**
     * Called by the host part with the activity the game runs in.
     */
    public static void setActivity(Activity activity) {
        s_activity = activity;
    }

    public static Activity getActivity() {
        return s_activity;
    }

    /**
     * Runs the event on the given context's thread. AndroidUi, the only one, is the main looper.
     */
    public static void queueEvent(ThreadingContext context, Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
