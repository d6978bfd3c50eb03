// Stand-in for Google Mobile Ads (AdMob): only the members this project uses.
package com.google.android.gms.ads;

public class MobileAds {
    public static String getVersionString() {
        return null;
    }
}
