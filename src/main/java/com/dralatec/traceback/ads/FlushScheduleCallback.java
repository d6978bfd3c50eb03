/*
 * Turns the stored record count into a delay for the next flush. It cancels every task pending on
 * the EventManager handler and then posts one DeferredFlushTask. Otherwise the delay is the
 * session buffer size when EventReporter is disabled, else 100 ms.
 */
package com.dralatec.traceback.ads;

final class FlushScheduleCallback implements RecordStore.CountCallback {
    private boolean immediate;
    final EventManager owner;

    FlushScheduleCallback(EventManager adManager, boolean bool) {
        this.owner = adManager;
        this.immediate = bool;
    }

    @Override
    public final void onCount(int count) {
        long delay = 0;

        // Clearing first leaves only the newly posted flush queued on the handler.
        this.owner.handler.removeCallbacksAndMessages(null);

        // Flush at once when enough records wait or an immediate flush was asked for.
        delay = (count >= this.owner.getSession().getMaxRetries() || this.immediate) ? delay : ((this.owner.getSession() != null && !EventReporter.getInstance().isEnabled()) ? this.owner.getSession().getBufferSize() : 100);

        this.owner.handler.postDelayed(
                new DeferredFlushTask(this),
                delay
        );
    }
}
