/*
 * When run, this task passes the object held by its ViewAdTask, read at that moment, and the given
 * list of views to ViewAdHolder.attachViews.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class ViewAdTaskCallback extends SafeRunnable {
    private ViewAdTask task;
    private List views;

    ViewAdTaskCallback(ViewAdTask task, List list) {
        this.task = task;
        this.views = list;
    }

    @Override
    public final void safeRun() {
        ViewAdHolder.attachViews(this.task.object, this.views);
    }
}
