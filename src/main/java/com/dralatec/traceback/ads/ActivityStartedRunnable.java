/*
 * Forwards an activity-started callback to the holder's listener when the holder's dispatch check
 * accepts this activity. Unlike the created, resumed, save-state, stopped and destroyed runnables,
 * it changes no holder state.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class ActivityStartedRunnable extends SafeRunnable {
   private ActivityAdHolder holder;
   private Activity activity;

   ActivityStartedRunnable(ActivityAdHolder holder, Activity activity) {
      super();
      this.holder = holder;
      this.activity = activity;
   }

   @Override
   public final void safeRun() {
      if (ActivityAdHolder.getShouldDispatch(this.holder, this.activity)) {
         ActivityAdHolder.getListener(this.holder).onActivityStarted(this.activity);
      }

   }
}
