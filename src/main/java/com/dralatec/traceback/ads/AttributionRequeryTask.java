/*
 * Runs the Singular attribution query again after a delay, as long as the Singular flag was read
 * and no data has reached the listener yet. Each attempt is counted in the fetcher's retryCount.
 */
package com.dralatec.traceback.ads;

import android.os.Handler;

import com.dralatec.traceback.SafeRunnable;

final class AttributionRequeryTask extends SafeRunnable {
    private AttributionReadyListener listener;
    private SingularAttributionFetcher manager;

    AttributionRequeryTask(SingularAttributionFetcher manager, AttributionReadyListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        if (manager.singularFound && !manager.attributionSent) {
            try {
                // Count the attempt and run the lookup again.
                manager.retryCount++;
                SingularAttributionFetcher.queryAttribution(manager, listener);
                return;
            } catch (Exception ex) {
                // Retry later while attempts remain.
                if (ex instanceof RuntimeException && manager.retryCount < 20) {
                    // new Handler() binds to the current thread's looper and reposts this task
                    // after 5000 ms. A normal return from the query posts nothing more; only a
                    // RuntimeException does.
                    new Handler().postDelayed(this, 5000);
                }
                return;
            }
        }
    }
}
