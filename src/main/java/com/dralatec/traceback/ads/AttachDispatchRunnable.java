/*
 * Carries one attach or detach event onto the connector thread. When it runs, it calls the stored
 * action with the parent listener's scope and connector and the argument list that was built when
 * the event fired.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class AttachDispatchRunnable extends SafeRunnable {
   private AttachStateListener parent;
   private Callable action;
   private List args;

   AttachDispatchRunnable(AttachStateListener parent, Callable action, List args) {
      this.parent = parent;
      this.action = action;
      this.args = args;
   }

   @Override
   public final void safeRun() {
      this.action.execute(this.parent.scope, this.parent.connector, this.args);
   }
}
