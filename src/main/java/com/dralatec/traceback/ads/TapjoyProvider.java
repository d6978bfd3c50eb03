/*
 * Adds Tapjoy to the providers. Its name is the full name of the Tapjoy class, it has no settings
 * decoder, and createAdapter builds a TapjoyBridge under that name.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.tapjoy.Tapjoy;

/**
 * The Tapjoy provider: detects the Tapjoy SDK and creates its bridge, TapjoyBridge.
 */
public final class TapjoyProvider implements AdNetwork {
    @Override
    public final String getName() {
        return getAdClass().getName();
    }

    @Override
    public final Class getAdClass() {
        return Tapjoy.class;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        return null;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        return new TapjoyBridge(getName(), agent);
    }
}
