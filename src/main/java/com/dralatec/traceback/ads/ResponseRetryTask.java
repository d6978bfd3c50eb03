/*
 * Runs one pending completion callback on the main thread. ResponseHandler creates one such task
 * for each entry of pendingEvents when an upload answers with status 403.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ResponseRetryTask extends SafeRunnable {
    private KeevaStore.CompletionCallback completion;
    private ResponseHandler owner;

    ResponseRetryTask(ResponseHandler responseHandler, KeevaStore.CompletionCallback completion) {
        this.owner = responseHandler;
        this.completion = completion;
    }

    @Override
    public final void safeRun() {
        this.completion.onComplete();
    }
}
