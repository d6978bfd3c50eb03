// Stand-in for Facebook Audience Network: only the members this project uses.
package com.facebook.ads.internal.settings;

public class AdSdkVersion {

    // The first String field, read by reflection (FacebookAdsBridge); null is not a compile-time constant.
    public static final String VERSION = null;
}
