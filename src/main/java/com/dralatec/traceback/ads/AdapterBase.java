package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bridge between one ad network's SDK and the connector scripts: it hands out the SDK's classes
 * and its own wrapper classes by key, offers native functions by name, and its listener wrappers
 * report each SDK callback to the connector before they pass it on.
 */
public abstract class AdapterBase extends ArgumentHelper {

    /** A native function that a connector script calls by name. */
    public interface MethodHandler {
        Object invoke(List<Object> args, AdConnector context);
    }

    private final IAgent agent;
    private String fullSdkVersion;

    public AdapterBase(String name, IAgent agent) {
        this.agent = agent;
    }

    public IAgent getAgent() {
        return agent;
    }

    /** The class that the key stands for, or null when the bridge knows no such key. */
    Class loadClass(String key) {
        return null;
    }

    /** The bridge's native functions by name. */
    Map<String, MethodHandler> createHandlers() {
        return new HashMap<String, MethodHandler>();
    }

    public String getSdkVersion() {
        return getFullSdkVersion();
    }

    /** The SDK's full version as resolved so far, or null. */
    public String getFullSdkVersion() {
        return fullSdkVersion;
    }

    boolean hasFullSdkVersion() {
        return fullSdkVersion != null;
    }

    void setFullSdkVersion(String version) {
        fullSdkVersion = version;
    }

    /** Called by a bridge that resolves the full version itself. */
    void onFullSdkVersionResolved(String version) {
        setFullSdkVersion(version);
    }

    /** Hands an SDK callback, reported by the wrapper source, to the connector that the wrapper belongs to. */
    void dispatchEvent(Object source, AdConnector context, String event, Object... args) {
        if (context != null) {
            context.onBridgeEvent(source, event, args);
        }
    }
}
