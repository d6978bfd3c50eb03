// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.utils;

public class UrlBuilder {

    // The SDK version, read by reflection (AerServBridge); null is not a compile-time constant.
    public static final String VERSION = null;
}
