package com.dralatec.traceback.ads;

import android.content.Context;

import com.yandex.metrica.DeferredDeeplinkParametersListener;
import com.yandex.metrica.YandexMetrica;

import java.util.Map;

/**
 * Attribution fetcher that AttributionManager adds when the Yandex AppMetrica SDK is present: it reports the
 * install's deferred deeplink parameters, which the SDK reads from the install referrer.
 */
final class YandexAdapter implements AttributionFetcher {

    @Override
    public void fetchAttribution(Context context, final AttributionReadyListener listener) {
        YandexMetrica.requestDeferredDeeplinkParameters(new DeferredDeeplinkParametersListener() {
            @Override
            public void onParametersLoaded(Map<String, String> parameters) {
                listener.onAttributionReady("yandex", parameters, null);
            }

            @Override
            public void onError(Error error, String referrer) {
                // no parameters: nothing to report
            }
        });
    }
}
