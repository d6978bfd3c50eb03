// Stand-in for the AppLovin SDK: only the members this project uses.
package com.applovin.sdk;

public class AppLovinSdk {
    // null is not a compile-time constant, so the bridge reads it at run time.
    public static final String VERSION = null;
}
