/*
 * Ties one ad definition to the WebViews it names and to a set of listeners. The constructor hooks
 * the holder into activity changes and scans the activity already showing. Each resume then
 * installs a layout watcher on the content view and posts a ViewAdTask, and each later layout
 * change posts another. attachViews takes the WebViews found, binds only the ones not seen before
 * and reports them; when their activity is destroyed they are reported closed. The on… methods
 * merge the definition into each event and pass it to every listener.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.ViewFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view ads of one definition: the WebViews of the app's activities that the definition
 * names. It looks for them when an activity resumes and when the layout of its content changes,
 * binds them to a WebView bridge and passes the bridge's ad events, with the definition's
 * entries added, to its listeners. Main thread only.
 */
final class ViewAdHolder extends ActivityLifecycleListener {
    /**
     * Read at event time by withDefinition, so an update changes the entries of later events, not
     * of events already sent.
     */
    private JSONObject definition;
    // Handed over with the definition; it declares nothing that the holder could call.
    private ViewFilter filter;
    private final ViewAdSettings settings = new ViewAdSettings(this);
    private final WebViewAdBridge bridge = new DirectViewResolver();
    private final List<IViewAdListener> listeners = new ArrayList<>();
    /**
     * Weakly held, so a WebView that is collected leaves the set without a close. add returning
     * false is how attachViews skips views it has already bound.
     */
    private final Set<WebView> attached = Collections.newSetFromMap(new WeakHashMap<WebView, Boolean>());

    /**
     * The bridge gets its listener before update calls init, and settings are read before the
     * first scan. The current activity is scanned here because its resume came before this holder
     * was listening.
     */
    ViewAdHolder(JSONObject definition, ViewFilter filter) {
        bridge.setListener(new WebViewAdForwarder(this));
        update(definition, filter);
        ActivityTracker.getInstance().addListener(this);
        Activity current = ActivityTracker.getInstance().getCurrentActivity();
        if (current != null) {
            onActivityResumed(current);
        }
    }

    /**
     * May be called again with a new definition: settings are re-read and the bridge is
     * initialised again, while views already attached stay in the set and are not reported again.
     */
    final void update(JSONObject definition, ViewFilter filter) {
        this.definition = definition;
        this.filter = filter;
        settings.read(definition);
        bridge.init(settings.script, settings.clickPrefixes, settings.script != null, true, true);
    }

    final void addListener(IViewAdListener listener) {
        listeners.add(listener);
    }

    final void unregister() {
        ActivityTracker.getInstance().removeListener(this);
        settings.stopWatching();
        bridge.release();
        attached.clear();
        listeners.clear();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        settings.watch(activity);
        // posted, so that the views of a resumed activity are in place when it runs
        MainThreadHelper.postToMainThread(new ViewAdTask(this, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The iterator's remove is needed to drop entries while walking the set. Only views whose
        // activity is the destroyed one, compared by identity, are removed and reported closed
        // with an empty event.
        Iterator<WebView> iterator = attached.iterator();
        while (iterator.hasNext()) {
            WebView webView = iterator.next();
            if (ViewFinder.getActivity(webView) == activity) {
                iterator.remove();
                bridge.onAdClosed(new JSONObject(), webView, activity);
            }
        }
    }

    /** Binds the views that a ViewAdTask found and reports the new ones as attached. */
    static void attachViews(ViewAdHolder holder, List views) {
        List<WebView> fresh = new ArrayList<>();
        for (Object view : views) {
            // Example: a task finds [A, B] while A is already attached; fresh becomes [B], so only
            // B is bound and only B is reported attached. Each element must be a WebView or the
            // cast throws.
            if (holder.attached.add((WebView) view)) {
                fresh.add((WebView) view);
            }
        }
        holder.bridge.bindWebViews(fresh);
        for (WebView webView : fresh) {
            holder.bridge.onViewAttached(new JSONObject(), webView, ViewFinder.getActivity(webView));
        }
    }

    static ViewAdSettings getSettings(ViewAdHolder holder) {
        return holder.settings;
    }

    final void onAdClicked(JSONObject json, WebView webView, Object client, Activity activity) {
        JSONObject ad = withDefinition(json);
        // withDefinition runs once, so every listener gets the same object and sees changes made
        // by the listeners before it. Iterating a copy of the list lets a listener add listeners,
        // or unregister, while the event is being passed on.
        for (IViewAdListener listener : new ArrayList<>(listeners)) {
            listener.onAdClicked(ad, webView, client, activity);
        }
    }

    final void onAdClickedFromJs(JSONObject json, WebView webView, Object client, Activity activity) {
        JSONObject ad = withDefinition(json);
        for (IViewAdListener listener : new ArrayList<>(listeners)) {
            listener.onAdClickedFromJs(ad, webView, client, activity);
        }
    }

    final void onWebChromeClientEvent(JSONObject json, WebView webView, Object event, Activity activity) {
        JSONObject ad = withDefinition(json);
        for (IViewAdListener listener : new ArrayList<>(listeners)) {
            listener.onWebChromeClientEvent(ad, webView, event, activity);
        }
    }

    final void onAdClosed(JSONObject json, WebView webView, Activity activity) {
        JSONObject ad = withDefinition(json);
        for (IViewAdListener listener : new ArrayList<>(listeners)) {
            listener.onAdClosed(ad, webView, activity);
        }
    }

    final void onAdDisplayed(JSONObject json, WebView webView, Activity activity) {
        JSONObject ad = withDefinition(json);
        for (IViewAdListener listener : new ArrayList<>(listeners)) {
            listener.onAdDisplayed(ad, webView, activity);
        }
    }

    final void onAdDisplayedExtra(JSONObject json, WebView webView, Activity activity) {
        JSONObject ad = withDefinition(json);
        for (IViewAdListener listener : new ArrayList<>(listeners)) {
            listener.onAdDisplayedExtra(ad, webView, activity);
        }
    }

    final void onCustomEvent(JSONObject json, WebView webView, Activity activity) {
        JSONObject ad = withDefinition(json);
        for (IViewAdListener listener : new ArrayList<>(listeners)) {
            listener.onCustomEvent(ad, webView, activity);
        }
    }

    final void onViewAttached(JSONObject json, WebView webView, Activity activity) {
        JSONObject ad = withDefinition(json);
        for (IViewAdListener listener : new ArrayList<>(listeners)) {
            listener.onViewAttached(ad, webView, activity);
        }
    }

    // The event's own entries win over the definition's.
    private JSONObject withDefinition(JSONObject json) {
        // A given event object is changed in place. Example: event {a:1} and definition {a:2, b:3}
        // give {a:1, b:3}. Nested values are put as the same objects.
        JSONObject ad = json != null ? json : new JSONObject();
        Iterator<String> keys = definition.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!ad.has(key)) {
                try {
                    ad.put(key, definition.opt(key));
                } catch (JSONException ignored) {
                    // a key of the definition is always valid
                }
            }
        }
        return ad;
    }

