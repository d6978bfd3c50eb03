// Stand-in for Fyber Marketplace (Inneractive) SDK: only the members this project uses.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() {
        return null;
    }
}
