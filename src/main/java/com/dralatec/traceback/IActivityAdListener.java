/*
 * Events of an ad shown as an activity: shown with the saved-state bundle, then destroyed, paused
 * and resumed with the ad object.
 */
package com.dralatec.traceback;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

public interface IActivityAdListener {
    void onActivityShown(JSONObject json, Activity activity, Bundle savedInstanceState);

    void onActivityDestroyed(JSONObject json, Object ad, Activity activity);

    void onActivityPaused(JSONObject json, Object ad, Activity activity);

    void onActivityResumed(JSONObject json, Object ad, Activity activity);
}
