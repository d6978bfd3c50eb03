/*
 * Resolves a WebView's ad view to the activity that ViewFinder returns for that WebView.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebView;

final class DirectViewResolver extends WebViewAdBridge {
    @Override
    final Object createAdView(final WebView webView) {
        return ViewFinder.getActivity(webView);
    }
}
