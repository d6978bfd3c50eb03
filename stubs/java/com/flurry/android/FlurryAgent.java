// Stand-in for the Flurry SDK: only the members this project uses.
package com.flurry.android;

public class FlurryAgent {
    public static String getReleaseVersion() {
        return null;
    }
}
