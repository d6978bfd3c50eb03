/*
 * Runs a queued layout-change action on the connector thread, using the parent listener's action,
 * scope and connector with the list built when the layout changed.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class LayoutDispatchRunnable extends SafeRunnable {
   private LayoutChangeListener parent;
   private List args;

   LayoutDispatchRunnable(LayoutChangeListener parent, List args) {
      this.parent = parent;
      this.args = args;
   }

   @Override
   public final void safeRun() {
      this.parent.action.execute(this.parent.scope, this.parent.connector, this.args);
   }
}
