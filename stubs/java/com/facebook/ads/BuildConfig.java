// Stand-in for Facebook Audience Network: only the members this project uses.
package com.facebook.ads;

public class BuildConfig {

    // The SDK version, read by reflection (FacebookAdsBridge); null is not a compile-time constant.
    public static final String VERSION_NAME = null;
}
