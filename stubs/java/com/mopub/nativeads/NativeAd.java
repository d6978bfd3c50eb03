// Stand-in for MoPub: only the members this project uses.
package com.mopub.nativeads;

public class NativeAd {

    public BaseNativeAd getBaseNativeAd() {
        return null;
    }

    public String getAdUnitId() {
        return null;
    }

    public Object getMoPubAdRenderer() {
        return null;
    }
}
