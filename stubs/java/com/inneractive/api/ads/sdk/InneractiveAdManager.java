// Stand-in for Inneractive SDK: only the members this project uses.
package com.inneractive.api.ads.sdk;

public class InneractiveAdManager {
    public static String getVersion() {
        return null;
    }
}
