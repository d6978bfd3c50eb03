// Stand-in for Presage SDK: only the members this project uses.
package io.presage.interstitial.ui;

public class InterstitialActivity {
}
