package com.dralatec.traceback.ads;

import android.webkit.WebView;

/**
 * Told by a {@link WebViewMonitor} about the page events of its WebView.
 */
interface WebViewListener {
    /** A message that the page sent, in the form "type?parameters"; source is the page's URL. */
    void onErrorReceived(WebView webView, String source, String message);

    /** The page navigates to url; isClosing is true when the WebView has already left its window. */
    void onPageFlagChanged(WebView webView, String url, boolean isClosing);

    void onPageReady(WebView webView);

    void onPageUrlChanged(WebView webView, String url);
}
