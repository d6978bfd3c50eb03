package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.mopub.common.MoPub;

/**
 * The MoPub provider: MoPub is the one network whose bridge (MoPubNetworkBridge) no other
 * provider creates.
 */
public final class ExtraAdapterSpec implements AdNetwork {
    @Override
    public final String getName() {
        return getAdClass().getName();
    }

    @Override
    public final Class getAdClass() {
        return MoPub.class;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        return null;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        return new MoPubNetworkBridge(getName(), agent);
    }
}
