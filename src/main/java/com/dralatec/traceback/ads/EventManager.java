/*
 * Coordinates the collection, storage and batched upload of JSON events. dispatchEvent sends each
 * event through EventSender, and its LocalEventHandler callback stores the result in eventStore
 * and schedules a flush. scheduleFlush asks eventStore for a count, and FlushScheduleCallback
 * posts DeferredFlushTask on a private handler thread, which calls flushEvents. FlushCallback
 * orders the fetched records, drops excluded ones and uploads a batch, with the result returning
 * through GeneratedEventHandler and ResponseHandler. The paused flag marks a flush in progress,
 * active gates all flushing, and both are accessed under the instance lock.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventManager {
    private Context context;
    /**
     * syncTimes is applied to events before they are stored or sent, and in FlushCallback a true
     * result makes the record be stored again.
     */
    SyncTimer eventFilter;
    private EventSender eventSender;
    RequestHandler sessionTracker;
    private AppInfoProvider appInfoProvider;

    RecordStore eventStore;
    TextDecoder config;
    List<JsonEventListener> listeners = new ArrayList<>();
    /**
     * These completions run on the main thread whenever an upload answers with status 403.
     */
    List<KeevaStore.CompletionCallback> pendingEvents = new ArrayList<>();

    /**
     * Bound to the dedicated HandlerThread started in the constructor. Delayed flushes are posted
     * here, and removeCallbacksAndMessages(null) cancels them together.
     */
    Handler handler;
    /**
     * True from the start of flushEvents until FlushCallback gets a result, which blocks
     * overlapping flushes.
     */
    private boolean paused;
    /**
     * Stays false until EventReporter's completion calls start, and becomes false again after
     * stop; flushEvents does nothing while it is false.
     */
    private boolean active;

    private ConnectivityListener lifecycleListener;
    /**
     * When true, the next return to the foreground sends an app-count report. It is set by
     * refresh, and at construction when cacheInstalledApps is false.
     */
    private boolean needsRefresh;

    /**
     * Installs the crash handler, opens the persistent stores, bumps the session count, starts the
     * handler thread and registers the lifecycle, connectivity and reporter listeners.
     */
    public EventManager(Context context, SettingsStore settings,
                        TextDecoder adConfig, boolean cacheInstalledApps) {
        // Reports the crash, starts a refresh and then hands the exception on to the previous handler.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(Thread thread, Throwable throwable) {
                DebugLog.logMessage(decodeBlocks(new int[]{}, 16).intern(),
                        decodeBlocks(new int[]{}, 18).intern(),
                        decodeBlocks(new int[]{}, 9).intern(), throwable);
                EventManager.this.refresh();
                // defaultExceptionHandler is a field initializer, which runs before this
                // constructor body, so it holds the handler that was installed before the
                // replacement.
                EventManager.this.defaultExceptionHandler.uncaughtException(thread, throwable);
            }
        });
        this.config = adConfig;
        this.context = context;
        this.appInfoProvider = new AppInfoProvider(context);

        // One KeevaStore backs both the RecordStore and the session count and id kept below.
        String firstStoreArg = decodeString(25, 0, '\ubc76').intern();
        String secondStoreArg = decodeString(24, 25, '\u889b').intern();
        KeevaStore eventKeevaStore = new KeevaStore(
                context, firstStoreArg, secondStoreArg
        );

        String firstRecordArg = decodeString(8, 49, '\0').intern();
        String secondRecordArg = decodeString(6, 57, '\u107f').intern();

        this.eventStore = new RecordStore(firstRecordArg, secondRecordArg,
                eventKeevaStore);

        String sessionCountString = eventKeevaStore.get(decodeString(10, 305, '\0').intern());
        int sessionCount;
        if (!TextUtils.isEmpty(sessionCountString)) {
            // A stored 4 becomes 5, and an empty or missing value starts the count at 1.
            sessionCount = Integer.parseInt(sessionCountString) + 1;
        } else {
            sessionCount = 1;
        }
        // The new count is written back so the next construction increments from it.
        eventKeevaStore.put(decodeString(10, 305, '\0').intern(), String.valueOf(sessionCount));

        String qIndexName = eventKeevaStore.get(decodeString(16, 315, '\u7c5d').intern());
        if (TextUtils.isEmpty(qIndexName)) {
            // A random UUID is generated only when none is stored and is then persisted, so later
            // sessions reuse it.
            qIndexName = UUID.randomUUID().toString();
            eventKeevaStore.put(decodeString(16, 315, '\u7c5d').intern(), qIndexName);
        }

        this.eventSender = new EventSender(context, settings, sessionCount, qIndexName);
        this.sessionTracker = new RequestHandler(context);
        this.active = false;

        String handlerThreadName = decodeString(14, 63, '\u21d1').intern();
        HandlerThread handlerThread = new HandlerThread(handlerThreadName);
        // The thread must be started before getLooper is called, because the looper exists only
        // once the thread runs.
        handlerThread.start();
        Looper handlerLooper = handlerThread.getLooper();
        this.handler = new android.os.Handler(handlerLooper);

        this.eventFilter = new SyncTimer(context, sessionCount);

        needsRefresh = !cacheInstalledApps;

        // This immediate flush returns early in flushEvents, because active is still false at this
        // point.
        scheduleFlush(true);

        final EventManager self = this;

        this.lifecycleListener = new ConnectivityListener() {
            @Override
            public final void run() {
                // Each time this listener runs, a non-immediate flush is scheduled.
                self.scheduleFlush(false);
            }
        };

        this.sessionTracker.getConnection().addListener(lifecycleListener);

        ActivityTracker.getInstance().addListener(new ActivityLifecycleListener() {
            @Override
            public final void onAppSentToBackground(Activity activity) {
                // Going to the background always triggers refresh, which also sets needsRefresh.
                self.refresh();
            }

            @Override
            public final void onAppReturnedToForeground(Activity activity) {
                if (needsRefresh) {
                    EventCallback callback = new SendStartupCallback(self);
                    AppListCallback appsFetchCallback = new AppListCallback(
                            self, callback);
                    appInfoProvider.loadInstalledApps(appsFetchCallback);
                }
                // Cleared whether or not a report was sent, so at most one foreground report
                // follows each refresh.
                needsRefresh = false;
            }
        });

        EventReporter.getInstance().addListener(new Callback() {
            @Override
            public final void onComplete() {
                // Flushing is enabled only once EventReporter reports completion.
                self.start();
            }
        });
    }

    /**
     * Disables flushing, drops every queued task on the handler, closes sessionTracker and
     * detaches the connectivity listener.
     */
    public final synchronized void stop() {
        this.active = false;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        this.sessionTracker.close();
        if (this.lifecycleListener != null) {
            this.sessionTracker.getConnection().removeListener(this.lifecycleListener);
        }
    }

    private synchronized void start() {
        this.active = true;
        scheduleFlush(true);
    }

    public final synchronized void addListener(JsonEventListener listener) {
        this.listeners.add(listener);
    }

    public final synchronized void addPendingEvent(KeevaStore.CompletionCallback event) {
        this.pendingEvents.add(event);
    }

    /**
     * Both report methods load the same installed-app list; they differ only in the callback, and
     * so in the event type that is sent.
     */
    public final void reportInstalledApps() {
        EventCallback callback = new SendEventCallback(this);

        AppListCallback appsFetchCallback = new AppListCallback(this, callback);
        this.appInfoProvider.loadInstalledApps(appsFetchCallback);
    }

    public final void reportRunningApps() {
        EventCallback callback = new SendStartupCallback(this);

        AppListCallback appsFetchCallback = new AppListCallback(this, callback);
        this.appInfoProvider.loadInstalledApps(appsFetchCallback);
    }

    /**
     * Marks the foreground report as due, sends an app-count event, and replaces all pending
     * handler tasks with an immediate flush.
     */
    public final void refresh() {
        try {
            this.needsRefresh = true;

            EventCallback callback = new SendEventCallback(this);

            this.appInfoProvider.loadInstalledApps(new AppListCallback(this, callback));
            synchronized (this) {
                if (this.handler != null) {
                    this.handler.removeCallbacksAndMessages(null);
                }
                scheduleFlush(true);
            }
        } catch (Exception e) {
            DebugLog.logError(decodeString(16, 77, '\u5fdf').intern(), decodeString(26, 93, '\0').intern(),
                    e, false);
        }
    }

    /**
     * Puts the three values under fixed keys, adds the fourth only when it is non-empty, and then
     * merges extraParams. On a JSONException the partly filled object is returned.
     */
    public static JSONObject buildEventJson(String firstValue,
                                            String secondValue,
                                            String thirdValue,
                                            String optionalValue,
                                            JSONObject extraParams) {
        JSONObject message = new JSONObject();

        try {
            message.put(decodeString(5, 119, '\0').intern(), firstValue);
            message.put(decodeString(5, 124, '\0').intern(), secondValue);
            message.put(decodeString(6, 129, '\0').intern(), thirdValue);

            if (TextUtils.isEmpty(optionalValue)) {
                // do nothing
            } else {
                message.put(decodeString(5, 135, '\uc650').intern(), optionalValue);
            }

            if (extraParams != null) {
                JsonMapper.mergeObjects(message, extraParams);
            }

        } catch (JSONException e) {
            LogUtils.LogError(decodeString(16, 77, '\u5fdf').intern(), decodeString(26, 140, '\0').intern(), e);
        }

        return message;
    }

    public final void sendEvent(String type, JSONObject params) {
        dispatchEvent(type, params, null);
    }

    /**
     * Drops events whose type is in the session's entry list. Others go to EventSender with a
     * LocalEventHandler, which stores what comes back, and any exception is logged instead of
     * rethrown.
     */
    public final void dispatchEvent(String type, JSONObject params, JSONObject context) {
        LogUtils.LogDebug(decodeString(16, 77, '\u5fdf').intern(),
                decodeString(22, 166, '\u1d29').intern() + type + decodeString(17, 188, '\u5f3a').intern(), params);

        try {
            if (getSession().getEntryList().contains(type)) {
                LogUtils.LogDebug(
                        decodeString(16, 77, '\u5fdf').intern(),
                        decodeString(29, 205, '\0').intern() + type + decodeString(21, 234, '\0').intern());

                return;
            }

            LogUtils.LogDebug(decodeString(16, 77, '\u5fdf').intern(),
                    decodeString(32, 255, '\udadf').intern() + type);

            // isRegistered is read from the connection at send time.
            this.eventSender.sendEvent(type, params, context,
                    this.sessionTracker.getConnection().isRegistered(), new LocalEventHandler(this));
        } catch (Exception e) {
            DebugLog.logError(decodeString(16, 77, '\u5fdf').intern(), decodeString(18, 287, '\uc1d4').intern(), e,
                    false);
        }
    }

    private synchronized boolean isPaused() {
        return this.paused;
    }

    /**
     * Package-private because DeferredFlushTask must clear the flag after a failed flush.
     */
    synchronized void setPaused(boolean pause) {
        this.paused = pause;
    }

    final synchronized TracebackSettings getSession() {
        return EventReporter.getInstance().getCounters();
    }

    private synchronized boolean isActive() {
        return this.active;
    }

    /**
     * FlushScheduleCallback picks the delay from the stored record count, and a true argument
     * makes the flush run without delay.
     */
    final synchronized void scheduleFlush(final boolean wait) {
        this.eventStore.fetchCount(new FlushScheduleCallback(this, wait));
    }

    /**
     * Returns without work when the manager is inactive, when no token is set, or when a flush is
     * already running.
     */
    final synchronized void flushEvents() {
        if (!isActive()) {
            return;
        }

        if (TextUtils.isEmpty(this.eventSender.getSettings().getToken())) {
            // there's nothing to do, no token
            return;
        }

        if (isPaused()) {
            // already working
            return;
        }

        // Set before the asynchronous fetch, so a second flush posted in the meantime stops at the
        // paused check.
        setPaused(true);

        LogUtils.LogDebug(decodeString(16, 77, '\u5fdf').intern(), decodeString(25, 331, '\0').intern());

        // getMaxRetries is also the count threshold FlushScheduleCallback uses for an immediate
        // flush.
        this.eventStore.fetchRecords(getSession().getMaxRetries(), new FlushCallback(this));
    }

    /**
     * First receives the fetched records, then acts as the ResponseCallback for the batch upload
     * built from them.
     */
    private class FlushCallback implements ResponseCallback, RecordStore.RecordsCallback {
        EventManager owner;

        FlushCallback(EventManager owner) {
            this.owner = owner;
        }

        @Override
        public final void onRecords(List<TracePayload> records) {
            try {
                if (records != null && !records.isEmpty()) {

                    // The PriorityQueue yields entries in TimestampedEntry's natural order, so the
                    // batch is sent in that order.
                    final Queue<TimestampedEntry> priorityQueue = new PriorityQueue<>();
                    for (TracePayload record : records) {
                        priorityQueue.add(new TimestampedEntry(record));
                    }
                    final List<TimestampedEntry> eventsToSend = new ArrayList<>();
                    for (TimestampedEntry event = priorityQueue.poll();
                            event != null; event = priorityQueue.poll()) {
                        // A record whose string value is in the session's entries is deleted from
                        // the store instead of being sent.
                        if (owner.getSession().getEntries().contains(event.getStringValue())) {
                            owner.eventStore.remove(event.getData());
                        } else {
                            if (TextUtils.isEmpty(event.getOptionalValue())) {
                                // Events with no optional value get the current token.
                                event.setOptionalValue(owner.eventSender.getSettings().getToken());
                            }
                            eventsToSend.add(event);
                        }
                    }
                    if (!eventsToSend.isEmpty()) {
                        final JSONArray jsonArray = new JSONArray();
                        for (TimestampedEntry event : eventsToSend) {
                            JSONObject json = event.getJson();
                            // The key is filled from the timestamp only when it is missing; an
                            // existing value is kept.
                            if ((!json.has(decodeString(3, 356, '\0').intern()) ? 0 : 1) != 0) {
                                // do nothing
                            } else {
                                try {
                                    json.put(decodeString(3, 356, '\0').intern(), json.optLong(EventKeys.timestamp));
                                } catch (JSONException e) {
                                    // do nothing
                                }
                            }
                            if (owner.eventFilter.syncTimes(json)) {
                                // When syncTimes reports a change, the record is stored again with
                                // no follow-up task.
                                owner.eventStore.storeThen(event.getData(), null);
                            }
                            jsonArray.put(json);
                        }
                        // paused stays true until the response reaches onSuccess or onFailure.
                        owner.eventSender.sendBatch(
                                jsonArray,
                                owner.sessionTracker.getConnection().isRegistered(),
                                new GeneratedEventHandler(owner, jsonArray, eventsToSend, this)
                        );
                    } else {
                        owner.setPaused(false);
                    }
                } else {
                    owner.setPaused(false);
                }
            } catch (Exception e) {
                // Any exception while building the batch clears paused, so later flushes are not
                // blocked.
                owner.setPaused(false);
            }
        }

        @Override
        public final void onSuccess(HttpResponse response) {
            owner.setPaused(false);
            // A success schedules another delayed flush so that the remaining stored records keep
            // draining.
            owner.scheduleFlush(false);
        }

        @Override
        public final void onFailure(HttpResponse response, String message) {
            // A failure does not reschedule; the next flush needs another trigger.
            owner.setPaused(false);
        }
    }

    interface EventCallback {
        void accept(JSONObject params);
    }

    private static char[] decodeTable = {};
    private static long decodeKey = 3960487018701283553L;
    private static int[] blockKeyTable = {};
    private Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    private static String decodeString(int idx, int outerProgress, char xor) {
        char[] resultTable = new char[idx];
        for (int i = 0; i < idx; ++i) {
            // Each output char is the table entry at outerProgress + i, XORed with i * decodeKey
            // and with xor, and cut to 16 bits.
            resultTable[i] = (char) ((long) decodeTable[outerProgress + i] ^ (long) i * decodeKey ^ xor);
        }
        return new String(resultTable);
    }

    // Decodes pairs of packed ints block by block with the cipher and keeps the first chars.
    private static String decodeBlocks(int[] data, int length) {
        char[] block = new char[4];
        // Two chars per int, so 6 ints give 12 chars, of which length keeps a prefix.
        char[] result = new char[data.length << 1];
        // Working on a clone keeps any change cipherBlock makes to the key out of blockKeyTable.
        int[] key = blockKeyTable.clone();
        for (int i = 0; i < data.length; i += 2) {
            // Each int splits into its high and low 16 bits, so a pair of ints fills one four-char
            // block.
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            XteaCipher.cipherBlock(block, key, false);
            int offset = i << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
        }
        return new String(result, 0, length);
    }
}
