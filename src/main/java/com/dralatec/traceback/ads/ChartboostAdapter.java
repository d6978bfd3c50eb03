package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * The Chartboost bridge that ChartboostAdapterFactory creates.
 * It offers no classes or functions of its own; the base defaults stand.
 */
public final class ChartboostAdapter extends AdapterBase {
    public ChartboostAdapter(String name, IAgent agent) {
        super(name, agent);
    }
}
