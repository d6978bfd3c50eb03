package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Runs the onAdClickedFromJs call of DualAdListener's connector-thread listener.
 */
final class AdClickedFromJsDispatch extends SafeRunnable {
    private final AbstractConnectorAdListener.AdClickedFromJsRelay relay;

    AdClickedFromJsDispatch(AbstractConnectorAdListener.AdClickedFromJsRelay relay, IViewAdListener listener, JSONObject ad, WebView view,
            Object match, Activity activity) {
        this.relay = relay;
        relay.childListener = listener;
        relay.childAd = ad;
        relay.childView = view;
        relay.childMatch = match;
        relay.childActivity = activity;
    }

    @Override
    public final void safeRun() {
        relay.childListener.onAdClickedFromJs(relay.childAd, relay.childView, relay.childMatch, relay.childActivity);
    }
}
