package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

public interface AdNetwork {
    String getName();

    Class getAdClass();

    StringPack.StringDecoderC getSettings();

    AdapterBase createAdapter(IAgent agent);

    /** What the agent must load before the network's connector can start, or null when nothing. */
    default AdapterLoader.Request getLoadRequest() {
        return null;
    }
}
