/*
 * Adapts the untyped IWebViewAdListener callbacks to one ViewAdHolder. Each method forwards to the
 * holder's method of the same name, casting the web view argument to WebView and the host to
 * Activity, and passing the JSON value and any id through unchanged. An argument of another type
 * makes the cast throw ClassCastException before the holder is reached, while a null passes the
 * casts.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.dralatec.traceback.IWebViewAdListener;

import org.json.JSONObject;

final class WebViewAdForwarder implements IWebViewAdListener {
    private ViewAdHolder holder;

    WebViewAdForwarder(ViewAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdClicked(JSONObject value, Object webView, Object id, Object host) {
        this.holder.onAdClicked(value, (WebView)webView, id, (Activity)host);
    }

    @Override
    public final void onAdClickedFromJs(JSONObject value, Object webView, Object id, Object host) {
        this.holder.onAdClickedFromJs(value, (WebView)webView, id, (Activity)host);
    }

    @Override
    public final void onAdClosed(JSONObject value, Object webView, Object host) {
        this.holder.onAdClosed(value, (WebView)webView, (Activity)host);
    }

    @Override
    public final void onAdDisplayed(JSONObject value, Object webView, Object host) {
        this.holder.onAdDisplayed(value, (WebView)webView, (Activity)host);
    }

    @Override
    public final void onAdDisplayedExtra(JSONObject value, Object webView, Object host) {
        this.holder.onAdDisplayedExtra(value, (WebView)webView, (Activity)host);
    }

    @Override
    public final void onCustomEvent(JSONObject value, Object webView, Object host) {
        this.holder.onCustomEvent(value, (WebView)webView, (Activity)host);
    }

    @Override
    public final void onViewAttached(JSONObject value, Object object, Object host) {
        // Here the attached object is also cast to WebView, so only WebView attachments can be
        // forwarded.
        this.holder.onViewAttached(value, (WebView)object, (Activity)host);
    }

    @Override
    public final void onWebChromeClientEvent(JSONObject value, Object webView, Object id, Object host) {
        this.holder.onWebChromeClientEvent(value, (WebView)webView, id, (Activity)host);
    }
}
