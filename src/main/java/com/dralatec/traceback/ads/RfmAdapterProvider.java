package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.rfm.sdk.RFMAdView;

/**
 * The RFM provider. The tree holds no RFM bridge, so it only detects the SDK, as the providers of
 * CloudTech, Fuse and Heyzap do.
 */
public final class RfmAdapterProvider implements AdNetwork {
    @Override
    public final String getName() {
        return getAdClass().getName();
    }

    @Override
    public final Class getAdClass() {
        return RFMAdView.class;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        return null;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        return null;
    }
}
