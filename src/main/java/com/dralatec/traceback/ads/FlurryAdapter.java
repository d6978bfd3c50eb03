package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * The Flurry bridge that FlurryAdapterFactory creates.
 * It offers no classes or functions of its own; the base defaults stand.
 */
public final class FlurryAdapter extends AdapterBase {
    public FlurryAdapter(String name, IAgent agent) {
        super(name, agent);
    }
}
