/*
 * Wraps a click callback so each click is delivered on the connector thread. handle queues a task
 * that calls the wrapped callback with the same wrapper and view, then returns at once.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ads.ClickListenerWrapper.ClickCallback;

final class ConnectorViewClickListener implements ClickCallback {
   private EventBinder binder;
   private AdConnector connector;
   final ClickCallback listener;

   ConnectorViewClickListener(EventBinder binder, AdConnector connector, ClickCallback listener) {
      this.binder = binder;
      this.connector = connector;
      this.listener = listener;
   }

   @Override
   public final void handle(final ClickListenerWrapper wrapper, final View view) {
      this.connector.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            ConnectorViewClickListener.this.listener.handle(wrapper, view);
         }
      });
   }
}
