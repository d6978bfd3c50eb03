/*
 * Runs one scan of an activity for a view-ad holder's WebViews and posts the results to
 * ViewAdTaskCallback.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks for a view-ad holder's WebViews in an activity and has the ones found attached.
 */
final class ViewAdTask extends SafeRunnable {
    final ViewAdHolder object;
    private final Activity activity;

    ViewAdTask(ViewAdHolder holder, Activity activity) {
        this.object = holder;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        // The task is posted, so the activity may be finishing by the time it runs; such an
        // activity is not scanned.
        if (activity.isFinishing()) {
            return;
        }
        List<WebView> views = new ArrayList<>();
        ViewAdHolder.getSettings(object).findViews(activity, views);
        if (!views.isEmpty()) {
            MainThreadHelper.runOnMainThread(new ViewAdTaskCallback(this, views));
        }
    }
}
