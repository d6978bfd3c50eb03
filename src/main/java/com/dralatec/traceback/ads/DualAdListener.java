/*
 * Fans each ad callback out to two listeners. The direct listener is called at once on the calling
 * thread. Then a dispatch object, carrying a fresh relay from the connector and the same
 * arguments, is handed to the connector's runOnConnectorThread for the thread listener. The
 * untyped webview and activity arguments are cast to WebView and Activity before either call, so a
 * wrong type throws before any listener runs. Because the direct call comes first, an exception
 * from it stops the thread listener from being scheduled for that event.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.dralatec.traceback.IActivityAdListener;

import org.json.JSONObject;

/**
 * Every callback follows the same two-step order, so a new callback added here should call
 * directListener first and then schedule the matching dispatch with threadListener.
 */
final class DualAdListener
    implements IActivityAdListener {
    
    /**
     * Supplies the relay inner instances and the thread that the thread listener is run on.
     */
    private AbstractConnectorAdListener connector;
    /**
     * Receives each event synchronously, before runOnConnectorThread is called.
     */
    private IActivityAdListener directListener;
    /**
     * Receives each event only through the dispatch objects scheduled on the connector.
     */
    private IActivityAdListener threadListener;
    
    DualAdListener(
    AbstractConnectorAdListener connector,
    IActivityAdListener directListener,
    IActivityAdListener threadListener) {
        this.connector = connector;
        this.directListener = directListener;
        this.threadListener = threadListener;
    }
    
    @Override
    public final void onAdClicked(
    JSONObject webviewJson, Object webview, Object webviewClient, Object activity ) {
        directListener.onAdClicked(webviewJson, (WebView) webview, webviewClient, (Activity) activity);
        // The relay is created per event as an inner instance of the connector, so each dispatch
        // is bound to this connector.
        AbstractConnectorAdListener.AdClickedRelay relay = connector.new AdClickedRelay<>((byte) 0);
        connector.runOnConnectorThread(new AdClickedDispatch(relay, threadListener, webviewJson,
            (WebView) webview, webviewClient, (Activity) activity));
    }
    
    @Override
    public final void onAdClickedFromJs(
    JSONObject webviewJson, Object webview, Object webviewClient, Object activity ) {
        directListener.onAdClickedFromJs(
            webviewJson, (WebView) webview, webviewClient, (Activity) activity);
        AbstractConnectorAdListener.AdClickedFromJsRelay relay = connector.new AdClickedFromJsRelay<>((byte) 0);
        connector.runOnConnectorThread(new AdClickedFromJsDispatch(relay, threadListener, webviewJson,
            (WebView) webview, webviewClient, (Activity) activity));
    }
    
    @Override
    public final void onAdClosed(
    JSONObject webviewJson, Object webview, Object activity) {
        // Close events carry no client object, so the dispatch gets only the JSON, the WebView and
        // the Activity.
        directListener.onAdClosed(webviewJson, (WebView) webview, (Activity) activity);
        AbstractConnectorAdListener.AdClosedRelay relay = connector.new AdClosedRelay<>((byte) 0);
        connector.runOnConnectorThread(new AdClosedDispatch(relay, threadListener, webviewJson,
            (WebView) webview, (Activity) activity));
    }
    
    @Override
    public final void onAdDisplayed(
    JSONObject webviewJson, Object webview, Object activity) {
        directListener.onAdDisplayed(webviewJson, (WebView) webview, (Activity) activity);
        AbstractConnectorAdListener.AdDisplayedRelay relay = connector.new AdDisplayedRelay<>((byte) 0);
        connector.runOnConnectorThread(new AdDisplayedDispatch(relay, threadListener, webviewJson,
            (WebView) webview, (Activity) activity));
    }
    
    @Override
    public final void onAdDisplayedExtra(
    JSONObject webviewJson, Object webview, Object activity) {
        directListener.onAdDisplayedExtra(webviewJson, (WebView) webview, (Activity) activity);
        AbstractConnectorAdListener.AdDisplayedExtraRelay relay = connector.new AdDisplayedExtraRelay<>((byte) 0);
        connector.runOnConnectorThread(new AdDisplayedExtraDispatch(relay, threadListener, webviewJson,
            (WebView) webview, (Activity) activity));
    }
    
    @Override
    public final void onCustomEvent(JSONObject data, Object webview, Object activity) {
        directListener.onCustomEvent(data, (WebView) webview, (Activity) activity);
        AbstractConnectorAdListener.CustomEventRelay relay = connector.new CustomEventRelay<>((byte) 0);
        connector.runOnConnectorThread(new CustomEventDispatch(relay, threadListener, data,
            (WebView) webview, (Activity) activity));
    }

    @Override
    public final void onViewAttached(JSONObject webviewJson, Object webview, Object activity) {
        directListener.onViewAttached(webviewJson, (WebView) webview, (Activity) activity);
        AbstractConnectorAdListener.ViewAttachedRelay relay = connector.new ViewAttachedRelay<>((byte) 0);
        connector.runOnConnectorThread(new ViewAttachedDispatch(relay, threadListener, webviewJson, (WebView) webview, (Activity) activity));
    }

    @Override
    public final void onWebChromeClientEvent(
        JSONObject state, Object dataJson, Object jsCallback, Object activity) {
        // Here the second argument is cast to WebView for both listeners, while jsCallback is
        // passed through uncast.
        directListener.onWebChromeClientEvent(state, (WebView) dataJson, jsCallback, (Activity) activity);
        AbstractConnectorAdListener.WebChromeEventRelay relay = connector.new WebChromeEventRelay<>((byte) 0);
        connector.runOnConnectorThread(new WebChromeEventDispatch(
            relay, threadListener, state, (WebView) dataJson, jsCallback, (Activity) activity));
    }
}
