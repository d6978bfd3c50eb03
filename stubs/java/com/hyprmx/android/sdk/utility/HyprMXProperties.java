// Stand-in for HyprMX SDK: only the members this project uses.
package com.hyprmx.android.sdk.utility;

public class HyprMXProperties {
    public static String version;
}
