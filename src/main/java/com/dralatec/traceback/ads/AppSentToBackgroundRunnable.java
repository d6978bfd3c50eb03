/*
 * Passes the app-sent-to-background event for an activity to the holder's listener, only when the
 * holder's dispatch check accepts that activity. Holder flags are left untouched.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class AppSentToBackgroundRunnable extends SafeRunnable {
   private ActivityAdHolder holder;
   private Activity activity;

   AppSentToBackgroundRunnable(ActivityAdHolder holder, Activity activity) {
      super();
      this.holder = holder;
      this.activity = activity;
   }

   @Override
   public final void safeRun() {
      if (ActivityAdHolder.getShouldDispatch(this.holder, this.activity)) {
         ActivityAdHolder.getListener(this.holder).onAppSentToBackground(this.activity);
      }

   }
}
