/*
 * Focus gained and lost for a window view, each with its JSON definition and context.
 */
package com.dralatec.traceback;

import android.content.Context;

import org.json.JSONObject;

public interface IWindowViewAdListener {
    void onFocusGained(JSONObject json, Context context);

    void onFocusLost(JSONObject json, Context context);
}
