// Stand-in for Amazon Mobile Ads: only the members this project uses.
package com.amazon.device.ads;

public class AdProperties {

    public enum AdType {
        IMAGE_BANNER,
        MRAID_1,
        MRAID_2,
        INTERSTITIAL,
        MODELESS_INTERSTITIAL
    }
}
