/*
 * Runs as a task that has the connector's agent put a ViewTouchListener bound to this object on
 * the view, keeping the original touch listener here for ViewTouchDispatch to call.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ViewTouchReplacer
    extends SafeRunnable {
    
    final AbstractConnectorAdListener connector;
    private View view;
    final View.OnTouchListener listener;
    
    ViewTouchReplacer(
    AbstractConnectorAdListener connector, View view, View.OnTouchListener listener) {
        super();
        this.connector = connector;
        this.view = view;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        connector.getAgent().replaceOnTouchListener(view, new ViewTouchListener(this));
    }
}
