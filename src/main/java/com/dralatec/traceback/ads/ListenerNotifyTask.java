/*
 * Delivers one stored event's JSON to the given listeners in list order. LocalEventHandler builds
 * the task with a copy of EventManager's listeners taken under the manager's lock, so listeners
 * added later do not change a delivery that is already queued.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

/**
 * Invokes `onEventReceived` on all the given event listeners
 */
final class ListenerNotifyTask extends SafeRunnable {
    private EventManager owner;
    private JSONObject eventData;
    private List listenerList;

    ListenerNotifyTask(EventManager adManager,
                       List listeners,
                       JSONObject event) {
        this.owner = adManager;
        this.listenerList = listeners;
        this.eventData = event;
    }

    @Override
    public final void safeRun() throws UnsupportedEncodingException {
        List<JsonEventListener> cachedListeners = this.listenerList;
        // An exception thrown by one listener ends the loop for the listeners after it.
        for (JsonEventListener listener : cachedListeners) {
            listener.onEventReceived(this.eventData);
        }
    }

}
