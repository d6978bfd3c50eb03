package com.dralatec.traceback.ads;

import android.webkit.WebView;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

import org.json.JSONObject;

/**
 * Binds the WebViews that a tracker collected for an ad and sends the ad's displayed event, on
 * the main thread.
 */
final class AttachWebViewsTask extends SafeRunnable {
    private final WebViewAdTracker tracker;
    private final Object arg;
    private final List<WebView> webViews;
    private final JSONObject value;

    AttachWebViewsTask(WebViewAdTracker tracker, Object arg, List<WebView> webViews, JSONObject value) {
        this.tracker = tracker;
        this.arg = arg;
        this.webViews = webViews;
        this.value = value;
    }

    @Override
    public final void safeRun() {
        tracker.attachWebViews(arg, webViews);
        tracker.sendDisplayed(value, webViews.get(0), arg);
    }
}
