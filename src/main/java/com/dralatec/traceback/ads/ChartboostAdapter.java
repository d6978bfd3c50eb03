package com.dralatec.traceback.ads;

import com.chartboost.sdk.Chartboost;
import com.dralatec.traceback.IAgent;

/**
 * The Chartboost bridge that ChartboostAdapterFactory creates.
 * It offers no classes or functions of its own; it answers its SDK's version.
 */
public final class ChartboostAdapter extends AdapterBase {
    public ChartboostAdapter(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    public final String getSdkVersion() {
        return Chartboost.getSDKVersion();
    }
}
