/*
 * Holds one touch (view and MotionEvent) and, when run on the connector thread, calls the original
 * touch listener saved in ViewTouchReplacer; whatever that listener returns is discarded.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ViewTouchDispatch
    extends SafeRunnable {
    
    private ViewTouchListener owner;
    private View view;
    private MotionEvent event;
    
    ViewTouchDispatch(ViewTouchListener owner, View view, MotionEvent event) {
        super();
        this.owner = owner;
        this.view = view;
        this.event = event;
    }
    
    @Override
    public final void safeRun() {
        owner.owner.listener.onTouch(view, event);
    }
}
