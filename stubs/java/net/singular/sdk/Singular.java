// Stand-in for the Singular SDK: only the members this project uses.
package net.singular.sdk;

public class Singular {

    // The first boolean field, read by reflection as a static field (SingularAttributionFetcher).
    private static boolean flag;

    public static void getAttributionData(AttributionDataHandler handler) {
    }
}
