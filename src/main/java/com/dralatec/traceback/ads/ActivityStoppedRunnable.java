/*
 * Forwards an activity-stopped callback. When the holder reports started and not in background and
 * the activity is finishing, it also calls release on the holder for that activity.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class ActivityStoppedRunnable extends SafeRunnable {
   private ActivityAdHolder holder;
   private Activity activity;

   ActivityStoppedRunnable(ActivityAdHolder holder, final Activity activity) {
      super();
      this.holder = holder;
      this.activity = activity;
   }

   @Override
   public final void safeRun() {
      if (ActivityAdHolder.getShouldDispatch(this.holder, this.activity)) {
         ActivityAdHolder.getListener(this.holder).onActivityStopped(this.activity);
         if (ActivityAdHolder.isStarted(this.holder) && !ActivityAdHolder.isInBackground(this.holder)) {
            // The isFinishing check keeps release from running for an activity that is only
            // stopping for a while, such as one covered by another screen.
            if (this.activity.isFinishing()) {
               this.holder.release(this.activity);
            }
         }
      }

   }
}
