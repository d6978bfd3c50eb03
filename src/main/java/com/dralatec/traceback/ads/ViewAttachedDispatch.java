package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Runs the onViewAttached call of DualAdListener's connector-thread listener.
 */
final class ViewAttachedDispatch extends SafeRunnable {
    private final AbstractConnectorAdListener.ViewAttachedRelay relay;

    ViewAttachedDispatch(AbstractConnectorAdListener.ViewAttachedRelay relay, IViewAdListener listener, JSONObject ad, WebView view,
            Activity activity) {
        this.relay = relay;
        relay.childListener = listener;
        relay.childAd = ad;
        relay.childView = view;
        relay.childActivity = activity;
    }

    @Override
    public final void safeRun() {
        relay.childListener.onViewAttached(relay.childAd, relay.childView, relay.childActivity);
    }
}
