// Stand-in for MoPub: only the members this project uses.
package com.mopub.nativeads;

public class MoPubCustomEventVideoNative {

    public static class MoPubVideoNativeAd {
    }
}
