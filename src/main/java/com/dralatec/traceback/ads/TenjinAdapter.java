package com.dralatec.traceback.ads;

import android.content.Context;

/**
 * Attribution fetcher that AttributionManager adds when the Tenjin SDK is present. The SDK hands out attribution
 * only through an instance that is built with the app's Tenjin API key, which the SDK here does not have, so
 * nothing is reported.
 */
final class TenjinAdapter implements AttributionFetcher {

    @Override
    public void fetchAttribution(Context context, AttributionReadyListener listener) {
    }
}
