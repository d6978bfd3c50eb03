package com.dralatec.traceback;

/**
 * The app's listener for the ads that the SDK sees displayed and closed.
 */
public interface AdListener {
    void adDisplayed(String adName, Advertising.AdType adType);

    void adClosed(String adName, Advertising.AdType adType);
}
