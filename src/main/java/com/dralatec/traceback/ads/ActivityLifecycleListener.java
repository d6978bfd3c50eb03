/*
 * Gives every ActivityListener method an empty body, so a subclass such as the AdEvents inside
 * ActivityAdHolder overrides only the events it handles and silently ignores the rest.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * An {@link ActivityListener} that ignores every call; subclasses override what they need.
 */
public abstract class ActivityLifecycleListener implements ActivityListener {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * The app-level moves to background and foreground are ignored as well unless a subclass
     * overrides them.
     */
    @Override
    public void onAppSentToBackground(Activity activity) {
    }

    @Override
    public void onAppReturnedToForeground(Activity activity) {
    }
}
