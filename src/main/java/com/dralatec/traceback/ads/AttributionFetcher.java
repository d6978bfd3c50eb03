package com.dralatec.traceback.ads;

import android.content.Context;

/**
 * Fetches attribution data and triggers
 * {@link AttributionListener2#onAttributionReady(String, java.util.Map, String)}
 * with results
 */
public interface AttributionFetcher {

    void fetchAttribution(Context context, AttributionListener2 listener);
}
