package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Runs the onAdClicked call of DualAdListener's connector-thread listener.
 */
final class AdClickedDispatch extends SafeRunnable {
    private final AbstractConnectorAdListener.AdClickedRelay relay;

    AdClickedDispatch(AbstractConnectorAdListener.AdClickedRelay relay, IViewAdListener listener, JSONObject ad, WebView view,
            Object urlMatch, Activity activity) {
        this.relay = relay;
        relay.childListener = listener;
        relay.childAd = ad;
        relay.childView = view;
        relay.childUrlMatch = urlMatch;
        relay.childActivity = activity;
    }

    @Override
    public final void safeRun() {
        relay.childListener.onAdClicked(relay.childAd, relay.childView, relay.childUrlMatch, relay.childActivity);
    }
}
