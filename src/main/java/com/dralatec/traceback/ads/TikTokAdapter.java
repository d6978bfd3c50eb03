package com.dralatec.traceback.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dralatec.traceback.IAgent;

/**
 * The TikTok (Pangle) bridge that TikTokAdapterFactory creates. It offers no classes or functions
 * of its own; it answers its SDK's version.
 */
public final class TikTokAdapter extends AdapterBase {
    public TikTokAdapter(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    public final String getSdkVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }
}
