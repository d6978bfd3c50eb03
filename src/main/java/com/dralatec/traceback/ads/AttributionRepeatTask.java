package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

/**
 * Repeats hooking the listeners and reporting the attribution while further runs are allowed.
 */
final class AttributionRepeatTask extends SafeRunnable {
    private AttributionReadyListener callback;
    private KochavaAttributionTracker attributionTracker;

    AttributionRepeatTask(AttributionReadyListener callback, KochavaAttributionTracker attributionTracker) {
        this.callback = callback;
        this.attributionTracker = attributionTracker;
    }

    @Override
    public void safeRun() {
        try {

            new Handler().post(new AttributionSetupTask(callback, attributionTracker));
            attributionTracker.reportAttribution(callback);
            synchronized (KochavaAttributionTracker.class) {
                attributionTracker.launchCount++;
                if (attributionTracker.retryEnabled && attributionTracker.launchCount < 5) {
                    new Handler(Looper.getMainLooper()).postDelayed(new AttributionRepeatTask(callback, attributionTracker), 5000);
                }
            }
        } catch (Throwable e) {
            synchronized (KochavaAttributionTracker.class) {
                attributionTracker.retryEnabled = false;
            }
        }
    }
}
