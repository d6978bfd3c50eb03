/*
 * Queued by ViewClickListener for each click; when run on the connector thread it calls the
 * original click listener kept in ViewClickReplacer with the clicked view.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ViewClickDispatch
    extends SafeRunnable {
    
    private ViewClickListener owner;
    private View view;
    
    ViewClickDispatch(ViewClickListener owner, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }
    
    @Override
    public final void safeRun() {
        owner.owner.listener.onClick(view);
    }
}
