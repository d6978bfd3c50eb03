/*
 * First attribution check for AdjustAttributionFetcher: if Adjust already has attribution it is
 * passed to an AttributionReportTask on the main thread, otherwise the owner's pendingTask is
 * scheduled to retry.
 */
package com.dralatec.traceback.ads;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.SafeRunnable;

final class AttributionRetryTask extends SafeRunnable {

    private AdjustAttributionFetcher owner;
    private AttributionReadyListener callback;

    AttributionRetryTask(AdjustAttributionFetcher owner, AttributionReadyListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        try {
            final AdjustAttribution attr = Adjust.getDefaultInstance().getAttribution();
            if (attr != null) {
                if (attr != null) {
                    MainThreadHelper.runOnMainThread(new AttributionReportTask(owner, this.callback, attr));
                }
                // Clears the owner's handler and retry runnable once attribution has been handed
                // off.
                owner.mainHandler = null;
                owner.pendingTask = null;
                return;
            }
            // Uses the same class-wide lock as the fetcher's own retry runnable; a Throwable
            // anywhere here is swallowed and leaves no retry scheduled.
            synchronized (AdjustAttributionFetcher.class) {
                if (owner.retryEnabled) {
                    owner.mainHandler.postDelayed(owner.pendingTask, 5000);
                }
            }
        } catch (Throwable t) {
            // do nothing
        }
    }
}
