// Stand-in for Tapjoy: only the members this project uses.
package com.tapjoy;

public class TJPlacement {

    public String getName() {
        return null;
    }

    public TJPlacementListener getListener() {
        return null;
    }

    public TJPlacementVideoListener getVideoListener() {
        return null;
    }

    public void setVideoListener(TJPlacementVideoListener listener) {
    }
}
