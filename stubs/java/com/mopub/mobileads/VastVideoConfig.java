// Stand-in for MoPub: only the members this project uses.
package com.mopub.mobileads;

import java.util.List;

/**
 * Every getter returns false or null here, not parsed VAST values.
 */
public class VastVideoConfig {

    public boolean isRewardedVideo() {
        return false;
    }

    public String getDspCreativeId() {
        return null;
    }

    public List<VastTracker> getImpressionTrackers() {
        return null;
    }

    public List<VastAbsoluteProgressTracker> getAbsoluteTrackers() {
        return null;
    }

    public List<VastTracker> getCompleteTrackers() {
        return null;
    }

    public String getClickThroughUrl() {
        return null;
    }

    public String getNetworkMediaFileUrl() {
        return null;
    }
}
