// Stand-in for MoPub: only the members this project uses.
// Not a MoPub class itself: another SDK puts it into this package.
package com.mopub.nativeads;

public class SoomlaBridge {

    public static Class ﾒ() {
        return null;
    }
}
