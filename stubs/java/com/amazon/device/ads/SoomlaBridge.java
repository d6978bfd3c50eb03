// Stand-in for Amazon Mobile Ads: only the members this project uses.
// Not an Amazon class itself: another SDK puts it into this package.
package com.amazon.device.ads;

public class SoomlaBridge {

    public static String ｋ() {
        return null;
    }
}
