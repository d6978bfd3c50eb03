/*
 * Schedules a non-immediate flush on the EventManager reached through its LocalEventHandler, which
 * both passes it to storeThen and runs it on the main thread.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class FlushTask extends SafeRunnable {
    private LocalEventHandler localEventHandler;

    FlushTask(LocalEventHandler localEventHandler) {
        this.localEventHandler = localEventHandler;
    }

    @Override
    public final void safeRun() {
        this.localEventHandler.owner.scheduleFlush(false);
    }
}
