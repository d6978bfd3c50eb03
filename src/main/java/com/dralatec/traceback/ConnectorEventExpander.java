package com.dralatec.traceback;

import org.json.JSONObject;

/**
 * Adds connector data to an event before it is sent.
 */
public interface ConnectorEventExpander {
    JSONObject getDataToExpand(String event, JSONObject data);
}
