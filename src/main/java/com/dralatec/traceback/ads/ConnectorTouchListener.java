/*
 * Wraps a touch handler so touch events are handled on the connector thread. Each call passes on a
 * copy of the event and tells the caller the touch was not consumed.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ads.TouchListenerWrapper.TouchHandler;

final class ConnectorTouchListener implements TouchHandler {
   final TouchHandler listener;
   private EventBinder binder;
   private AdConnector connector;

   ConnectorTouchListener(EventBinder binder, AdConnector connector, TouchHandler listener) {
      this.binder = binder;
      this.connector = connector;
      this.listener = listener;
   }

   @Override
   public final boolean handleTouch(final TouchListenerWrapper wrapper, final View view, final MotionEvent event) {
      // The event is copied because the framework may recycle the original once this call returns,
      // before the queued task runs.
      final MotionEvent copy = MotionEvent.obtain(event);
      this.connector.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            ConnectorTouchListener.this.listener.handleTouch(wrapper, view, copy);
         }
      });
      // The wrapped handler's answer is not known yet, so false is always returned.
      return false;
   }
}
