// Stand-in for the Kochava SDK: only the members this project uses.
package com.kochava.base;

public class Tracker {

    // The static singleton field found by type and read with get(null) (AttributionSetupTask).
    private static Tracker instance;

    public static String getDeviceId() {
        return null;
    }

    public static String getAttribution() {
        return null;
    }
}
