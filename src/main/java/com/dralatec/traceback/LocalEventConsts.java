/*
 * String constants shared by senders and listeners of connector events. Events are matched by
 * these exact strings, so changing a value breaks every place that uses it.
 */
package com.dralatec.traceback;

/**
 * Names of the local events that connectors register for, and the keys they add to events.
 */
public class LocalEventConsts {
    /**
     * Keys that connectors add to event data.
     */
    public static final String EVENT_KEY_INTEGRATION = "integration";
    public static final String EVENT_KEY_IV = "iv";
    public static final String EVENT_KEY_SIV = "siv";

    /**
     * Key names for regex, query parameter and key sections of the remote configuration.
     */
    public static final String REMOTE_CONF_REGEX_KEY = "regex";
    public static final String REMOTE_CONF_QUERY_PARAMS_KEY = "query_params";
    public static final String REMOTE_CONF_KEY_KEYS = "keys";

    /**
     * App lifecycle events for moving to the background and foreground.
     */
    public static final String EVENT_APP_TO_BACKGROUND = "app_to_background";
    public static final String EVENT_APP_TO_FOREGROUND = "app_to_foreground";
    /**
     * One event per Android activity lifecycle callback, from created to destroyed.
     */
    public static final String EVENT_ACTIVITY_CREATED = "activity_created";
    public static final String EVENT_ACTIVITY_STARTED = "activity_started";
    public static final String EVENT_ACTIVITY_RESUMED = "activity_resumed";
    public static final String EVENT_ACTIVITY_PAUSED = "activity_paused";
    public static final String EVENT_ACTIVITY_STOPPED = "activity_stopped";
    public static final String EVENT_ACTIVITY_SAVE_INSTANCE_STATE = "activity_save_instance_state";
    public static final String EVENT_ACTIVITY_DESTROYED = "activity_destroyed";

    /**
     * Ad events reported by integrations share the intg_ prefix; custom and web chrome client
     * events are listed alongside.
     */
    public static final String EVENT_INTG_AD_CLICKED = "intg_ad_clicked";
    public static final String EVENT_INTG_AD_CLOSED = "intg_ad_closed";
    public static final String EVENT_INTG_AD_DISPLAYED = "intg_ad_displayed";
    public static final String EVENT_INTG_AD_DISPLAYED_EXTRA = "intg_ad_displayed_extra";
    public static final String EVENT_INTG_WEBVIEW_ATTACHED = "intg_webview_attached";
    public static final String EVENT_CUSTOM = "custom";
    public static final String EVENT_WEB_CHROME_CLIENT = "web_chrome_client";
}
