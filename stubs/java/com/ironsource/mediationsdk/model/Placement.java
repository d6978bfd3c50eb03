// Stand-in for ironSource SDK: only the members this project uses.
package com.ironsource.mediationsdk.model;

public class Placement {
    public String getPlacementName() {
        return null;
    }
}
