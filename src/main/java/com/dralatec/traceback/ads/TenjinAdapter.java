package com.dralatec.traceback.ads;

import android.content.Context;

/**
 * Attribution fetcher that AttributionManager adds when the Tenjin SDK is present. The SDK offers this
 * code no attribution data to read, so nothing is reported.
 */
final class TenjinAdapter implements AttributionFetcher {

    @Override
    public void fetchAttribution(Context context, AttributionListener2 listener) {
    }
}
