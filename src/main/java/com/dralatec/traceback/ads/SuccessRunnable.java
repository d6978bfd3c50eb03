/*
 * Passes a response to the callback's onSuccess. RequestTask creates this only for non-null
 * responses and posts it to the main thread.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SuccessRunnable extends SafeRunnable {

    private RequestTask owner;
    private HttpResponse response;
    private ResponseCallback callback;

    SuccessRunnable(RequestTask owner, ResponseCallback callback, HttpResponse response) {
        this.owner = owner;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void safeRun() throws Exception {
        callback.onSuccess(response);
    }
}
