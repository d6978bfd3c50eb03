package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runs once the connectors have started for a new user id: while the app is in the foreground, the running apps
 * are reported for that user.
 */
final class StartTask extends SafeRunnable {
    private final TracebackManager manager;
    private final boolean isAppRunning;

    StartTask(TracebackManager manager, boolean isUserIdCallback, String oldId, boolean isAppRunning) {
        this.manager = manager;
        this.isAppRunning = isAppRunning;
    }

    @Override
    public void safeRun() {
        if (isAppRunning) {
            manager.eventManager.reportRunningApps();
        }
    }
}
