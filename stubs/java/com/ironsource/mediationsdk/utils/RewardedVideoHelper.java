// Stand-in for ironSource SDK: only the members this project uses.
package com.ironsource.mediationsdk.utils;

public class RewardedVideoHelper {
    public String getPlacementName() {
        return null;
    }
}
