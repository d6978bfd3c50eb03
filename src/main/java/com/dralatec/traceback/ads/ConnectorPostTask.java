package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ConnectorPostTask extends SafeRunnable {
    final Runnable callback;
    final ConnectorManager manager;

    ConnectorPostTask(ConnectorManager connectorManager, Runnable callback) {
        this.manager = connectorManager;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        MainThreadHelper.postToMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                ConnectorManager.access$7500(ConnectorPostTask.this.manager).getConnectorHandler().post(new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                        MainThreadHelper.postToMainThread(ConnectorPostTask.this.callback);
                    }
                });
            }
        });
    }
}