    /**
     * What the definition says about the views to look for and how to track them.
     */
    static final class ViewAdSettings {
        static final String CLASS_PREFIX = "class_prefix";
        static final String VIEW_IDS = "view_ids";
        static final String CLICK_PREFIXES = "click_prefixes";
        static final String SCRIPT = "script";

        private final ViewAdHolder holder;
        /**
         * Keyed weakly by content view, so watchers of a gone activity's views drop out. The
         * handler is kept as the value so stopWatching can remove that same handler.
         */
        private final Map<View, LayoutChangeHandler> watched = new WeakHashMap<>();
        String classPrefix;
        List<Integer> viewIds;
        List<String> clickPrefixes;
        String script;

        ViewAdSettings(ViewAdHolder holder) {
            this.holder = holder;
        }

        final void read(JSONObject definition) {
            // The null fallback turns a missing entry into null, which update tests to tell the
            // bridge whether there is a script.
            classPrefix = definition.optString(CLASS_PREFIX, null);
            script = definition.optString(SCRIPT, null);
            // Fresh lists are made on each read, so a new definition replaces the old ids and
            // prefixes instead of adding to them. optInt turns an entry that is not a number into
            // 0.
            viewIds = new ArrayList<>();
            JSONArray ids = definition.optJSONArray(VIEW_IDS);
            for (int i = 0; ids != null && i < ids.length(); i++) {
                viewIds.add(ids.optInt(i));
            }
            clickPrefixes = new ArrayList<>();
            JSONArray prefixes = definition.optJSONArray(CLICK_PREFIXES);
            for (int i = 0; prefixes != null && i < prefixes.length(); i++) {
                clickPrefixes.add(prefixes.optString(i));
            }
        }

        /** Adds the WebViews of the activity that the definition names to out. */
        final void findViews(Activity activity, List<WebView> out) {
            ViewFinder.findViewsInActivityById(activity, WebView.class, -1, classPrefix, false, false, viewIds, out);
        }

        // Looks again whenever the layout of the activity's content changes.
        final void watch(Activity activity) {
            View content = activity.findViewById(android.R.id.content);
            // containsKey stops a second watcher being added to the same content view when an
            // activity resumes again.
            if (content != null && !watched.containsKey(content)) {
                LayoutChangeHandler handler = new LayoutChangeHandler(this);
                watched.put(content, handler);
                content.addOnLayoutChangeListener(handler);
            }
        }

        final void stopWatching() {
            for (Map.Entry<View, LayoutChangeHandler> entry : watched.entrySet()) {
                entry.getKey().removeOnLayoutChangeListener(entry.getValue());
            }
            watched.clear();
        }

        static void handleLayoutChange(ViewAdSettings settings, View view) {
            Activity activity = ViewFinder.getActivity(view);
            if (activity != null) {
                // after the layout pass, not inside it
                MainThreadHelper.postToMainThread(new ViewAdTask(settings.holder, activity));
            }
        }
    }
}
