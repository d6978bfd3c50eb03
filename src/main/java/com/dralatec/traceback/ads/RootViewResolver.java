/*
 * Resolves a WebView's ad view to the top-most View in its parent chain. It returns the WebView
 * itself when its parent is not a View.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

final class RootViewResolver extends WebViewAdBridge {
    @Override
    final Object createAdView(final WebView webView) {
        Object adView = webView;

        // WebView のコンテナになっている, root となる View を設定する.
        // 親が View でなくなるまで WebView の親をたどる.
        while (adView instanceof View) {
            final Object parent = ((View) adView).getParent();
            // The climb stops at the first parent that is not a View; a null parent also ends it.
            if (parent instanceof View) {
                adView = ((View) parent);
            } else {
                break;
            }
        }
        return adView;
    }
}
