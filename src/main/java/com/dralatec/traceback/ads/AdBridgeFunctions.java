package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * The Millennial Media bridge that MillennialAdapterSpec creates.
 * It offers no classes or functions of its own; the base defaults stand.
 */
public final class AdBridgeFunctions extends AdapterBase {
    public AdBridgeFunctions(String name, IAgent agent) {
        super(name, agent);
    }
}
