// Stand-in for MoPub: only the members this project uses.
package com.mopub.common;

public class MoPub {

    // The SDK version, read by reflection (MoPubNetworkBridge); null is not a compile-time constant.
    public static final String SDK_VERSION = null;
}
