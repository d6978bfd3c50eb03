// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma.video;

import com.smaato.soma.internal.vast.VASTAd;

public class VASTView {
    public boolean isRewardedVideo() {
        return false;
    }

    public VASTAd getVastAd() {
        return null;
    }

    public VASTAdListener getVastAdListener() {
        return null;
    }

    public void setVastAdListener(VASTAdListener listener) {
    }

    public RewardedVideoListener getRewardedVideoListener() {
        return null;
    }

    public boolean setRewardedVideoListener(RewardedVideoListener listener) {
        return false;
    }
}
