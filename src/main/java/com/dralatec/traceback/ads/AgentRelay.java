package com.dralatec.traceback.ads;

import com.applovin.sdk.AppLovinSdk;
import com.dralatec.traceback.IAgent;

/**
 * The AppLovin bridge that Tracker.AppLovinAdapter creates.
 * It offers no classes or functions of its own; it answers its SDK's version.
 */
public final class AgentRelay extends AdapterBase {
    public AgentRelay(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    public final String getSdkVersion() {
        return AppLovinSdk.VERSION;
    }
}
