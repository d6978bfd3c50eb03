/*
 * Forwards an activity-destroyed callback to the holder's listener. When the holder's started and
 * resumed checks both pass and the activity is finishing, it also calls release on the holder for
 * that activity.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class ActivityDestroyedRunnable extends SafeRunnable {
   private ActivityAdHolder holder;
   private Activity activity;

   ActivityDestroyedRunnable(ActivityAdHolder holder, final Activity activity) {
      super();
      this.holder = holder;
      this.activity = activity;
   }

   @Override
   public final void safeRun() {
      if (ActivityAdHolder.getShouldDispatch(this.holder, this.activity)) {
         ActivityAdHolder.getListener(this.holder).onActivityDestroyed(this.activity);
         if (ActivityAdHolder.isStarted(this.holder) && ActivityAdHolder.isResumed(this.holder)) {
            // isFinishing tells a real close apart from a configuration-change teardown, so
            // release is skipped for an activity that will be recreated.
            if (this.activity.isFinishing()) {
               this.holder.release(this.activity);
            }
         }
      }

   }
}
