package com.dralatec.traceback.ads;

/**
 * Keys of the creative info JSON, and the key that JsonMapper leaves out of copies.
 */
final class JsonKeys {
    static final String CREATIVE_TYPE = "creative_type";
    static final String SOURCE_URLS = "source_urls";
    static final String DEST_URL = "dest_url";
    static final String DEST_URLS = "dest_urls";
    static final String FINAL_URL = "final_url";
    static final String FINAL_URLS = "final_urls";
    static final String IMAGE_URLS = "image_urls";
    static final String END_CARD_IMAGE_URLS = "end_card_image_urls";
    static final String ICON_URLS = "icon_urls";
    static final String VIDEO_URLS = "video_urls";
    static final String EXCLUDED_KEY = "other_id";

    private JsonKeys() {
    }
}
