// Stand-in for AdColony: only the members this project uses.
package com.adcolony.sdk;

public class AdColonyReward {

    public int getRewardAmount() {
        return 0;
    }

    public String getRewardName() {
        return null;
    }

    public String getZoneID() {
        return null;
    }

    public boolean success() {
        return false;
    }
}
