// Stand-in for AdColony: only the members this project uses.
package com.adcolony.sdk;

public class AdColonyInterstitial {

    public AdColonyInterstitialListener getListener() {
        return null;
    }

    public void setListener(AdColonyInterstitialListener listener) {
    }

    public String getZoneID() {
        return null;
    }
}
