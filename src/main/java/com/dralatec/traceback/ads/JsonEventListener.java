/*
 * Declares the callback that receives each event as a JSON object.
 */
package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public interface JsonEventListener {
    void onEventReceived(JSONObject evnt) throws UnsupportedEncodingException;
}
