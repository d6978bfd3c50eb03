/*
 * Binds Android WebViews to per-WebView monitors and relays their ad events to the forwarding
 * listener base class. bindWebView gets a monitor for each new WebView and stores it in a weak
 * map. It registers a WebViewAdBridgeListener on that monitor and a layout listener on the
 * WebView, and the first monitor bound becomes webViewBinding. notifyWebViewReady injects a script
 * through the ScriptInjector, but only after init has created the injector and set enableLogging
 * to true. release undoes every registration and clears the shared state, and subclasses supply
 * createAdView to build the object carried with each event.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.LogUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the ad-view type that subclasses build in createAdView and that forwarded events carry; the
 * class also serves as the layout listener for every bound WebView.
 */
public abstract class WebViewAdBridge<T> extends ForwardingAdListener
        implements View.OnLayoutChangeListener {

    /**
     * Monitor of the first WebView that was bound.
     */
    WebViewMonitor webViewBinding;

    // Rolling counters; their parity selects branches, and some branches deliberately throw.
    static int callCounter;
    private String currentUrl;

    private static long xorKey = -5012771848982286064L;

    static int callIndex2 = 1;
    /**
     * Weak keys let a WebView that the app no longer references be collected even if release is
     * never called.
     */
    private Map<WebView, WebViewMonitor> bindings = new WeakHashMap();
    /**
     * Holds one listener per bound WebView; the pairing of listener and monitor is not recorded,
     * so release removes every listener from every monitor.
     */
    private List<WebViewListener> listeners = new ArrayList();

    private ScriptInjector injector;
    /**
     * Despite its name, this flag gates script injection in notifyWebViewReady.
     */
    private boolean enableLogging;
    private boolean useCache;
    /**
     * Read by WebViewAdBridgeListener.onPageFlagChanged; when false, no click events are produced.
     */
    boolean isEnabled;
    /**
     * A null or empty list means every URL counts as a click.
     */
    List<String> allowedPrefixes;

    /**
     * Casts the untyped arguments and delegates to putAttachedFlag, which adds the attachment flag
     * before the base class sees the event; a non-WebView adObject fails the cast.
     */
    @Override
    public void onAdDisplayed(JSONObject params, Object adObject, Object adView) {
        callIndex2 = callCounter + 87;
        callIndex2 = callIndex2 % 128;

        if ((callIndex2 % 2 != 0 ? '\t' : 'L') == '\t') {

            putAttachedFlag(params, (WebView) adObject, (T) adView);
        } else {
            putAttachedFlag(params, (WebView) adObject, (T) adView);
            int n = 72 / 0;

        }
    }

    @Override
    public void onAdDisplayedExtra(JSONObject params, Object adObject, Object adView) {
        callCounter = callIndex2 + 39;
        callCounter = callCounter % 128;

        WebView webView = (WebView) adObject;
        // Mutates the caller's params in place, so the stripped key is gone for any later reader
        // of the same object.
        params.remove(StringTable.strippedEventKey);
        super.onAdDisplayedExtra(params, webView, (T) adView);
        callCounter = callIndex2 + 105;
        callCounter = callCounter % 128;

        if (callCounter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Configures script injection, the URL prefixes that count as ad clicks and whether
     * click tracking is enabled.
     */
    final void init(
            String xorKey,
            List<String> allowedPrefixes,
            boolean enableLogging,
            boolean useCache,
            boolean isEnabled) {

        this.enableLogging = enableLogging;
        this.useCache = useCache;
        // The parameter shadows the static xorKey field, which this method leaves untouched.
        this.injector = new ScriptInjector(xorKey);
        this.isEnabled = isEnabled;
        this.allowedPrefixes = allowedPrefixes;

        callCounter = callIndex2 + 121;
        callCounter = callCounter % 128;
    }

    /**
        This should be called when you are done using this object so resources can be released
        properly.
    */
    public final void release() {
        callIndex2 = callCounter + 11;
        callIndex2 = callIndex2 % 128;

        // For each bound WebView, this stops layout callbacks and then detaches every recorded
        // listener from its monitor.
        Iterator<WebView> iterator = this.bindings.keySet().iterator();
        while (iterator.hasNext()) {
            callIndex2 = callCounter + 47;
            callIndex2 = callIndex2 % 128;

            WebView webView = iterator.next();
            webView.removeOnLayoutChangeListener(this);
            WebViewMonitor monitor = this.bindings.get(webView);
            Iterator<WebViewListener> listenerIterator = this.listeners.iterator();

            if (callIndex2 % 2 == 0) {
                Object obj = null;
                obj.hashCode();
            }

            while (listenerIterator.hasNext()) {
                callIndex2 = callCounter + 121;
                callIndex2 = callIndex2 % 128;
                monitor.removeListener(listenerIterator.next());
            }
        }
        // Clearing happens after the loop so the iterators above never see a modified collection;
        // resetting webViewBinding makes getWebView return null and lets the next bind pick a new
        // first monitor.
        this.listeners.clear();

        this.webViewBinding = null;
        this.bindings.clear();
    }

    /**
     * Returns the WebView of the first bound monitor, or null if nothing is bound.
     */
    public final WebView getWebView() {
        callCounter = callIndex2 + 31;
        callCounter = callCounter % 128;

        if (callCounter % 2 != 0) {
            int n = 8 / 0;
        }
        // Null until the first successful bind and again after release.
        if (webViewBinding == null) {
            return null;
        }

        callCounter = callIndex2 + 89;
        callCounter = callCounter % 128;

        WebView webView = this.webViewBinding.getWebView();
        if (callCounter % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return webView;
    }

    /**
     * Binds a WebView: registers a listener on its monitor and watches its layout.
     * Null and already bound WebViews are ignored.
     *
     * @param webView Which webView to bind.
     */
    public final void bindWebView(WebView webView) {
        callIndex2 = callCounter + 65;
        callIndex2 %= 128;

        if (callIndex2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        if (webView == null) {
            return;
        }

        // Rebinding the same WebView is a no-op, so it never gets a second listener or layout
        // callback.
        if (!this.bindings.containsKey(webView)) {
            WebViewMonitor monitor = WebViewMonitor.getInstance(webView, xorDecode("").intern(), this.useCache);
            // Only the first monitor is kept here; later ones live only in the map, and the
            // listener's click paths always use this first monitor's client wrapper.
            if (this.webViewBinding == null) {
                callCounter = callIndex2 + 75;
                callCounter %= 128;
                this.webViewBinding = monitor;
                if (callCounter % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
            // The map entry must exist before notifyWebViewReady runs, because that method looks
            // the monitor up in the map.
            this.bindings.put(webView, monitor);
            WebViewAdBridgeListener webViewAdBridgeListener = new WebViewAdBridgeListener(this);
            this.listeners.add(webViewAdBridgeListener);
            monitor.addListener(webViewAdBridgeListener);
            notifyWebViewReady(webView);
            webView.addOnLayoutChangeListener(this);
            callCounter = callIndex2 + 31;
            callCounter %= 128;
        }
    }

    /**
     * Re-checks a bound WebView whenever its layout changes; failures are logged.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The catch keeps any failure from the monitor or the injector out of the view's layout
        // pass.
        try {
            if (!(view instanceof WebView)) {
                return;
            }
            callIndex2 = callCounter + 9;
            callIndex2 = callIndex2 % 128;

            WebView webView = (WebView) view;
            // After release the map is empty, so late layout callbacks do nothing.
            if (!bindings.containsKey(webView)) {
                return;
            }
            callCounter = callIndex2 + 33;
            callCounter = callCounter % 128;

            notifyWebViewReady(webView);
            if (callCounter % 2 != 0) {
                int n = 1 / 0;
            }
        } catch (Throwable t) {
            DebugLog.logError(xorDecode("").intern(), xorDecode("").intern(), t, false);
        }
    }

    /**
     * Binds every WebView in the list; a null list is ignored.
     *
     * @param webViews The WebViews you wish to bind.
     */
    public final void bindWebViews(List<WebView> webViews) {
        callCounter = callIndex2 + 43;
        callCounter = callCounter % 128;

        if (callCounter % 2 != 0) {
            int n = 23 / 0;
        }
        // Each element still goes through bindWebView, so null or duplicate entries inside the
        // list are skipped individually.
        if (webViews == null) {
            callCounter = callIndex2 + 75;
            callCounter = callCounter % 128;
            return;
        }

        Iterator<WebView> iterator = webViews.iterator();
        callIndex2 = callCounter + 9;
        callIndex2 = callIndex2 % 128;

        while ((iterator.hasNext() ? 41 : 3) == 41) {
            callIndex2 = callCounter + 117;
            callIndex2 = callIndex2 % 128;
            WebView webView = iterator.next();
            bindWebView(webView);
        }

        callCounter = callIndex2 + 75;
        callCounter %= 128;
    }

    /**
     * Injects the script into the given bound WebView when injection is enabled and its
     * monitor reports it as attached.
     *
     * @param webView Which WebView to check.
     */
    final void notifyWebViewReady(WebView webView) {
        // The WebView is expected to be bound; if it is not, monitor is null and only the
        // short-circuit below keeps isAttached from being called on it.
        WebViewMonitor monitor = bindings.get(webView);
        // Injection needs both the flag from init and an attached monitor; with the flag false the
        // monitor is never queried. It can run repeatedly: on bind, on every layout change and on
        // every page-ready callback.
        if ((enableLogging ? 24 : 9) == 24 && (monitor.isAttached() ? 94 : 75) != 75) {
            callCounter = callIndex2 + 45;
            callCounter %= 128;
            this.injector.inject(webView);
        }

        callIndex2 = callCounter + 67;
        callIndex2 = callIndex2 % 128;
    }

    /**
     * Checks a leading prefix, drops the first character, URL-decodes the rest with a named
     * charset and parses it as JSON. Example: the text after the first character
     * "%7B%22x%22%3A1%7D" decodes to {"x":1}. A null query, a bad escape or malformed JSON is
     * caught and logged, and the result is then an empty JSONObject rather than null.
     */
    static JSONObject decodeQueryJson(String query) {
        callCounter = callIndex2 + 119;
        callCounter = callCounter % 128;

        try {
            if (!query.startsWith(xorDecode("").intern())) {
                return new JSONObject();
            }
            callCounter = callIndex2 + 35;
            callCounter = callCounter % 128;

            String decoded = URLDecoder.decode(query.substring(1), xorDecode("").intern());
            // An empty decoded string returns an empty object instead of letting new
            // JSONObject("") throw.
            if (TextUtils.isEmpty(decoded)) {
                return new JSONObject();
            }
            JSONObject jsonObject = new JSONObject(decoded);
            callCounter = callIndex2 + 23;
            callCounter = callCounter % 128;
            return jsonObject;
        } catch (Exception e) {
            LogUtils.LogError(xorDecode("").intern(), xorDecode("").intern(), e);
        }

        return new JSONObject();
    }

    /**
     * Set URL of the ad.
     *
     * @param url The url of the ad.
     */
    public final void setUrl(String url) {
        callCounter = callIndex2 + 53;
        callCounter %= 128;

        // Stored for getAdId, which returns it for any WebView.
        currentUrl = url;
        callCounter = callIndex2 + 11;
        callCounter = callCounter % 128;
        if (callCounter % 2 != 0) {
            int n = 10 / 0;
        }
    }

    /**
     * Get URL of the ad as set by setUrl; the argument is not used.
     */
    @Override
    public final String getAdId(Object webView) {
        callCounter = callIndex2 + 19;
        callCounter = callCounter % 128;

        String url = currentUrl;
        if (callCounter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return url;
    }

    /**
     * Marks whether the WebView is attached to a window, then forwards the displayed event.
     */
    public final void putAttachedFlag(JSONObject params, WebView adObject, T adView) {
        // Writes into the caller's params object in place, then always forwards to the base
        // class's onAdDisplayed.
        callCounter = callIndex2 + 81;
        callCounter = callCounter % 128;

        if (callCounter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        // A null WebView is forwarded unchanged, without the attachment flag.
        if (adObject == null) {
            super.onAdDisplayed(params, adObject, adView);
            return;
        }

        boolean isAttached = false;
        String attached = StringTable.windowAttachedKey;
        // getWindowToken is non-null only while the view is attached to a window.
        if (adObject.getWindowToken() != null) {
            callIndex2 = callCounter + 77;
            callIndex2 = callIndex2 % 128;
            if (callIndex2 % 2 != 0) {
                isAttached = true;
            }
        }

        // A JSONException here is ignored, so the event is forwarded even without the flag.
        try {
            params.put(attached, isAttached);
        } catch (JSONException e) {
            // the flag is optional
        }

        super.onAdDisplayed(params, adObject, adView);
    }

    /**
     * Uses the first input character as a per-string key: every later character is XORed with its
     * index times that key and with the static xorKey, so the output is one character shorter than
     * the input.
     */
    private static String xorDecode(String encoded) {
        char[] paramObject = null;
        if (encoded != null) {
            paramObject = encoded.toCharArray();
            callIndex2 = callCounter + 91;
            callIndex2 = callIndex2 % 128;
        }

        char p = paramObject[0];
        int paramObjectSize = paramObject.length;
        char[] charbuff = new char[paramObjectSize - 1];
        for (int index = 1; index < paramObject.length; index++) {
            callIndex2 = callCounter + 91;
            callIndex2 = callIndex2 % 128;

            charbuff[(index - 1)] = (char) (int) (paramObject[index] ^ index * p ^ xorKey);

            callCounter = callIndex2 + 35;
            callCounter = callCounter % 128;
        }

        return new String(charbuff);
    }

    /**
     * Called by the listener for each relayed event to produce the object passed to the base class
     * callbacks.
     */
    abstract T createAdView(WebView webView);

}
