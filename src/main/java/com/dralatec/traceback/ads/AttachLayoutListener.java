package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Watches an ad's view for WebViews that appear after the ad was displayed: on each layout it
 * collects the ad's WebViews again, binds the new ones and reports them as attached. It stops
 * after the first find unless the tracker checks all WebViews.
 */
final class AttachLayoutListener implements View.OnLayoutChangeListener {
    private final WebViewAdTracker tracker;
    private final Object arg;
    private final Set<WebView> seen = Collections.newSetFromMap(new WeakHashMap<WebView, Boolean>());

    AttachLayoutListener(WebViewAdTracker tracker, Object arg) {
        this.tracker = tracker;
        this.arg = arg;
        // the WebViews found so far were reported with the displayed event
        List<WebView> current = new ArrayList<>();
        tracker.collectWebViews(arg, current);
        seen.addAll(current);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        List<WebView> webViews = new ArrayList<>();
        tracker.collectWebViews(arg, webViews);
        List<WebView> fresh = new ArrayList<>();
        for (WebView webView : webViews) {
            if (seen.add(webView)) {
                fresh.add(webView);
            }
        }
        if (fresh.isEmpty()) {
            return;
        }
        if (!tracker.settings.checkAllWebViews) {
            view.removeOnLayoutChangeListener(this);
        }
        tracker.attachWebViews(arg, fresh);
        tracker.onViewAttached(new JSONObject(), fresh.get(0), arg);
    }
}
