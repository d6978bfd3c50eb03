// Stand-in for Presage SDK: only the members this project uses.
package io.presage.interstitial;

public class PresageInterstitial {
    public void setInterstitialCallback(PresageInterstitialCallback callback) {
    }
}
