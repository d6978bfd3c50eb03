/*
 * Forwards an activity-resumed callback, updates the holder's paused and resumed flags, and may
 * ask the holder to show an ad for the activity. The restoring flag set by ActivityCreatedRunnable
 * is cleared last, after the ad decision.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class ActivityResumedRunnable extends SafeRunnable {
   private ActivityAdHolder holder;
   private Activity activity;

   ActivityResumedRunnable(ActivityAdHolder holder, Activity activity) {
      super();
      this.holder = holder;
      this.activity = activity;
   }

   @Override
   public final void safeRun() {
      if (ActivityAdHolder.getShouldDispatch(this.holder, this.activity)) {
         ActivityAdHolder.getListener(this.holder).onActivityResumed(this.activity);
         ActivityAdHolder.setPaused(this.holder, false);
         ActivityAdHolder.setResumed(this.holder, true);
         // showAd runs only when the resumed check fails or the holder reports a first launch. It
         // never runs for an activity that is already finishing.
         if ((!ActivityAdHolder.isResumed(this.holder) || ActivityAdHolder.isFirstLaunch(this.holder)) && !this.activity.isFinishing()) {
            this.holder.showAd(this.activity, ActivityAdHolder.getActivityInfo(this.activity));
         }

         ActivityAdHolder.setRestoring(this.holder, false);
      }

   }
}
