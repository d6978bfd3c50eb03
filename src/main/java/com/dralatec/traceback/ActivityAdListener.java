/*
 * No-op IActivityAdListener: every method ignores its arguments, so a subclass overrides only the
 * activity events it needs.
 */
package com.dralatec.traceback;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * An {@link IActivityAdListener} that ignores every event; override what is needed.
 */
public class ActivityAdListener implements IActivityAdListener {
    @Override
    public void onActivityShown(JSONObject json, Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Destroyed, paused and resumed carry the ad object; only the shown event carries the
     * saved-state bundle instead.
     */
    @Override
    public void onActivityDestroyed(JSONObject json, Object ad, Activity activity) {
    }

    @Override
    public void onActivityPaused(JSONObject json, Object ad, Activity activity) {
    }

    @Override
    public void onActivityResumed(JSONObject json, Object ad, Activity activity) {
    }
}
