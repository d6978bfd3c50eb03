package com.dralatec.traceback.ads;

import com.hyprmx.android.sdk.utility.HyprMXProperties;
import com.dralatec.traceback.IAgent;

/**
 * The HyprMX bridges that Counters' providers create. They offer no classes or functions of their
 * own; each answers the SDK's version.
 */
public final class HyprMxBridges {
    private HyprMxBridges() {
    }

    /** Created by Counters.HyprMxPlacementProvider. */
    public static final class PlacementBridge extends AdapterBase {
        public PlacementBridge(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        public final String getSdkVersion() {
            return HyprMXProperties.version;
        }
    }

    /** Created by Counters.HyprMxOfferProvider. */
    public static final class ButtonAdapter extends AdapterBase {
        public ButtonAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        public final String getSdkVersion() {
            return HyprMXProperties.version;
        }
    }
}
