package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Runs a script in the pages of the WebViews it is given.
 */
final class ScriptInjector {
    private final String script;

    ScriptInjector(String script) {
        this.script = script;
    }

    final void inject(WebView webView) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            webView.evaluateJavascript(script, null);
        }
    }
}
