// Stand-in for the Yandex AppMetrica SDK: only the members this project uses.
package com.yandex.metrica;

public class YandexMetrica {
    public static void requestDeferredDeeplinkParameters(DeferredDeeplinkParametersListener listener) {
    }
}
