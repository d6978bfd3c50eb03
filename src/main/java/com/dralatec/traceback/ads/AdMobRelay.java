package com.dralatec.traceback.ads;

import com.google.android.gms.ads.MobileAds;
import com.dralatec.traceback.IAgent;

/**
 * The Google Mobile Ads bridge that AdMobAdapter creates.
 * It offers no classes or functions of its own; it answers its SDK's version.
 */
public final class AdMobRelay extends AdapterBase {
    public AdMobRelay(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    public final String getSdkVersion() {
        return MobileAds.getVersionString();
    }
}
