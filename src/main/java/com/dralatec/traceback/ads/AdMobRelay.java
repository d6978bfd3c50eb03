package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * The Google Mobile Ads bridge that AdMobAdapter creates.
 * It offers no classes or functions of its own; the base defaults stand.
 */
public final class AdMobRelay extends AdapterBase {
    public AdMobRelay(String name, IAgent agent) {
        super(name, agent);
    }
}
