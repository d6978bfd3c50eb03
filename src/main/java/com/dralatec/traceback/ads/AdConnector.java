package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.DralatecConnector;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * What a connector offers the scripts that run for it, and the natives and listeners that they use.
 */
public interface AdConnector {
    IAgent getAgent();

    DralatecConnector getConnector();

    Context getContext();

    /** The connector's name as its log lines and error reports give it. */
    String getListenerName();

    /** The scope of the connector's own names, as the connector's configuration declares them. */
    ActionList getRootScope();

    /** The connector's script function of that name, or null. */
    Callable findAd(String name);

    /** The natives that the connector's scripts call by name. */
    ScriptFunctionDispatcher getFunctions();

    JSONObject getCurrentJson();

    void runOnConnectorThread(SafeRunnable runnable);

    void postDelayedOnMainThread(SafeRunnable runnable, long delayMillis);

    void postDelayedOnConnectorThread(SafeRunnable runnable, long delayMillis);

    /** Runs the connector's script handler for an SDK callback that a bridge's wrapper (source) reports. */
    void onBridgeEvent(Object source, String event, Object[] args);
}
