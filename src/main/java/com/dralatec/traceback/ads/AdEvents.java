/*
 * Holds the event names as string constants, and the private constructor keeps the class from
 * being instantiated.
 */
package com.dralatec.traceback.ads;

/**
 * Names of the ad events that a connector sends through AbstractConnectorAdListener.sendEvent.
 */
public final class AdEvents {
    /**
     * These are compile-time constants, so callers compile the strings into their own code;
     * changing a value takes effect there only after those callers are rebuilt.
     */
    public static final String EVENT_AD_AGENT_START = "ad_agent_start";
    public static final String EVENT_AD_LOADED_CHECK = "ad_loaded_check";
    public static final String EVENT_AD_LOADED = "ad_loaded";
    public static final String EVENT_AD_REQUESTED = "ad_requested";
    public static final String EVENT_AD_DELAY_CHECK = "ad_delay_check";
    public static final String EVENT_AD_STARTED = "ad_started";
    public static final String EVENT_AD_TAPPED = "ad_tapped";
    public static final String EVENT_AD_CLICKED = "ad_clicked";
    public static final String EVENT_AD_EXPIRED = "ad_expired";
    /**
     * Unlike the names around it, this value has no ad_ prefix, so a check for that prefix would
     * not match it.
     */
    public static final String EVENT_CLICK_CHECK = "click_check";
    public static final String EVENT_AD_REWARDED = "ad_rewarded";
    public static final String EVENT_AD_PLAYED = "ad_played";
    public static final String EVENT_AD_TIMESTAMP_CHECK = "ad_timestamp_check";
    public static final String EVENT_AD_DISMISSED = "ad_dismissed";
    public static final String EVENT_AD_PLAY_COUNT = "ad_play_count";
    public static final String EVENT_AD_CLICK_COUNT = "ad_click_count";
    public static final String EVENT_AD_ATTACHED_VIEW = "ad_attached_view";
    public static final String EVENT_AD_DETACHED_VIEW = "ad_detached_view";
    public static final String EVENT_AD_DISPLAYED = "ad_displayed";
    public static final String EVENT_AD_EXTRA_DISPLAYED = "ad_extra_displayed";
    public static final String EVENT_AD_STOPPED = "ad_stopped";
    public static final String EVENT_AD_PAUSED = "ad_paused";
    public static final String EVENT_AD_RESUMED = "ad_resumed";
    public static final String EVENT_AD_COMPLETED = "ad_completed";
    public static final String EVENT_AD_BUFFERED = "ad_buffered";
    public static final String EVENT_AD_SKIPPED = "ad_skipped";
    public static final String EVENT_AD_CACHED = "ad_cached";
    public static final String EVENT_AD_PRELOADED = "ad_preloaded";
    public static final String EVENT_AD_REFRESHED = "ad_refreshed";
    public static final String EVENT_AD_STARTING = "ad_starting";

    /**
     * Never called, even from inside the class; it exists only so no instance can be made.
     */
    private AdEvents() {
    }
}
