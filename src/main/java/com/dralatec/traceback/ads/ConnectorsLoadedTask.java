/*
 * Delivers the callback on the main thread after three posts: to the main thread, then to the
 * connector handler, then back to the main thread. Each post queues behind work already posted
 * there, so earlier work on both queues is reached first.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ConnectorsLoadedTask extends SafeRunnable {
    final Runnable callback;
    final ConnectorManager manager;

    ConnectorsLoadedTask(ConnectorManager connectorManager, Runnable callback) {
        this.manager = connectorManager;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        MainThreadHelper.postToMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                ConnectorsLoadedTask.this.manager.agent.getConnectorHandler().post(new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                        // The callback runs on the main thread even though this step runs on the
                        // connector handler.
                        MainThreadHelper.postToMainThread(ConnectorsLoadedTask.this.callback);
                    }
                });
            }
        });
    }
}
