package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the events that the SDK queues and the batches that it sends: each carries the app's package details, the
 * session, the install id and the user's state, and is handed to the callback that stores or posts it.
 */
final class EventSender {
    private final Context context;
    private final SettingsStore settings;
    private final int sessionCount;
    private final String installId;

    EventSender(Context context, SettingsStore settings, int sessionCount, String installId) {
        this.context = context.getApplicationContext();
        this.settings = settings;
        this.sessionCount = sessionCount;
        this.installId = installId;
    }

    SettingsStore getSettings() {
        return settings;
    }

    void sendEvent(String type, JSONObject params, JSONObject context, boolean connected,
                   EventManager.EventCallback callback) throws JSONException {
        JSONObject event = header(connected);
        event.put("type", type);
        event.put("data", params);
        if (context != null) {
            event.put("context", context);
        }
        event.put(EventKeys.timestamp, Utils.now());
        callback.accept(event);
    }

    void sendBatch(JSONArray events, boolean connected, EventManager.EventCallback callback) throws JSONException {
        JSONObject batch = header(connected);
        batch.put("events", events);
        callback.accept(batch);
    }

    private JSONObject header(boolean connected) throws JSONException {
        JSONObject json = new JSONObject();
        PackageInfoCollector.addPackageInfo(context, json);
        json.put("key", settings.getLabel());
        json.put("session", sessionCount);
        json.put("install", installId);
        json.put("user", settings.getToken());
        json.put("consent", settings.isEnabled());
        json.put("country", settings.getUrl());
        json.put("connected", connected);
        return json;
    }
}
