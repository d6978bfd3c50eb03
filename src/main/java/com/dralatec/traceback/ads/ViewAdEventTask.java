package com.dralatec.traceback.ads;

import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ViewFilter;

import org.json.JSONObject;

final class ViewAdEventTask extends SafeRunnable {
    private JSONObject object;
    private IViewAdListener listener;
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
        String s = AdEventDispatcher.buildKey(object);
        ViewAdHolder h;
        if ((h = AdEventDispatcher.getWebAds(dispatcher).get(s)) == null) {
            h = new ViewAdHolder(object, filter);
            AdEventDispatcher.getWebAds(dispatcher).put(s, h);
        } else {
            h.update(object, filter);
        }
        h.addListener(listener);
    }
}
