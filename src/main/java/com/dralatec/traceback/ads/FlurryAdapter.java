package com.dralatec.traceback.ads;

import com.flurry.android.FlurryAgent;
import com.dralatec.traceback.IAgent;

/**
 * The Flurry bridge that FlurryAdapterFactory creates.
 * It offers no classes or functions of its own; it answers its SDK's version.
 */
public final class FlurryAdapter extends AdapterBase {
    public FlurryAdapter(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    public final String getSdkVersion() {
        return FlurryAgent.getReleaseVersion();
    }
}
