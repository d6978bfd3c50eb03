// Stand-in for LifeStreet SDK: only the members this project uses.
package com.lifestreet.android.lsmsdk.mraid;

public class MRAIDController {
    public boolean isInterstitial() {
        return false;
    }

    public MRAIDPlacementType getPlacementType() {
        return null;
    }

    public enum MRAIDPlacementType {
        INTERSTITIAL, INLINE, MRAIDPlacementType
    }
}
