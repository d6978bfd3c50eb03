package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the SDK's services, without the final event, when its state broadcast arrives.
 */
final class StateReceiver extends BroadcastReceiver {
    private final TracebackManager manager;

    StateReceiver(TracebackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.stopServices(true);
    }
}
