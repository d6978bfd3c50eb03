/*
 * Replaces a view's click listener and posts each click to the connector thread as a
 * ViewClickDispatch, so the original listener runs later.
 */
package com.dralatec.traceback.ads;

import android.view.View;

final class ViewClickListener
    implements View.OnClickListener {
    
    final ViewClickReplacer owner;
    
    ViewClickListener(ViewClickReplacer owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view) {
        owner.connector.postOnConnectorThread(new ViewClickDispatch(this, view));
    }
}
