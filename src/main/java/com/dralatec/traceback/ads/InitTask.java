package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dralatec.traceback.LogUtils;

/**
 * Builds the SDK on the background thread: its store, event pipeline, HTTP handler, remote loader and connector
 * manager; hands on the app's listeners; moves stored values; registers the state receiver; marks the SDK started
 * and applies the user id, which starts the connectors; then starts reading the attribution data when the app asks
 * for it.
 */
final class InitTask implements Runnable {
    private final TracebackManager manager;
    private final Application app;
    private final boolean debug;
    private final String sdkKey;
    private final String userId;
    private final boolean collectOptOutStatus;
    private final boolean validateVersions;

    InitTask(TracebackManager manager, Application app, boolean debug, Activity activity, String sdkKey,
             boolean collectAdvertisingId, boolean suppressVersionWarning, boolean collectOptOutStatus,
             String userId) {
        this.manager = manager;
        this.app = app;
        this.debug = debug;
        this.sdkKey = sdkKey;
        this.userId = userId;
        this.collectOptOutStatus = collectOptOutStatus;
        this.validateVersions = suppressVersionWarning;
    }

    @Override
    public void run() {
        Context context = app.getApplicationContext();
        LogUtils.logDebug = debug;
        manager.context = context;
        manager.getUserState().setLabel(sdkKey);
        manager.storage = new KeevaStore(context, "traceback", "values");
        manager.eventManager = new EventManager(context, manager.getUserState(), manager.extraUserIds, false);
        manager.sessionTracker = new RequestHandler(context);
        manager.actionQueue = new ValueLoader(manager.storage, manager.extraUserIds);
        EventReporter.getInstance().setLoader(manager.actionQueue);
        manager.adsController = new ConnectorManager(context, manager.actionQueue, manager.eventManager, debug);
        manager.adsController.setStatusListener(manager.connectorStatusListener);
        manager.adsController.addAdListener(manager.adListener);
        manager.adsController.validateVersions = validateVersions;

        TracebackManager.migrateStoredValue(manager, context);
        TracebackManager.migrateStoredEntries(manager, context);
        TracebackManager.registerStateReceiver(manager, context);
        manager.debugEnabled = true;
        manager.applyUserId(context, userId, true, false, ActivityTracker.getInstance().isInForeground());
        if (collectOptOutStatus) {
            manager.deviceInfo = ReferrerFactory.create(context, manager.eventManager);
            manager.deviceInfo.initAdapters(context);
        }
    }
}
