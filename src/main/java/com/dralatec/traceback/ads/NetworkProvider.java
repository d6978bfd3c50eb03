package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

public interface NetworkProvider {
    String getName();

    Class getAdClass();

    StringPack.StringDecoderC getSettings();

    JavaScriptBridge createAdapter(IAgent agent);
}
