/*
 * Forwards each touch on a view to the owner's connector thread as a ViewTouchDispatch, leaving
 * the event unconsumed.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

final class ViewTouchListener
    implements View.OnTouchListener {
    
    final ViewTouchReplacer owner;
    
    ViewTouchListener(ViewTouchReplacer owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // A copy is posted because the framework may recycle the original event once onTouch
        // returns.
        owner.connector.postOnConnectorThread(new ViewTouchDispatch(this, view, MotionEvent.obtain(event)));
        return false; // Leave the event unconsumed.
    }
}
