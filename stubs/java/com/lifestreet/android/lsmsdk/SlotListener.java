// Stand-in for LifeStreet SDK: only the members this project uses.
package com.lifestreet.android.lsmsdk;

import android.view.View;

public interface SlotListener {
    void onFailedToLoadSlotView(SlotView view);

    void onReceiveAd(BannerAdapter<?> sender, View adView);

    void onFailedToReceiveAd(BannerAdapter<?> sender, View adView);

    void onPresentScreen(BannerAdapter<?> sender, View adView);

    void onDismissScreen(BannerAdapter<?> sender, View adView);

    void onLeaveApplication(BannerAdapter<?> sender, View adView);

    void onClick(BannerAdapter<?> sender, View adView);

    void onClose(BannerAdapter<?> sender, View adView);

    void onDestroyCustomEventBannerAdapter(BannerAdapter<?> sender, String destroyClass);

    void onReceiveInterstitialAd(InterstitialAdapter<?> sender, Object adapterView);

    void onFailedToReceiveInterstitialAd(InterstitialAdapter<?> sender, Object adapterView);

    void onPresentInterstitialScreen(InterstitialAdapter<?> sender, Object adapterView);

    void onDismissInterstitialScreen(InterstitialAdapter<?> sender, Object adapterView);

    void onLeaveApplicationInterstitial(InterstitialAdapter<?> sender, Object adapterView);

    void onClickInterstitialAd(InterstitialAdapter<?> sender, Object adapterView);

    void onDestroyCustomEventInterstitialAdapter(InterstitialAdapter<?> sender, String destroyClass);
}
