// Stand-in for MoPub: only the members this project uses.
package com.mopub.mobileads;

public class MoPubInterstitial {

    public interface InterstitialAdListener {

        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    /**
     * Ignores the listener here; MoPub keeps it for ad events.
     */
    public void setInterstitialAdListener(InterstitialAdListener listener) {
    }
}
