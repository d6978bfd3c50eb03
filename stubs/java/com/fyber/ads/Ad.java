// Stand-in for Fyber SDK: only the members this project uses.
package com.fyber.ads;

public class Ad {
    public AdFormat getAdFormat() {
        return null;
    }

    public String getPlacementId() {
        return null;
    }

    public boolean canStart() {
        return false;
    }
}
