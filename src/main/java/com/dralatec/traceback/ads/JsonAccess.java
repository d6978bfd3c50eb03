package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * JsonAccess - returns the connector's current json object.
 *
 */
public final class JsonAccess extends ArgumentHelper {
    public static JSONObject currentJsonOf(AdConnector connector) {
        return connector.getCurrentJson();
    }
}
