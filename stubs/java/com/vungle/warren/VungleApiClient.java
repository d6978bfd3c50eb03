// Stand-in for Vungle: only the members this project uses.
package com.vungle.warren;

public class VungleApiClient {

    // A static, non-final String field, read by reflection (AbstractVungleAdapter).
    public static String versionInfo;
}
