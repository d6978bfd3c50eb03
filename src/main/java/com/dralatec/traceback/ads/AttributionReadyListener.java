package com.dralatec.traceback.ads;

import java.util.Map;

/**
 * Attribution listener interface for getting the result of attribution syncing.
 */
public interface AttributionReadyListener {

    /**
     * Called back when attribution is ready
     *
     * @param source The source of attribution
     * @param data   Set of name value pairs.
     * @param adid Adjust ID
     */
    void onAttributionReady(String source, Map<String, String> data, String adid);
}
