package com.dralatec.traceback.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The SDK's settings from its server. Each report of the user's state reads the remote configuration through the
 * ValueLoader, hands its section to the settings models and then runs the listeners.
 */
final class EventReporter {
    private static EventReporter instance;

    private final List<Callback> listeners = new ArrayList<>();
    private final ConfigStore store = new ConfigStore();
    private final TracebackSettings counters = new TracebackSettings(store);
    private final TracebackConfig config = new TracebackConfig(store);
    private SettingsStore userState;
    private ValueLoader loader;

    private EventReporter() {
        counters.setJson(new JSONObject());
        config.setJson(new JSONObject());
    }

    static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    synchronized void addListener(Callback listener) {
        listeners.add(listener);
    }

    /** Set by the SDK's start: the loader of the remote configuration. */
    synchronized void setLoader(ValueLoader loader) {
        this.loader = loader;
    }

    void sendReport(Context context, SettingsStore state) {
        List<Callback> toNotify;
        synchronized (this) {
            userState = state;
            store.loadConfig(loader);
            JSONObject section = store.getSection();
            counters.setJson(section);
            config.setJson(section);
            toNotify = new ArrayList<>(listeners);
        }
        for (Callback listener : toNotify) {
            listener.onComplete();
        }
    }

    TracebackSettings getCounters() {
        return counters;
    }

    /** Whether the server has tracing on for this app. */
    boolean isEnabled() {
        return config.isTracingEnabled();
    }

    /** Whether the user has withdrawn consent. */
    synchronized boolean isOptedOut() {
        return userState != null && !userState.isEnabled();
    }

    /** The percentage of error events that are sent while tracing is off. */
    double getThreshold() {
        return config.getJson().optDouble("errorSampleRate", 0);
    }

    /** The connectors that the server has blacklisted. */
    List<String> getPendingKeys() {
        return config.getBlacklist();
    }

    int getTimeoutSeconds() {
        return config.getTimeoutSeconds();
    }
}
