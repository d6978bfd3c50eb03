package com.dralatec.traceback.ads;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.UidReadyCallback;

import java.lang.reflect.Method;

/**
 * Reads the advertising id (through Google Play services when the app has them), falling back to the device's
 * Android id; when the SDK runs with the advertising id as its user id, the id is applied, and the callback gets it
 * on the main thread.
 */
final class UidTask implements Runnable {
    private static final String ADVERTISING_ID_CLIENT = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

    private final TracebackManager manager;
    private final Context context;
    private final UidReadyCallback callback;

    UidTask(TracebackManager manager, Context context, UidReadyCallback callback) {
        this.manager = manager;
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public void run() {
        final String uid = readAdvertisingId();
        if (manager.debugEnabled && manager.getUserState().isLoaded()) {
            TracebackManager.applyFetchedUserId(manager, context, uid, ActivityTracker.getInstance().isInForeground());
        }
        MainThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                callback.onUidReady(uid);
            }
        });
    }

    private String readAdvertisingId() {
        try {
            Method getInfo = Class.forName(ADVERTISING_ID_CLIENT).getMethod("getAdvertisingIdInfo", Context.class);
            Object info = getInfo.invoke(null, context);
            String id = (String) info.getClass().getMethod("getId").invoke(info);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception e) {
            // no Google Play services: fall back to the Android id
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
