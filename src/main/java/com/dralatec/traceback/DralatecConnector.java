package com.dralatec.traceback;

import android.content.Context;

import org.json.JSONObject;

/**
 * A connector as its ad listeners see it.
 */
public interface DralatecConnector extends IConnector {
    Context getContext();

    IAgent getAgent();

    String getFullSdkVersion();

    String getUtilsJs();

    void callUtilsJsFunction(JsCallback callback, String functionName, Object... args);

    JSONObject getRemoteConfig();
}
