// Stand-in for ironSource SDK: only the members this project uses.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return null;
    }
}
