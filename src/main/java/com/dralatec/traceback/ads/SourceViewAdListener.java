/*
 * Turns each view ad callback into a call on one of two static helpers of
 * AbstractConnectorAdListener, tagging it with this listener's source string and an event constant
 * read from the connector. Callbacks that carry an extra object (the client, the request URL or
 * the chrome-client argument) go through dispatchAdEvent; the rest go through dispatchViewEvent.
 * The webview argument is cast to View, so any view type is accepted, and a non-View argument or a
 * non-Activity activity throws before dispatch.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import com.dralatec.traceback.IViewAdListener;

import org.json.JSONObject;

final class SourceViewAdListener
    implements IViewAdListener {
    
    private AbstractConnectorAdListener connector;
    /**
     * Sent with every event this listener dispatches; it is never changed after construction.
     */
    private String source;
    
    SourceViewAdListener(AbstractConnectorAdListener connector, String source) {
        this.connector = connector;
        this.source = source;
    }
    
    @Override
    public final void onAdClicked(
    JSONObject webviewJson, Object webview, Object webviewClient, Object activity ) {
        AbstractConnectorAdListener.dispatchAdEvent(
            connector,
            connector.EVENT_INTG_AD_CLICKED,
            source,
            webviewJson,
            (View) webview,
            webviewClient,
            (Activity) activity);
    }
    
    @Override
    public final void onAdClickedFromJs(
    JSONObject webviewJson, Object webview, Object requestUrl, Object activity ) {
        // Uses the same EVENT_INTG_AD_CLICKED constant as onAdClicked, so the two differ only in
        // the extra argument, here the request URL instead of the client.
        AbstractConnectorAdListener.dispatchAdEvent(
            connector,
            connector.EVENT_INTG_AD_CLICKED,
            source,
            webviewJson,
            (View) webview,
            requestUrl,
            (Activity) activity);
    }
    
    @Override
    public final void onAdClosed(
    JSONObject webviewJson, Object webview, Object activity) {
        AbstractConnectorAdListener.dispatchViewEvent(
            connector,
            connector.EVENT_INTG_AD_CLOSED,
            source,
            webviewJson,
            (View) webview,
            (Activity) activity);
    }
    
    @Override
    public final void onAdDisplayed(
    JSONObject webviewJson, Object webview, Object activity) {
        AbstractConnectorAdListener.dispatchViewEvent(
            connector,
            connector.EVENT_INTG_AD_DISPLAYED,
            source,
            webviewJson,
            (View) webview,
            (Activity) activity);
    }
    
    @Override
    public final void onAdDisplayedExtra(
    JSONObject eventJson, Object webview, Object activity) {
        AbstractConnectorAdListener.dispatchViewEvent(
            connector,
            connector.EVENT_INTG_AD_DISPLAYED_EXTRA,
            source,
            eventJson,
            (View) webview,
            (Activity) activity);
    }
    
    @Override
    public final void onCustomEvent(
    JSONObject eventJson, Object view, Object activity) {
        // Custom events use EVENT_CUSTOM and otherwise take the same path as the close and display
        // events.
        AbstractConnectorAdListener.dispatchViewEvent(
            connector,
            connector.EVENT_CUSTOM,
            source,
            eventJson,
            (View) view,
            (Activity) activity);
    }
    
    @Override
    public final void onViewAttached(
    JSONObject builder, Object webview, Object activity) {
        AbstractConnectorAdListener.dispatchViewEvent(
            connector,
            connector.EVENT_INTG_WEBVIEW_ATTACHED,
            source,
            builder,
            (View) webview,
            (Activity) activity);
    }
    
    @Override
    public final void onWebChromeClientEvent(
    JSONObject data, Object webview, Object view, Object activity) {
        // The chrome-client event's fourth argument is passed through uncast as the extra object
        // of dispatchAdEvent.
        AbstractConnectorAdListener.dispatchAdEvent(
            connector,
            connector.EVENT_WEB_CHROME_CLIENT,
            source,
            data,
            (View) webview,
            view,
            (Activity) activity);
    }
}
