// Stand-in for the Singular SDK: only the members this project uses.
package net.singular.sdk;

public class Singular {

    // The first boolean field, read by reflection as a static field (AttributionManager2).
    private static boolean flag;

    public static void getAttributionData(AttributionDataHandler handler) {
    }
}
