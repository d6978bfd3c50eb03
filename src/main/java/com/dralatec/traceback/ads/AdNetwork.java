package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

public interface AdNetwork {
    String getName();

    Class getAdClass();

    StringPack.StringDecoderC getSettings();

    AdapterBase createAdapter(IAgent agent);

    /** The network's connector configuration to load, named by its settings; null when it has none. */
    default AdapterLoader.Request getLoadRequest() {
        StringPack.StringDecoderC settings = getSettings();
        return settings == null ? null : new AdapterLoader.Request(settings.getFirst(), settings.getThird());
    }
}
