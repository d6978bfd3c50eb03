package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Looper;

import com.dralatec.traceback.DralatecConnector;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * A connector defined by its configuration rather than by code: its names, its scripts (the named expressions of
 * its root scope and the functions of its enabled settings) and its remote files come from a ConfigEntry, and its
 * network SDK is reached through the network's adapter. It is the context that its scripts, natives and the
 * adapter's listener wrappers get; a bridge event runs the script function of that name on the connector thread.
 */
final class WebConnector extends BaseConnector implements AdConnector {
    private static final String SCRIPT_EXTENSION = "js";
    private static final String CONFIG_EXTENSION = "json";

    private final ConfigEntry entry;
    private final AdapterBase adapter;
    private ScriptFunctionDispatcher functions;

    WebConnector(Context context, ConfigEntry entry, IAgent agent, long timeoutMillis, AdapterBase adapter) {
        super(context, agent);
        this.entry = entry;
        this.adapter = adapter;
        loadWebViewJs(null, entry.getUrl(), SCRIPT_EXTENSION);
        loadUtilsJs(null, entry.getPath(), SCRIPT_EXTENSION);
        loadRemoteConfig(null, entry.getName(), CONFIG_EXTENSION);
    }

    @Override
    public String getConnectorName() {
        return entry.getName();
    }

    @Override
    public String getConnectorDisplayName() {
        return entry.getLabel();
    }

    @Override
    public String getConnectorVersion() {
        return entry.getType();
    }

    @Override
    public String getSdkVersion() {
        return adapter != null ? adapter.getSdkVersion() : null;
    }

    @Override
    public String getFullSdkVersion() {
        return adapter != null ? adapter.getFullSdkVersion() : null;
    }

    /** A web connector follows the network SDK that it is built on, so its bounds are that SDK's version. */
    @Override
    public String getMinSdkVersion() {
        return getSdkVersion();
    }

    @Override
    public String getMaxSdkVersion() {
        return getSdkVersion();
    }

    @Override
    public String getMinAgentVersion() {
        return null;
    }

    @Override
    public String getUtilsJs() {
        return getVersion();
    }

    @Override
    public void callUtilsJsFunction(JsCallback callback, String functionName, Object... args) {
        callJs(callback, functionName, args);
    }

    @Override
    public JSONObject getRemoteConfig() {
        return buildConfig();
    }

    @Override
    public DralatecConnector getConnector() {
        return this;
    }

    @Override
    public String getListenerName() {
        return getConnectorName();
    }

    @Override
    public ActionList getRootScope() {
        return entry.getActions();
    }

    /** The function of that name among the connector's enabled settings, or null. */
    @Override
    public Callable findAd(String name) {
        for (Setting setting : entry.getItems().values()) {
            Callable action = setting.isEnabled() ? setting.getActions().get(name) : null;
            if (action != null) {
                return action;
            }
        }
        return null;
    }

    @Override
    public ScriptFunctionDispatcher getFunctions() {
        return functions;
    }

    /** Hands the connector the manager's natives, with its bridge's handlers added for its scripts. */
    void setFunctions(ScriptFunctionDispatcher functions) {
        this.functions = functions;
        if (adapter != null) {
            functions.addHandlers(this, adapter.createHandlers());
        }
    }

    @Override
    public JSONObject getCurrentJson() {
        return getRemoteConfig();
    }

    @Override
    public void runOnConnectorThread(SafeRunnable runnable) {
        if (Looper.myLooper() == getAgent().getConnectorHandler().getLooper()) {
            runnable.run();
        } else {
            getAgent().getConnectorHandler().post(runnable);
        }
    }

    @Override
    public void postDelayedOnMainThread(SafeRunnable runnable, long delayMillis) {
        MainThreadHelper.postToMainThreadDelayed(runnable, delayMillis);
    }

    @Override
    public void postDelayedOnConnectorThread(SafeRunnable runnable, long delayMillis) {
        getAgent().getConnectorHandler().postDelayed(runnable, delayMillis);
    }

    /** Runs the script function named for the event with the reporting wrapper and the SDK's arguments. */
    @Override
    public void onBridgeEvent(final Object source, String event, final Object[] args) {
        final Callable handler = findAd(event);
        if (handler == null) {
            return;
        }
        runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                List<Object> arguments = new ArrayList<>();
                arguments.add(source);
                arguments.addAll(Arrays.asList(args));
                handler.execute(getRootScope(), WebConnector.this, arguments);
            }
        });
    }
}
