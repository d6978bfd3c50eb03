package com.dralatec.traceback.ads;

import android.content.Context;

/**
 * Fetches attribution data and triggers
 * {@link AttributionReadyListener#onAttributionReady(String, java.util.Map, String)}
 * with results
 */
public interface AttributionFetcher {

    void fetchAttribution(Context context, AttributionReadyListener listener);
}
