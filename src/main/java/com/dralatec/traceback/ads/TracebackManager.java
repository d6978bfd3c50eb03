/*
 * Singleton entry point that starts, reconfigures and stops an ad and event tracking service for
 * an Android app. The initialize overloads fold their arguments into startSdk. startSdk validates
 * the config and starts the activity, frame and touch trackers. It can resolve an advertising ID
 * on a new thread and re-enter itself with that ID, then hands the rest of startup to an InitTask
 * on a background thread. Two flags gate most later calls: once initialized is true calls are
 * refused, and most calls also need debugEnabled to be true. Every log, key and pattern string
 * comes from decode, which reads a char table built in the static initializer.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.DralatecConfig;
import com.dralatec.traceback.DralatecTraceback;
import com.dralatec.traceback.UidReadyCallback;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TracebackManager extends DralatecTraceback {
    /**
     * Both fields are filled once by initStrings and read by every decode call, so decode cannot
     * work before the static block has run.
     */
    private static long stringKey;
    private static char[] stringTable;
    private static TracebackManager instance;

    static {
        // This must run before anything calls decode, including the TAG lookups in every method.
        initStrings();
        instance = null;
    }

    /**
     * This class only reads this flag. startSdk stops early when it is true, while stopServices,
     * checkUserIdValid, addTags, removeTags and onInAppPurchaseCompleted need it to be true, so it
     * acts as a started flag.
     */
    boolean debugEnabled = false;
    /**
     * Only stopServices sets this, after which every isInitialized check refuses the call. Nothing
     * in this class sets it back to false, so it marks an instance that has been stopped.
     */
    private boolean initialized = false;
    private boolean uidReady = false;
    /**
     * Holds the value given to setTestMode and returned by isTestMode. setUserConsent never
     * touches it and writes to the SettingsStore instead.
     */
    private boolean userConsent = false;

    Context context;
    AdListener adListener;


    KeevaStore storage;
    RequestHandler sessionTracker;
    ConnectorManager adsController;
    EventManager eventManager;
    ValueLoader actionQueue;
    AttributionManager deviceInfo;
    ConnectorStatusListener connectorStatusListener;
    private AdEventReporter crossPromoTracker = null;
    private ValueEventSender purchaseTracker = null;
    private JsonListSender tagManager = null;


    /**
     * State shared by the ID, consent and country methods, always reached through the synchronized
     * getUserState.
     */
    private SettingsStore userState = new SettingsStore();
    TextDecoder extraUserIds = new TextDecoder();

    public static TracebackManager getInstance() {
        // The lock is taken on every call, so two threads can never create two instances.
        synchronized (TracebackManager.class) {
            if (instance == null) {
                instance = new TracebackManager();
            }
        }
        return instance;
    }

    private TracebackManager() {

    }

    @Override
    public void initialize(Application app, String sdkKey) {
        initInternal(app, null, sdkKey, null);
    }

    @Override
    public void initialize(Application app, String sdkKey, DralatecConfig config) {
        initInternal(app, null, sdkKey, config);
    }

    @Override
    public void initialize(Activity activity, String sdkKey) {
        initInternal(activity.getApplication(), activity, sdkKey, null);
    }

    @Override
    public void initialize(Activity activity, String sdkKey, DralatecConfig config) {
        initInternal(activity.getApplication(), activity, sdkKey, config);
    }

    private void initInternal(final Application app, final Activity activity, final String sdkKey,
                              @Nullable DralatecConfig config) {
        // A null config falls back to the builder defaults.
        if (config == null) {
            config = new DralatecConfig.Builder().build();
        }

        final String userId = config.getUserId();
        // When no user ID was configured, the advertising ID is used as the user ID instead.
        final boolean useGaidAsUserId = !config.isUserIdSet();
        final boolean debug = config.isTestMode();
        final boolean collectAdvertisingId = config.isCollectAdvertisingId();
        final boolean suppressVersionWarning = config.shouldValidateVersions();
        final boolean collectOptOutStatus = config.shouldSendAttributionData();

        startSdk(app, activity, sdkKey, userId, useGaidAsUserId, debug, collectAdvertisingId,
                suppressVersionWarning, collectOptOutStatus);
    }

    /**
     * Starts the SDK; when the advertising ID is to be used as user ID, it is fetched first
     * and the start is repeated with it.
     * @param sdkKey
     */
    private void startSdk(final Application app, final Activity activity, final String sdkKey,
                                 String userId, boolean useGaidAsUserId, final boolean debug,
                                 final boolean collectAdvertisingId, final boolean suppressVersionWarning,
                                 final boolean collectOptOutStatus) {

        String TAG = decode(16, '\uf909', 0).intern();
        if (isInitialized()) {
            LogUtils.ExtLogError(TAG, decode(48, '\0', 16).intern());
            return;
        }
        if (debugEnabled) {
            LogUtils.LogDebug(TAG, decode(39, '\u16fd', 64).intern());
            return;
        }

        //CHECK VALIDATION
        if (useGaidAsUserId && !collectAdvertisingId) {
            LogUtils.ExtLogError(TAG, decode(80, '\0', 103).intern());
            return;
        }
        if (TextUtils.isEmpty(userId) && !useGaidAsUserId) {
            LogUtils.ExtLogError(TAG, decode(51, '\u165a', 183).intern());
            return;
        }

        // These three start calls run on every pass through startSdk, so the advertising ID path
        // reaches them a second time on re-entry.
        ActivityTracker.getInstance().initialize(app, activity);
        FrameTicker.getInstance().start();
        TouchTracker.getInstance().register();

        if (useGaidAsUserId) {
            getUserState().setLoaded(useGaidAsUserId);
            // The callback re-enters startSdk with the resolved ID and useGaidAsUserId false, so
            // the second pass skips this branch and goes on to the key check and InitTask.
            getGAIDWithFallbackAsync(app.getApplicationContext(), new UidReadyCallback() {
                @Override
                public void onUidReady(String uid) {
                    startSdk(app, activity, sdkKey, uid, false, debug,
                            collectAdvertisingId, suppressVersionWarning, collectOptOutStatus
                    );
                }
            });
            return;
        }

        // The key is checked only after any advertising ID lookup, so an empty key is reported
        // only on the second pass.
        if (TextUtils.isEmpty(sdkKey)) {
            LogUtils.ExtLogError(TAG, decode(49, '\0', 234).intern());
            return;
        }

        final String newUserId = userId;

        // The rest of startup runs off the calling thread with the final user ID.
        MainThreadHelper.postToBackgroundThread(new InitTask(
                this, app, debug, activity, sdkKey,
                collectAdvertisingId, suppressVersionWarning, collectOptOutStatus,
                newUserId));

    }

    final synchronized SettingsStore getUserState() {
        return userState;
    }

    @Override
    public synchronized void shutdown() {
        stopServices(false);
    }

    @Override
    public void setUserConsent(final boolean userConsent) {
        getUserState().setEnabled(userConsent);
    }

    @Override
    public void getGAIDWithFallbackAsync(final Context ctx, final UidReadyCallback callback) {
        // Each call starts a new thread, and UidTask delivers the ID through the callback.
        new Thread(new UidTask(this, ctx, callback)).start();
    }

    /**
     * This refuses to run when already stopped or never started. initialized is set before the
     * components stop, so if a stop call throws, the exception is only logged and the instance
     * still refuses later calls.
     */
    final synchronized void stopServices(boolean skipPurging) {
        String TAG = decode(16, '\uf909', 0).intern();

        try {
            if (isInitialized()) {
                LogUtils.ExtLogError(TAG, decode(37, '\ub018', 283).intern());
                return;
            }
            if (!debugEnabled) {
                LogUtils.ExtLogError(TAG, decode(60, '\0', 320).intern());
                return;
            }

            if (!skipPurging) {
                // The closing event carries an empty JSON object and is sent while eventManager is
                // still running.
                eventManager.sendEvent(decode(11, '\ua39a', 380).intern(), new JSONObject());
            }
            initialized = true;
            BroadcastDispatcher.getInstance(context).disable();

            adsController.stop();
            sessionTracker.close();
            eventManager.stop();
        } catch (Exception ex) {
            DebugLog.logError(TAG, decode(19, '\0', 391).intern(), ex, true);
        }
    }

    private synchronized boolean isInitialized() {
        return initialized;
    }

    @Override
    public void changeUserId(String userId) {
        String TAG = decode(16, '\uf909', 0).intern();
        // Example: passing the ID that is already the stored token gives changedUser false, so
        // there is no flush and no ads restart. applyUserId still stores the token and sends the
        // report.
        try {
            if (!checkUserIdValid(userId)) {
                return;
            }

            // Only a different user ID restarts the ads.
            boolean changedUser = !userId.equals(getUserState().getToken());
            boolean isForegrounding = ActivityTracker.getInstance().isInForeground();

            // Pending events are flushed only on a real change while the app is in the foreground,
            // so they are not lost when the ID changes.
            if (changedUser && isForegrounding) {
                eventManager.flushEvents();
            }

            applyUserId(context, userId, changedUser, true, isForegrounding);
        } catch (Exception ex) {
            DebugLog.logError(TAG, decode(21, '\u6f9f', 410).intern() + userId,
                    ex, true
            );
        }
    }

    public void addExtraUserId(String extraId) {
        if (checkUserIdValid(extraId)) {
            // The key is the current token, a decoded separator and the extra ID. The event is
            // sent and the key stored only when the async lookup finds nothing, so each extra ID
            // is reported once per current user ID.
            final String extraIdKey = getUserState().getToken() + decode(16, '\0', 1585).intern() + extraId;
            final String userId = extraId;
            storage.getAsync(extraIdKey, new KeevaStore.StringCallback() {
                @Override
                public void onResult(String result) {
                    if (result == null) {
                        StringEventSender.sendStringEvent(userId, eventManager);
                        storage.putAsync(extraIdKey, userId);
                    }
                }
            });
        }
    }

    /**
     * The checks run in order: stopped, not started, then an empty ID. Each one logs its own
     * message and returns false.
     */
    private boolean checkUserIdValid(String userId) {
        String TAG = decode(16, '\uf909', 0).intern();

        if (isInitialized()) {
            LogUtils.ExtLogError(TAG, decode(52, '\0', 431).intern());
            return false;
        }
        if (!debugEnabled) {
            LogUtils.ExtLogError(TAG, decode(65, '\0', 483).intern());
            return false;
        }

        if (TextUtils.isEmpty(userId)) {
            LogUtils.ExtLogError(TAG, decode(34, '\uc684', 548).intern());
            return false;
        }
        return true;
    }

    final void applyUserId(final Context ctx, String newId, final boolean shouldRestartAds,
                             final boolean isUserIdCallback, final boolean isAppRunning) {
        String TAG = decode(16, '\uf909', 0).intern();

        // The old token is captured before it is overwritten so StartTask can be given the
        // previous ID.
        String oldId = getUserState().getToken();
        getUserState().setToken(newId);

        // These branches only choose which message to log. The token is set and the report is sent
        // in every case, including a null ID, a reserved value or an ID that fails the pattern.
        if (newId == null) {
            LogUtils.ExtLogError(TAG, decode(93, '\0', 582).intern());
        }

        else if (newId.equals(decode(17, '\0', 675).intern())) {
            LogUtils.ExtLogError(TAG, decode(40, '\u23fc', 692).intern() + newId
                    + decode(77, '\0', 732).intern());
        }
        else if (!newId.matches(decode(15, '\u8efc', 809).intern())) {
            LogUtils.ExtLogError(
                    TAG, decode(15, '\0', 824).intern() + newId
                            + decode(126, '\udda4', 839).intern());
        }
        else {
            LogUtils.ExtLogInfo(
                    TAG, decode(24, '\u980a', 965).intern()
                            + newId);
            LogUtils.ExtLogInfo(TAG, decode(120, '\u6700', 989).intern());
        }
        // The report reflects the new token whether or not it passed the checks above.
        EventReporter.getInstance().sendReport(ctx, getUserState());
        if (shouldRestartAds) {
            // Ads restart only when the caller asks for it. changeUserId asks only when the ID
            // actually changed.
            adsController.start(ctx, new StartTask(this, isUserIdCallback, oldId, isAppRunning));
        }
    }

    static void applyFetchedUserId(TracebackManager manager, Context ctx, String newId,
                                   boolean isAppRunning) {
        // A fetched ID never restarts the ads, and it is always passed as coming from a user ID
        // callback.
        manager.applyUserId(ctx, newId, false, true, isAppRunning);
    }

    public final synchronized void setTestMode(boolean isTestModeOn) {
        String TAG = decode(16, '\uf909', 0).intern();
        // Test mode can only change before start and before shutdown, since both flags must be
        // false.
        if (isInitialized()) {
            LogUtils.ExtLogError(TAG, decode(60, '\0', 1228).intern());
            return;
        }
        if (debugEnabled) {
            LogUtils.ExtLogError(TAG, decode(48, '\ub69e', 1288).intern());
            return;
        }
        userConsent = isTestModeOn;
    }

    public final synchronized boolean isTestMode() {
        return userConsent;
    }

    private synchronized void setUidReady(boolean uidReady) {
        this.uidReady = uidReady;
    }

    final synchronized boolean isUidReady() {
        return uidReady;
    }

    @Override
    public void setAdListener(AdListener listener) {
        String TAG = decode(16, '\uf909', 0).intern();
        // The listener is kept in the field even when adsController is still null. Once the
        // instance has been stopped, the listener is refused and an error is logged instead.
        boolean noInit = !isInitialized();
        if (noInit) {
            this.adListener = listener;
            if (adsController != null) {
                adsController.addAdListener(listener);
            }
            return;
        }
        LogUtils.ExtLogError(TAG, decode(53, '\u1a9e', 1373).intern());
    }

    @Override
    public void overrideCountryCode(String countryCode) {
        getUserState().setUrl(countryCode);
    }

    @Override
    public synchronized void addTags(List<String> tags) {
        String TAG = decode(16, '\uf909', 0).intern();
        // Tags are dropped with an error when the instance is stopped or not started. removeTags
        // below uses the same rule.
        if (isInitialized() || !debugEnabled) {
            LogUtils.ExtLogError(TAG, decode(46, '\0', 1426).intern());
            return;
        }
        JsonListSender.sendFiltered(tags, eventManager);
    }

    @Override
    public synchronized void removeTags(List<String> tags) {
        String TAG = decode(16, '\uf909', 0).intern();
        if (isInitialized() || !debugEnabled) {
            LogUtils.ExtLogError(TAG, decode(49, '\uabba', 1472).intern());
            return;
        }
        JsonListSender.sendNonEmpty(tags, eventManager);
    }

    @Override
    public void onInAppPurchaseCompleted(final String currency, final double value,
                                         final String valueUnit) {
        String TAG = decode(16, '\uf909', 0).intern();
        // The purchase is dropped with an error after shutdown or before start. Otherwise all
        // three values are handed to ValueEventSender as given.
        if (isInitialized() || !debugEnabled) {
            LogUtils.ExtLogError(TAG, decode(64, '\0', 1521).intern());
            return;
        }
        ValueEventSender.sendValueEvent(currency, value, valueUnit, eventManager);
    }

    @Override
    public void onCrossPromotionAdDisplayed(Object campaignInfo, Advertising.AdType adType,
                                            String displayMode) {
        AdEventReporter tracker = getCrossPromoTracker();
        // Cross-promotion callbacks are ignored without any log while no tracker can be built. The
        // same holds in the click and close handlers.
        if (tracker == null) {
            return;
        }
        tracker.reportImpression(campaignInfo, adType, displayMode);
    }

    @Override
    public void onCrossPromotionAdClicked(Object campaignInfo, Advertising.AdType adType,
                                          String displayMode) {
        AdEventReporter tracker = getCrossPromoTracker();
        if (tracker == null) {
            return;
        }
        tracker.reportClick(campaignInfo, adType, displayMode);
    }

    @Override
    public void onCrossPromotionAdClosed(Object campaignInfo, Advertising.AdType adType,
                                         String displayMode) {
        AdEventReporter tracker = getCrossPromoTracker();
        if (tracker == null) {
            return;
        }
        tracker.reportFailure(campaignInfo, adType, displayMode);
    }

    @Nullable
    private synchronized AdEventReporter getCrossPromoTracker() {
        if (crossPromoTracker == null) {
            if (context == null) {
                return null;
            }
            crossPromoTracker = new AdEventReporter(adsController.getAdEventSender());
        }
        return crossPromoTracker;
    }

    public final void storeExtraUserId(String newId) {
        // Delegates to extraUserIds as setPrefix, and removeExtraUserId below uses setSuffix.
        extraUserIds.setPrefix(newId);
    }

    public final void removeExtraUserId(String oldId) {
        extraUserIds.setSuffix(oldId);
    }

    @Override
    public void setConnectorStatusListener(ConnectorStatusListener listener) {
        // The listener is always kept in the field, but it is forwarded only when adsController
        // already exists.
        this.connectorStatusListener = listener;
        if (adsController != null) {
            adsController.setStatusListener(listener);
        }
    }

    // Moves a single stored value from the manager's store into a separate store.
    static void migrateStoredValue(TracebackManager manager, Context ctx) {
        // The same decoded key is read, written to the new store, then removed. Only a non-empty
        // value moves, and writing before removing means a failure in between leaves a copy rather
        // than losing the value.
        String value = manager.storage.get(decode(10, '\0', 1109).intern());
        if (!TextUtils.isEmpty(value)) {
            new KeevaStore(ctx, decode(25, '\u857d', 1119).intern(), decode(24, '\0', 1144).intern())
                    .put(decode(10, '\0', 1109).intern(), value);
            manager.storage.remove(decode(10, '\0', 1109).intern());
        }
    }

    // Moves all matching stored entries from the manager's store into a separate store.
    static void migrateStoredEntries(TracebackManager manager, Context ctx) {
        // Every entry getAll returns for the one-char decoded argument is copied and then removed
        // one key at a time. The values must be strings, or the cast throws.
        Map entries = manager.storage.getAll(decode(1, '\0', 1168).intern());
        if (!entries.isEmpty()) {
            KeevaStore target = new KeevaStore(ctx, decode(30, '\u976f', 1169).intern(),
                    decode(29, '\0', 1199).intern());
            Iterator iterator = entries.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                target.put(key, (String) entries.get(key));
                manager.storage.remove(key);
            }
        }
    }

    static void registerStateReceiver(TracebackManager manager, Context ctx) {
        // The receiver listens for a single decoded action, and nothing in this class unregisters
        // it.
        ctx.registerReceiver(new StateReceiver(manager), new IntentFilter(decode(37, '\0', 1336).intern()));
    }

    // Decodes a string from the packed character table.
    static String decode(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output char is the table char XOR (i * stringKey) XOR key, cut to 16 bits, so
            // for i = 0 it is simply stringTable[offset] ^ key. offset + length must stay within
            // the 1601 table entries.
            chars[i] = (char) (int) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    static void initStrings() {
        try {
            char[] chars = new char[1601];
            // ISO-8859-1 maps each char to one byte, and asCharBuffer pairs the bytes big-endian.
            // The 1601 table chars therefore need 3202 source bytes.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1601);
            stringTable = chars;
            stringKey = 717288444702325488L;
        } catch (Throwable thrown) {
            // Any failure here, checked or not, leaves the static initializer unchecked through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
