/*
 * Hands a successful upload response to the FlushCallback on the main thread. Its onSuccess clears
 * paused and schedules another flush, so the remaining records keep draining.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * Notifies the event callback about successful HTTP event
 */
final class ResponseSuccessTask extends SafeRunnable {
    private HttpResponse response;
    private ResponseHandler owner;

    ResponseSuccessTask(ResponseHandler owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void safeRun() {
        this.owner.outer.callback.onSuccess(this.response);
    }
}
