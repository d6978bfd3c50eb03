package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * The TikTok (Pangle) bridge that TikTokAdapterFactory creates. It offers no classes or functions
 * of its own; the base defaults stand.
 */
public final class TikTokAdapter extends AdapterBase {
    public TikTokAdapter(String name, IAgent agent) {
        super(name, agent);
    }
}
