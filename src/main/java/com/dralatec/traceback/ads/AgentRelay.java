package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * The AppLovin bridge that Tracker2.AppLovinAdapter creates.
 * It offers no classes or functions of its own; the base defaults stand.
 */
public final class AgentRelay extends AdapterBase {
    public AgentRelay(String name, IAgent agent) {
        super(name, agent);
    }
}
