// Stand-in for InMobi SDK: only the members this project uses.
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() {
        return null;
    }
}
