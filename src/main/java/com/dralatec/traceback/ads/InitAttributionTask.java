/*
 * A main-thread task posted by fetchAttribution that installs the conversion-listener wrapper. Its
 * success, recorded in listenerRegistered, is the only thing that lets RetryAttributionTask act
 * later.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

final class InitAttributionTask extends SafeRunnable {

    private AttributionTracker tracker;
    private Context context;
    private AttributionReadyListener callback;

    InitAttributionTask(AttributionTracker tracker, Context context, AttributionReadyListener callback) {
        this.tracker = tracker;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        AttributionTracker.registerConversionListener(this.tracker, this.context, this.callback);
    }
}
