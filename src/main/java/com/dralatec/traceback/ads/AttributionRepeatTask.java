package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

/**
 * Repeats hooking the listeners and reporting the attribution while further runs are allowed.
 */
final class AttributionRepeatTask extends SafeRunnable {
    private AttributionReadyListener callback;
    private AttributionTracker2 attributionTracker;

    AttributionRepeatTask(AttributionReadyListener callback, AttributionTracker2 attributionTracker) {
        this.callback = callback;
        this.attributionTracker = attributionTracker;
    }

    @Override
    public void safeRun() {
        try {

            new Handler().post(new AttributionSetupTask(callback, attributionTracker));
            attributionTracker.reportAttribution(callback);
            synchronized (AttributionTracker2.class) {
                attributionTracker.launchCount++;
                if (attributionTracker.retryEnabled && attributionTracker.launchCount < 5) {
                    new Handler(Looper.getMainLooper()).postDelayed(new AttributionRepeatTask(callback, attributionTracker), 5000);
                }
            }
        } catch (Throwable e) {
            synchronized (AttributionTracker2.class) {
                attributionTracker.retryEnabled = false;
            }
        }
    }
}
