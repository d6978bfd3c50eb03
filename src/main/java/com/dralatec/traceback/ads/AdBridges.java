package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * The Inneractive bridges that SdkAdapters' providers create. They offer no classes or functions
 * of their own; each answers its SDK's version.
 */
public final class AdBridges {
    private AdBridges() {
    }

    /** Created by SdkAdapters.InneractiveAdapterSpec. */
    public static final class AdActivityBridge extends AdapterBase {
        public AdActivityBridge(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        public final String getSdkVersion() {
            return com.fyber.inneractive.sdk.external.InneractiveAdManager.getVersion();
        }
    }

    /** Created by SdkAdapters.InneractiveLegacyAdapterSpec. */
    public static final class AdEvents extends AdapterBase {
        public AdEvents(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        public final String getSdkVersion() {
            return com.inneractive.api.ads.sdk.InneractiveAdManager.getVersion();
        }
    }
}
