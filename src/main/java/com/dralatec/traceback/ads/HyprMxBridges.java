package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * The HyprMX bridges that Counters' providers create. They offer no classes or functions of their
 * own; the base defaults stand.
 */
public final class HyprMxBridges {
    private HyprMxBridges() {
    }

    /** Created by Counters.HyprMxPlacementProvider. */
    public static final class PlacementBridge extends AdapterBase {
        public PlacementBridge(String name, IAgent agent) {
            super(name, agent);
        }
    }

    /** Created by Counters.HyprMxOfferProvider. */
    public static final class ButtonAdapter extends AdapterBase {
        public ButtonAdapter(String name, IAgent agent) {
            super(name, agent);
        }
    }
}
