/*
 * Handles an event that EventSender returns for a single send. It applies syncTimes, removes each
 * key named in the session's host list, wraps the event as a TimestampedEntry with the session
 * port as priority, and stores it. It then notifies the listeners and schedules a flush on the
 * main thread.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class LocalEventHandler implements EventManager.EventCallback {
    final EventManager owner;

    LocalEventHandler(EventManager adManager) {
        this.owner = adManager;
    }

    @Override
    public void accept(JSONObject event) {
        this.owner.eventFilter.syncTimes(event);

        FlushTask flush = new FlushTask(this);

        for (String toRemove : this.owner.getSession().getHostList()) {
            event.remove(toRemove);
        }

        TimestampedEntry entry = new TimestampedEntry(RecordStore.toRecord(event));
        entry.setPriority(this.owner.getSession().getPort());
        this.owner.eventStore.storeThen(entry.getData(), flush);

        JSONObject entryJson = entry.getJson();
        List<JsonEventListener> cachedListeners;
        // The copy is taken under the manager's lock, matching addListener, so the list cannot
        // change while it is copied.
        synchronized(this.owner) {
            cachedListeners = new ArrayList<>(this.owner.listeners);
        }

        MainThreadHelper.runOnMainThread(new ListenerNotifyTask(this.owner, cachedListeners, entryJson));

        // The same FlushTask was also passed to storeThen above.
        MainThreadHelper.runOnMainThread(flush);
    }
};
