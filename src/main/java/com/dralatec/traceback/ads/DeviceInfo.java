package com.dralatec.traceback.ads;

import android.app.Activity;

/**
 * Told of the screen of each activity that {@link ActivityTracker} sees. Nothing in the SDK reads a screen size,
 * so nothing is kept.
 */
final class DeviceInfo {

    private DeviceInfo() {
    }

    static void updateScreenSize(Activity activity) {
    }
}
