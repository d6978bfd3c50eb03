/*
 * Polls for referrer parameters while the conversion listener is installed and nothing has been
 * reported yet. Each failed read reposts the task 5 s later, up to 20 attempts, so the first runs
 * 5 s and the last about 100 s after fetchAttribution.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;

import com.dralatec.traceback.SafeRunnable;

final class RetryAttributionTask extends SafeRunnable {

    private AttributionTracker tracker;
    private Context context;
    private AttributionReadyListener callback;

    RetryAttributionTask(AttributionTracker tracker, Context context, AttributionReadyListener callback) {
        this.tracker = tracker;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        if (tracker.listenerRegistered && !tracker.registered) {
            try {
                // Counted before the attempt, so after the 20th failure the count is 20 and no
                // repost happens.
                ++tracker.retryCount;
                AttributionTracker.reportAttribution(tracker, context, AttributionTracker.readReferrerParams(context), callback);
            } catch (Exception e) {
                // readReferrerParams signals "no data yet" with RuntimeException, so this is the
                // path that reschedules.
                if (e instanceof RuntimeException) {
                    if (tracker.retryCount < 20) {
                        // A Handler with no arguments binds to the current thread's looper, which
                        // is the main one because this task was first posted there.
                        Handler handler = new Handler();
                        handler.postDelayed(this, 5000L);
                    }
                }

            }

        }
    }
}
