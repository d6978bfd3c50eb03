/*
 * Callback for a batch built by FlushCallback. It applies syncTimes to the event it receives, then
 * has sessionTracker request data at the configured text extended with the session name when
 * EventReporter is enabled, or with the label otherwise. The array, the entry list and
 * FlushCallback stay available to ResponseHandler.
 */
package com.dralatec.traceback.ads;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class GeneratedEventHandler implements EventManager.EventCallback {
    final EventManager owner;
    final List list;
    final ResponseCallback callback;
    final JSONArray array;

    GeneratedEventHandler(EventManager adManager, JSONArray array, List eventList, ResponseCallback responseHandler) {
        this.owner = adManager;
        this.array = array;
        this.list = eventList;
        this.callback = responseHandler;
    }

    @Override
    public void accept(JSONObject event) {
        this.owner.eventFilter.syncTimes(event);

        this.owner.sessionTracker.requestData(
                this.owner.config.appendText(
                        EventReporter.getInstance().isEnabled() ? this.owner.getSession().getName() : this.owner.getSession().getLabel()
                ),
                event,
                new ResponseHandler(this)
        );
    }
};
