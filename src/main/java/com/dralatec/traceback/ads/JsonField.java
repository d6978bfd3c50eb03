package com.dralatec.traceback.ads;

/**
 * Keys that ForwardingAdListener adds to each ad event.
 */
final class JsonField {
    static final String AD_ID = "ad_id";
    static final String ID = "id";

    private JsonField() {
    }
}
