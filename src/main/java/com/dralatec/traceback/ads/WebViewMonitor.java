package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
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
 * app's client (every other callback goes to the app's client alone). URLs that start with the
 * message prefix are messages from the page: they go to the listeners only.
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
            this.original = original != null ? original : new WebViewClient();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (dispatchUrl(view, url)) {
                return true;
            }
            return original.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (dispatchUrl(view, request.getUrl().toString())) {
                return true;
            }
            return original.shouldOverrideUrlLoading(view, request);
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
            original.onPageStarted(view, url, favicon);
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
            original.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            original.onLoadResource(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            original.onPageCommitVisible(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return original.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return original.shouldInterceptRequest(view, request);
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            original.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            original.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            original.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            original.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            original.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            original.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            original.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            original.onReceivedClientCertRequest(view, request);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            original.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return original.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            original.onUnhandledKeyEvent(view, event);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            original.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            original.onReceivedLoginRequest(view, realm, account, args);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return original.onRenderProcessGone(view, detail);
        }

        @Override
        public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType,
                SafeBrowsingResponse callback) {
            original.onSafeBrowsingHit(view, request, threatType, callback);
        }
    }
}
