// Stand-in for Vungle: only the members this project uses.
package com.vungle.publisher;

public class VunglePub {

    // The first String field, read by reflection (AbstractVungleAdapter); null is not a compile-time constant.
    public static final String VERSION = null;

    public static VunglePub getInstance() {
        return null;
    }

    public void addEventListeners(EventListener... listeners) {
    }
}
