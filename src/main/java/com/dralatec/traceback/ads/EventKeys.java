/*
 * Holds the field names used in ad event JSON objects. A constant's Java name does not always
 * match its string, so look fields up by the string.
 */
package com.dralatec.traceback.ads;

/**
 * Keys of the ad event JSON.
 */
final class EventKeys {
    static final String adKey = "ad_key";
    static final String adName = "ad_name";
    static final String adType = "ad_type";
    static final String advertiserId = "advertiser_id";
    static final String advertiserIdType = "advertiser_id_type";
    static final String clickTarget = "click_target";
    static final String clickTargetId = "click_target_id";
    static final String elapsedTime = "elapsed_time";
    static final String fallbackTarget = "fallback_target";
    static final String forceDisplay = "force_display";
    static final String needsImpression = "needs_impression";
    static final String primaryTarget = "primary_target";
    static final String repeatedClick = "repeated_click";
    static final String skipDisplay = "skip_display";
    /**
     * EventSender writes each event's creation time, taken from Utils.now(), under this short key.
     */
    static final String timestamp = "ts";
    static final String tracked = "tracked";
    static final String objectHash = "object_hash";
    /**
     * In the JSON, the field for this constant is named "source".
     */
    static final String decodedTextExtra = "source";
    static final String placement = "placement";

    /**
     * Private so that the constant holder is never instantiated.
     */
    private EventKeys() {
    }
}
