/*
 * Exposed to page JavaScript: returnResultToJava passes each callback id and result to the main
 * thread, where ResultDispatchTask delivers them.
 */
package com.dralatec.traceback.ads;

import android.webkit.JavascriptInterface;

final class JsResultBridge
{

    final WebViewBridge webViewBridge;

    JsResultBridge(WebViewBridge bridge)
    {
        this.webViewBridge = bridge;
    }

    @JavascriptInterface
    public final void returnResultToJava(String callbackId, String result)
    {
        webViewBridge.runOnMainThread(new ResultDispatchTask(this, callbackId, result));
    }
}
