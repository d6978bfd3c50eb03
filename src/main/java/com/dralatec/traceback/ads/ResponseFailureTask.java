/*
 * Carries a transport-level failure from ResponseHandler.onFailure to the main thread. The
 * response and error go unchanged to the FlushCallback's onFailure, which clears the paused flag.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * Notifies the event callback about unsuccessful HTTP event
 */
final class ResponseFailureTask extends SafeRunnable {
    private HttpResponse response;
    private String error;
    private ResponseHandler owner;

    ResponseFailureTask(ResponseHandler responseHandler, HttpResponse response, String error) {
        this.owner = responseHandler;
        this.response = response;
        this.error = error;
    }

    @Override
    public final void safeRun() {
        this.owner.outer.callback.onFailure(this.response, this.error);
    }
}
