// Stand-in for the Yandex AppMetrica SDK: only the members this project uses.
package com.yandex.metrica;

import java.util.Map;

public interface DeferredDeeplinkParametersListener {
    enum Error {
        UNKNOWN
    }

    void onParametersLoaded(Map<String, String> parameters);

    void onError(Error error, String referrer);
}
