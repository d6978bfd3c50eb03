// Stand-in for AdColony: only the members this project uses.
package com.adcolony.sdk;

public class AdColonyZone {

    public boolean isRewarded() {
        return false;
    }

    public int getZoneType() {
        return 0;
    }
}
