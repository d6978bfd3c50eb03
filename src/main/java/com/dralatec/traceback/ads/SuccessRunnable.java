package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SuccessRunnable extends SafeRunnable {

    private RequestTask owner;
    private HttpResponse response;
    private Callback2 callback;

    SuccessRunnable(RequestTask owner, Callback2 callback, HttpResponse response) {
        this.owner = owner;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void safeRun() throws Exception {
        callback.onSuccess(response);
    }
}
