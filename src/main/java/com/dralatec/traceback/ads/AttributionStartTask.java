package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

final class AttributionStartTask extends SafeRunnable {
    private SingularAttributionFetcher manager;
    private AttributionReadyListener listener;

    AttributionStartTask(SingularAttributionFetcher manager, AttributionReadyListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        SingularAttributionFetcher.queryAttribution(manager, listener);

        // The first retry check is scheduled 5 s after the initial query whether or not that query
        // succeeded. AttributionRequeryTask decides if it is needed.
        new Handler(Looper.getMainLooper()).postDelayed(
            new AttributionRequeryTask(manager, listener), 5000);
    }
}
