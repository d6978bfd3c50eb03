package com.dralatec.traceback;

import android.content.Context;

import org.json.JSONObject;

/**
 * An {@link IWindowViewAdListener} that ignores every event; override what is needed.
 */
public class WindowViewAdListener implements IWindowViewAdListener {
    @Override
    public void onFocusGained(JSONObject json, Context context) {
    }

    @Override
    public void onFocusLost(JSONObject json, Context context) {
    }
}
