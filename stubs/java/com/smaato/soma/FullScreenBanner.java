// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma;

public class FullScreenBanner {
    public AlertBannerStateListener getAlertBannerStateListener() {
        return null;
    }

    public void setAlertBannerStateListener(AlertBannerStateListener listener) {
    }

    public static class FullScreenView {
    }
}
