package com.dralatec.traceback.ads;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size of the activity last seen by {@link ActivityTracker}.
 */
final class DeviceInfo {
    static int screenWidth;
    static int screenHeight;

    private DeviceInfo() {
    }

    static void updateScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
