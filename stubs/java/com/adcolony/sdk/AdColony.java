// Stand-in for AdColony: only the members this project uses.
package com.adcolony.sdk;

/**
 * getSDKVersion returns null here, unlike AdColony's, which returns its version string.
 */
public class AdColony {

    public static String getSDKVersion() {
        return null;
    }

    public static AdColonyZone getZone(String zoneId) {
        return null;
    }

    public static AdColonyRewardListener getRewardListener() {
        return null;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
    }

    public static AdColonyAppOptions getAppOptions() {
        return null;
    }
}
