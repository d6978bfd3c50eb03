package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Runs the onWebChromeClientEvent call of DualAdListener's connector-thread listener.
 */
final class WebChromeEventDispatch extends SafeRunnable {
    private final AbstractConnectorAdListener.WebChromeEventRelay relay;

    WebChromeEventDispatch(AbstractConnectorAdListener.WebChromeEventRelay relay, IViewAdListener listener, JSONObject ad, WebView view,
            Object event, Activity activity) {
        this.relay = relay;
        relay.childListener = listener;
        relay.childAd = ad;
        relay.childView = view;
        relay.childWebEvent = event;
        relay.childActivity = activity;
    }

    @Override
    public final void safeRun() {
        relay.childListener.onWebChromeClientEvent(relay.childAd, relay.childView, relay.childWebEvent, relay.childActivity);
    }
}
