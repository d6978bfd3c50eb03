// Stand-in for LifeStreet SDK: only the members this project uses.
package com.lifestreet.android.lsmsdk;

import com.lifestreet.android.lsmsdk.exceptions.AdapterException;

public interface InterstitialAdapterListener {
    void onReceiveInterstitialAd(Object sender);

    void onFailedToReceiveInterstitialAd(Object sender);

    void onPresentInterstitialScreen(Object sender);

    void onDismissInterstitialScreen(Object sender);

    void onLeaveApplicationInterstitial(Object sender);

    void onClickInterstitialAd(Object sender);

    void onReceiveCustomMethod(String method, String argument) throws AdapterException;

    void onDestroyCustomEventAdapter(String contentUrl);
}
