/*
 * Exposes the WebChromeClient that an implementation wraps.
 */
package com.dralatec.traceback;

import android.webkit.WebChromeClient;

public interface WebChromeClientWrapper {
    WebChromeClient getWrappedWebChromeClient();
}
