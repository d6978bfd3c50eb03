/*
 * Runs a script action synchronously whenever a frame changes, calling it with this listener
 * followed by the bound list. The list is used in place and is shared across calls: the listener
 * is inserted at index 0 before the call and removed after it.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.FrameListener;

import java.util.List;

final class FrameChangeListener implements FrameListener {
   private Callable handler;
   private List listeners;
   private ActionList scriptContext;
   private EventBinder binder;
   private AdConnector connector;

   FrameChangeListener(EventBinder binder, List listeners, Callable handler, ActionList scriptContext, AdConnector connector) {
      this.binder = binder;
      this.listeners = listeners;
      this.handler = handler;
      this.scriptContext = scriptContext;
      this.connector = connector;
   }

   @Override
   public final void onFrameChanged() {
      // Inserting at index 0 gives the action [listener, extras...] without a new list. For
      // example, [a, b] becomes [this, a, b] during the call and [a, b] again afterwards.
      this.listeners.add(0, this);
      Callable action = this.handler;
      AdConnector adConnector = this.connector;
      ActionList scope = this.scriptContext;
      List callArgs = this.listeners;
      action.execute(scope, adConnector, callArgs);
      this.listeners.remove(0);
   }
}
