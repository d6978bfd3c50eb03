/*
 * Forwards an activity-creation callback to the holder's listener, then resets the holder's
 * per-activity flags from the saved-state bundle. It reads the boolean that
 * ActivitySaveStateRunnable writes under the same restore key, so both must use that key.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.SafeRunnable;

final class ActivityCreatedRunnable extends SafeRunnable {
   private ActivityAdHolder holder;
   private Activity activity;
   private Bundle bundle;

   ActivityCreatedRunnable(ActivityAdHolder holder, Activity activity, Bundle bundle) {
      super();
      this.holder = holder;
      this.activity = activity;
      this.bundle = bundle;
   }

   @Override
   public final void safeRun() {
      if (ActivityAdHolder.getShouldDispatch(this.holder, this.activity)) {
         ActivityAdHolder.getListener(this.holder).onActivityCreated(this.activity, this.bundle);
         ActivityAdHolder.clearRestoreState(this.holder);
         ActivityAdHolder.setResumed(this.holder, false);
         // A null bundle means a fresh creation, so the restored flag is cleared rather than read.
         // Bundle.getBoolean yields false when the key was never written.
         if (this.bundle != null) {
            ActivityAdHolder.setRestored(this.holder, this.bundle.getBoolean(ActivityAdHolder.getRestoreKey()));
            if (ActivityAdHolder.isResumed(this.holder)) {
               ActivityAdHolder.setResumed(this.holder, true);
            }

            // The restoring flag stays set until ActivityResumedRunnable clears it after its ad
            // decision.
            ActivityAdHolder.setRestoring(this.holder, true);
         } else {
            ActivityAdHolder.setRestored(this.holder, false);
         }
      }

   }
}
