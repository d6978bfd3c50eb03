// Stand-in for MoPub: only the members this project uses.
package com.mopub.nativeads;

public class BaseNativeAd {

    public interface NativeEventListener {

        void onAdImpressed();

        void onAdClicked();
    }

    public void setNativeEventListener(NativeEventListener listener) {
    }
}
