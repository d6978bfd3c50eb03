/*
 * Passes confirmed single taps to a script action. In inline mode it calls the action on the
 * gesture thread with the original event and returns the action's Boolean result. Otherwise a copy
 * of the event is queued on the connector thread through TapDispatchRunnable, and the tap is
 * reported as unhandled.
 */
package com.dralatec.traceback.ads;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
   private boolean inline;
   private List args;
   private EventBinder binder;
   final Callable action;
   final ActionList scope;
   final AdConnector connector;

   GestureTapListener(EventBinder binder, List args, boolean inline, Callable action, ActionList scope, AdConnector connector) {
      this.binder = binder;
      this.args = args;
      this.inline = inline;
      this.action = action;
      this.scope = scope;
      this.connector = connector;
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent event) {
      // Only the queued path copies the event, because the original may be recycled once this
      // callback returns.
      List callArgs = new ArrayList(Arrays.asList(this, this.inline ? event : MotionEvent.obtain(event)));
      callArgs.addAll(this.args);
      if (this.inline) {
         return (Boolean) this.action.execute(this.scope, this.connector, callArgs).getValue();
      }
      this.connector.runOnConnectorThread(new TapDispatchRunnable(this, callArgs));
      return false;
   }
}
