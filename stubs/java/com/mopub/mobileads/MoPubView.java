// Stand-in for MoPub: only the members this project uses.
package com.mopub.mobileads;

public class MoPubView {

    public interface BannerAdListener {

        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    /**
     * Ignores the listener, which MoPub keeps for banner events.
     */
    public void setBannerAdListener(BannerAdListener listener) {
    }
}
