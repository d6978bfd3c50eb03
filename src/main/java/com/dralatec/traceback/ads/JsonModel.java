package com.dralatec.traceback.ads;

import org.json.JSONObject;

public class JsonModel {

    /**
     * Only the json accessors are synchronized. The config field below is unguarded.
     */
    private JSONObject json;

    /**
     * Sets the root JSON configuration object.
     *
     * @param json The JSON object containing settings
     */
    public synchronized void setJson(JSONObject json) {
        // Stores the caller's reference, so later changes to that object show through.
        this.json = json;
    }

    /**
     * Gets the root JSON configuration object.
     *
     * @return The stored JSONObject instance
     */
    public final synchronized JSONObject getJson() {
        return json;
    }

    private ConfigStore config;

    /**
     * Gets the assigned configuration store.
     *
     * @return The {@link ConfigStore} instance
     */
    public final ConfigStore getConfig() {
        return config;
    }

    /**
     * Assigns the configuration store instance.
     *
     * @param config The ConfigStore to use
     */
    public final void setConfig(ConfigStore config) {
        this.config = config;
    }
}
