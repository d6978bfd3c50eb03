package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the page events of one WebView. It puts a client in front of the WebView's own
 * WebViewClient, tells its listeners about each event and then hands the event on to the
 * app's client. URLs that start with the message prefix are messages from the page: they go
 * to the listeners only.
 */
final class WebViewMonitor {
    private static final Map<WebView, WebViewMonitor> monitors = new WeakHashMap<>();

    private final WeakReference<WebView> webView;
    private final String messagePrefix;
    private final List<WebViewListener> listeners = new CopyOnWriteArrayList<>();
    private final ClientWrapper clientWrapper;

    private WebViewMonitor(WebView webView, String messagePrefix) {
        this.webView = new WeakReference<>(webView);
        this.messagePrefix = messagePrefix;
        this.clientWrapper = new ClientWrapper(webView.getWebViewClient());
        webView.setWebViewClient(clientWrapper);
    }

    /**
     * The monitor of the WebView: with useCache one per WebView, shared by its callers,
     * else a new one.
     */
    static WebViewMonitor getInstance(WebView webView, String messagePrefix, boolean useCache) {
        if (!useCache) {
            return new WebViewMonitor(webView, messagePrefix);
        }
        synchronized (monitors) {
            WebViewMonitor monitor = monitors.get(webView);
            if (monitor == null) {
                monitor = new WebViewMonitor(webView, messagePrefix);
                monitors.put(webView, monitor);
            }
            return monitor;
        }
    }

    final void addListener(WebViewListener listener) {
        listeners.add(listener);
    }

    final void removeListener(WebViewListener listener) {
        listeners.remove(listener);
    }

    final WebView getWebView() {
        return webView.get();
    }

    final boolean isAttached() {
        WebView view = getWebView();
        return view != null && view.getWindowToken() != null;
    }

    /** The client that this monitor put in front of the app's WebViewClient. */
    final Object getWebViewClientWrapper() {
        return clientWrapper;
    }

    // Returns true when url was a message from the page.
    private boolean dispatchUrl(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (messagePrefix != null && url.startsWith(messagePrefix)) {
            String message = url.substring(messagePrefix.length());
            for (WebViewListener listener : listeners) {
                try {
                    listener.onErrorReceived(view, view.getUrl(), message);
                } catch (Throwable t) {
                    DebugLog.logError("WebViewMonitor", "message listener failed", t, false);
                }
            }
            return true;
        }
        boolean closing = view.getWindowToken() == null;
        for (WebViewListener listener : listeners) {
            try {
                listener.onPageFlagChanged(view, url, closing);
            } catch (Throwable t) {
                DebugLog.logError("WebViewMonitor", "navigation listener failed", t, false);
            }
        }
        return false;
    }

    private final class ClientWrapper extends WebViewClient {
        private final WebViewClient original;

        ClientWrapper(WebViewClient original) {
            this.original = original;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (dispatchUrl(view, url)) {
                return true;
            }
            return original != null && original.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (dispatchUrl(view, request.getUrl().toString())) {
                return true;
            }
            return original != null && original.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            for (WebViewListener listener : listeners) {
                try {
                    listener.onPageUrlChanged(view, url);
                } catch (Throwable t) {
                    DebugLog.logError("WebViewMonitor", "page listener failed", t, false);
                }
            }
            if (original != null) {
                original.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            for (WebViewListener listener : listeners) {
                try {
                    listener.onPageReady(view);
                } catch (Throwable t) {
                    DebugLog.logError("WebViewMonitor", "page listener failed", t, false);
                }
            }
            if (original != null) {
                original.onPageFinished(view, url);
            }
        }
    }
}
