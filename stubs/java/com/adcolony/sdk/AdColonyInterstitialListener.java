// Stand-in for AdColony: only the members this project uses.
package com.adcolony.sdk;

/**
 * Every method is abstract here; AdColony's class makes only onRequestFilled abstract.
 */
public abstract class AdColonyInterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public abstract void onRequestNotFilled(AdColonyZone zone);

    public abstract void onOpened(AdColonyInterstitial ad);

    public abstract void onClosed(AdColonyInterstitial ad);

    public abstract void onIAPEvent(AdColonyInterstitial ad, String productId, int engagementType);

    public abstract void onExpiring(AdColonyInterstitial ad);

    public abstract void onLeftApplication(AdColonyInterstitial ad);

    public abstract void onClicked(AdColonyInterstitial ad);

    public abstract void onAudioStopped(AdColonyInterstitial ad);

    public abstract void onAudioStarted(AdColonyInterstitial ad);
}
