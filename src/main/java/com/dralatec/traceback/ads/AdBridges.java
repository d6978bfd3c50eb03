package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * The Inneractive bridges that SdkAdapters' providers create. They offer no classes or functions
 * of their own; the base defaults stand.
 */
public final class AdBridges {
    private AdBridges() {
    }

    /** Created by SdkAdapters.InneractiveAdapterSpec. */
    public static final class AdActivityBridge extends AdapterBase {
        public AdActivityBridge(String name, IAgent agent) {
            super(name, agent);
        }
    }

    /** Created by SdkAdapters.InneractiveLegacyAdapterSpec. */
    public static final class AdEvents extends AdapterBase {
        public AdEvents(String name, IAgent agent) {
            super(name, agent);
        }
    }
}
