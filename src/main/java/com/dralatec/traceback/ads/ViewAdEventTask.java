/*
 * Carries one view-ad registration onto the main thread. When run, it keys the configuration with
 * AdEventDispatcher.buildKey, creates a ViewAdHolder for a new key or updates the existing one
 * with the new filter, and then adds the listener.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ViewFilter;

import org.json.JSONObject;

final class ViewAdEventTask extends SafeRunnable {
    private JSONObject object;
    private IViewAdListener listener;
    /**
     * May be null, since onViewAdNoFilter passes null here.
     */
    private ViewFilter filter;
    private AdEventDispatcher dispatcher;

    ViewAdEventTask(AdEventDispatcher dispatcher, JSONObject object, ViewFilter filter, IViewAdListener listener) {
        this.dispatcher = dispatcher;
        this.object = object;
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        String key = AdEventDispatcher.buildKey(object);
        ViewAdHolder holder;
        if ((holder = AdEventDispatcher.getWebAds(dispatcher).get(key)) == null) {
            holder = new ViewAdHolder(object, filter);
            AdEventDispatcher.getWebAds(dispatcher).put(key, holder);
        } else {
            holder.update(object, filter);
        }
        holder.addListener(listener);
    }
}
