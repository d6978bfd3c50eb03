/*
 * Forwards the save-instance-state callback and stores the holder's resumed check in the outgoing
 * bundle under the restore key, where ActivityCreatedRunnable reads it back on recreation. Then it
 * marks the holder paused.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.SafeRunnable;

final class ActivitySaveStateRunnable extends SafeRunnable {
   private ActivityAdHolder holder;
   private Activity activity;
   private Bundle outState;

   ActivitySaveStateRunnable(ActivityAdHolder holder, final Activity activity, final Bundle outState) {
      super();
      this.holder = holder;
      this.activity = activity;
      this.outState = outState;
   }

   @Override
   public final void safeRun() {
      if (ActivityAdHolder.getShouldDispatch(this.holder, this.activity)) {
         ActivityAdHolder.getListener(this.holder).onActivitySaveInstanceState(this.activity, this.outState);
         // A null outState still gets the listener callback, but nothing is stored, so a later
         // creation finds no restore flag.
         if (this.outState != null) {
            this.outState.putBoolean(ActivityAdHolder.getRestoreKey(), ActivityAdHolder.isResumed(this.holder));
         }

         ActivityAdHolder.setPaused(this.holder, true);
      }

   }
}
