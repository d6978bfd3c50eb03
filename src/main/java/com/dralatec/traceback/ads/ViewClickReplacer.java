/*
 * Runs as a task that asks the connector's agent to put a ViewClickListener bound to this object
 * on the view, keeping the original click listener here for ViewClickDispatch to call.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ViewClickReplacer
    extends SafeRunnable {
    
    final AbstractConnectorAdListener connector;
    private View view;
    final View.OnClickListener listener;
    
    ViewClickReplacer(
    AbstractConnectorAdListener connector, View view, View.OnClickListener listener) {
        super();
        this.connector = connector;
        this.view = view;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        connector.getAgent().replaceOnClickListener(view, new ViewClickListener(this));
    }
}
