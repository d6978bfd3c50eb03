/*
 * Runs a queued single-tap action on the connector thread. It uses the parent listener's action,
 * scope and connector with the list built at tap time, which holds a copy of the event.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class TapDispatchRunnable extends SafeRunnable {
   private GestureTapListener parent;
   private List args;

   TapDispatchRunnable(GestureTapListener parent, List args) {
      this.parent = parent;
      this.args = args;
   }

   @Override
   public final void safeRun() {
      this.parent.action.execute(this.parent.scope, this.parent.connector, this.args);
   }
}
