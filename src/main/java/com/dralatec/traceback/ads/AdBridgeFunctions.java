package com.dralatec.traceback.ads;

import com.millennialmedia.MMSDK;
import com.dralatec.traceback.IAgent;

/**
 * The Millennial Media bridge that MillennialAdapterSpec creates.
 * It offers no classes or functions of its own; it answers its SDK's version.
 */
public final class AdBridgeFunctions extends AdapterBase {
    public AdBridgeFunctions(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    public final String getSdkVersion() {
        return MMSDK.VERSION;
    }
}
