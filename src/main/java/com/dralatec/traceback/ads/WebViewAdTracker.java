/*
 * Base for trackers of ads shown in WebViews, generic over the ad object type T. Each display
 * picks a WebViewAdBridge, either one per ad object or a single shared one depending on
 * Settings.perObjectState, and creates it with the subclass's createState and createListener when
 * it is absent. It then resets and configures the bridge from Settings and reports the display
 * through ForwardingAdListener. When web view collection is on, the subclass's collectWebViews
 * fills a list that is bound to the bridge, either inline or through a task posted to the main
 * handler. closeAd, attachWebViews and getAdId look the bridge up the same way and expect
 * displayAdWithInfo to have created it for that ad object first.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.IAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class WebViewAdTracker<T> extends ForwardingAdListener {

    /**
     * Weak keys let an entry go once its ad object is no longer strongly referenced elsewhere;
     * this map is used only when perObjectState is set.
     */
    private Map<T, WebViewAdBridge> statesByKey = new WeakHashMap<>();
    /**
     * The single bridge used by every ad object when perObjectState is off.
     */
    private WebViewAdBridge sharedState;

    /**
     * Chained setters, each returning this; unset flags stay false, and tag and jsKeys stay null.
     */
    public class Settings {
        private String tag;
        private List<String> jsKeys;
        /**
         * When true, the ad view's layout is watched even after web views were found, not only
         * when none were found.
         */
        boolean checkAllWebViews;
        private boolean collectWebViewsEnabled;
        private boolean setHexHash;
        private boolean useWindowHash;
        private boolean trackLayout;
        private boolean clearOnClose;
        private boolean perObjectState;
        private boolean postToMainThread;
        private WebViewAdTracker owner;

        public Settings(WebViewAdTracker tracker) {
            owner = tracker;
        }

        public Settings() {
        }

        public final Settings setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public final Settings setJsKeys(List<String> jsKeys) {
            this.jsKeys = jsKeys;
            return this;
        }

        public final Settings setHexHashEnabled(boolean setHexHash) {
            this.setHexHash = setHexHash;
            return this;
        }

        public final Settings setUseWindowHash(boolean useHash) {
            this.useWindowHash = useHash;
            return this;
        }

        public final Settings setTrackLayout(boolean trackLayout) {
            this.trackLayout = trackLayout;
            return this;
        }

        public final Settings setCheckAllWebViews(boolean checkAllWebViews) {
            this.checkAllWebViews = checkAllWebViews;
            return this;
        }

        public final Settings setCollectWebViews(boolean collectWebViews) {
            this.collectWebViewsEnabled = collectWebViews;
            return this;
        }

        public final Settings setClearOnClose(boolean clearOnClose) {
            this.clearOnClose = clearOnClose;
            return this;
        }

        public final Settings setPerObjectState(boolean perObjectState) {
            this.perObjectState = perObjectState;
            return this;
        }

        public final Settings setPostToMainThread(boolean postToMainThread) {
            this.postToMainThread = postToMainThread;
            return this;
        }
    }

    /**
     * Replaced wholesale by setSettings; the initializer's default has every flag off, so a fresh
     * tracker reports displays without collecting web views.
     */
    WebViewAdTracker<T>.Settings settings;

    {
        settings = new Settings();
    }

    @Override
    public void onAdDisplayed(JSONObject value, Object target, Object hint) {
        super.onAdDisplayedExtra(value, (WebView) target, (T) hint);
    }

    final void setSettings(Settings settings) {
        this.settings = settings;
    }

    abstract WebViewAdBridge createState();
    abstract IAdListener<WebView, T> createListener();
    abstract View findAdView(T arg);

    void displayAd(T arg, String url) {
        displayAdWithInfo(new JSONObject(), arg, url);
    }

    final void displayAdWithInfo(JSONObject value, T arg, String url) {
        // Window tracking needs both trackLayout and a non-empty tag: trackLayout true with a null
        // or empty tag gives false.
        boolean useWindow = settings.trackLayout && !TextUtils.isEmpty(settings.tag);
        // One bridge per ad object when per-object state is enabled, otherwise a shared one
        WebViewAdBridge bridge;
        if (settings.perObjectState) {
            bridge = statesByKey.get(arg);
        } else {
            bridge = sharedState;
        }
        if (bridge == null) {
            bridge = createState();
            if (settings.perObjectState) {
                statesByKey.put(arg, bridge);
            } else {
                sharedState = bridge;
            }
            // The listener is set only when the bridge is created; a reused bridge keeps the
            // listener it got first.
            bridge.setListener(createListener());
        }
        // Every display resets the bridge, whether reused or new, before the current settings and
        // URL are applied.
        bridge.release();
        bridge.init(settings.tag, settings.jsKeys,
                useWindow, settings.useWindowHash, settings.clearOnClose);
        bridge.setUrl(url);
        if (!settings.collectWebViewsEnabled) {
            super.onAdDisplayed(value, null, arg);
        } else {
            List<WebView> webViews = new ArrayList<>();
            collectWebViews(arg, webViews);
            // With no web views found, or with checkAllWebViews set, a layout listener built from
            // this tracker and the ad object is added to the ad view. With zero views, the display
            // is then reported with a null web view and the method stops. With two views and
            // checkAllWebViews set, the listener is added and the method goes on to attach both.
            if (webViews.size() == 0 || settings.checkAllWebViews) {
                View view = findAdView(arg);
                if (view != null) {
                    view.addOnLayoutChangeListener(new AttachLayoutListener(this, arg));
                }
                if (webViews.size() == 0) {
                    super.onAdDisplayed(value, null, arg);
                    return;
                }
            }
            // Inline, the views are bound and the display is reported with the first of them;
            // otherwise AttachWebViewsTask does this later on the main handler with the same list
            // and JSON.
            if (!settings.postToMainThread) {
                attachWebViews(arg, webViews);
                super.onAdDisplayed(value, webViews.get(0), arg);
            } else {
                MainThreadHelper.getMainHandler().post(new AttachWebViewsTask(
                        this, arg, webViews, value));
            }
        }
    }

    void closeAd(T arg) {
        WebViewAdBridge bridge;
        if (settings.perObjectState) {
            bridge = statesByKey.get(arg);
        } else {
            bridge = sharedState;
        }
        // Reports the close with whatever web view the bridge holds; this needs a bridge from an
        // earlier display of this ad object.
        onAdClosed(new JSONObject(), bridge.getWebView(), arg);
    }

    final void attachWebViews(T key, List<WebView> webViews) {
        WebViewAdBridge bridge;
        if (settings.perObjectState) {
            bridge = statesByKey.get(key);
        } else {
            bridge = sharedState;
        }
        bridge.bindWebViews(webViews);
        // Replaces the URL set at display with the first web view's hash code in hex, so 255
        // becomes ff; on the displayAdWithInfo path the list is never empty here.
        if (settings.setHexHash) {
            if (settings.perObjectState) {
                bridge = statesByKey.get(key);
            } else {
                bridge = sharedState;
            }
            bridge.setUrl(Integer.toHexString(webViews.get(0).hashCode()));
        }
    }

    abstract void collectWebViews(T arg, List<WebView> webViews);

    // The displayed event as ForwardingAdListener sends it, for the tasks that display later.
    final void sendDisplayed(JSONObject value, WebView webView, T arg) {
        super.onAdDisplayed(value, webView, arg);
    }

    @Override
    protected final String getAdId(Object arg) {
        WebViewAdBridge bridge;
        if (settings.perObjectState) {
            bridge = statesByKey.get(arg);
        } else {
            bridge = sharedState;
        }
        return bridge.getAdId(arg);
    }
}
