/*
 * Tracks network connectivity by registering itself for one broadcast action when it is
 * constructed, then checking the active network through ConnectivityManager on each matching
 * broadcast. A synchronized flag records whether the last check found a connected network. When a
 * connected network is found, the listeners held in a synchronized set are run. Listeners are
 * always iterated over a copy taken under the lock, so callbacks can add or remove listeners
 * without disturbing the loop.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralatec.traceback.LogUtils;

import java.util.HashSet;
import java.util.Set;

public final class ConnectivityReceiver extends BroadcastReceiver {
    private Context context;
    private boolean registered = false;
    /**
     * Guarded by this object's monitor and read only through snapshotListeners, so callbacks run
     * outside the lock.
     */
    private Set<ConnectivityListener> listeners = new HashSet<>();
    private static String tag;

    static {
        // Must run before any decodeString call. The key fields have no initializers, so the
        // values set here are not reset by class initialization.
        initKeys();
        tag = decodeString(27, '\0', 187).intern();
    }

    public ConnectivityReceiver(Context context) {
        // unregister uses this same application context, which matches the context used for
        // registration.
        this.context = context.getApplicationContext();
        LogUtils.LogDebug(tag, decodeString(30, '\0', 0).intern());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decodeString(36, '\0', 30).intern());

        // Broadcasts can arrive as soon as the constructor returns, and delivery continues until
        // unregister is called.
        this.context.registerReceiver(this, intentFilter);
    }

    public final void unregister() {
        context.unregisterReceiver(this);
    }

    public final synchronized void addListener(ConnectivityListener callback) {
        listeners.add(callback);
    }

    public final synchronized void removeListener(ConnectivityListener callback) {
        listeners.remove(callback);
    }

    private synchronized Set<ConnectivityListener> snapshotListeners() {
        return new HashSet<>(listeners);
    }

    /**
     * Listeners run on the calling thread. If one throws, the remaining listeners are skipped and
     * onReceive's handler catches the exception.
     */
    private void notifyListeners() {
        Set<ConnectivityListener> snapshot = snapshotListeners();
        for (ConnectivityListener callback : snapshot) {
            callback.run();
        }
    }

    // Walks the listener snapshot without notifying anyone.
    private void dispatchToListeners() {
        Set<ConnectivityListener> snapshot = snapshotListeners();
        for (ConnectivityListener callback : snapshot) {
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // A broadcast with a null action throws NullPointerException here, which the catch
            // below absorbs.
            if (!intent.getAction().equals(decodeString(36, '\0', 30).intern())) {
                return;
            }

            LogUtils.LogDebug(tag, decodeString(27, '\ua1c4', 66).intern());
            // When the extra is absent, the default false sends the code on to query the active
            // network.
            boolean noConnectivity = intent.getBooleanExtra(decodeString(14, '\0', 93).intern(), false);

            if (noConnectivity) {
                LogUtils.LogDebug(tag, decodeString(31, '\u8f76', 107).intern());

                for (ConnectivityListener callback : snapshotListeners()) {
                }
                setRegistered(false);
            } else {
                boolean hasInternet = false;
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) this.context.getSystemService(decodeString(12, '\ubbcf', 175).intern());
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                // A null result, meaning there is no default network, leaves hasInternet false.
                if (activeNetInfo != null && activeNetInfo.isConnected()) {
                    LogUtils.LogDebug(tag, decodeString(8, '\0', 156).intern() +
                            activeNetInfo.getTypeName() + decodeString(11, '\0', 164).intern());

                    hasInternet = true;
                }

                if (hasInternet) {
                    setRegistered(true);
                    notifyListeners();
                } else {
                    setRegistered(false);
                    dispatchToListeners();
                }
            }
        } catch (Exception ex) {
            // Any exception, including one thrown by a listener, is logged and swallowed, so
            // onReceive returns normally.
            DebugLog.logError(tag, decodeString(18, '\0', 138).intern(), ex, false);
        }
    }

    public final synchronized boolean isRegistered() {
        return registered;
    }

    private synchronized void setRegistered(boolean registered) {
        this.registered = registered;
    }

    private static long xorKey;
    private static char[] keyChars;

    static void initKeys() {
        keyChars = new char[]{};
        xorKey = 1386839489565796826L;
    }

    // Decodes an obfuscated string stored in the key table.
    private static String decodeString(int len, char xorShift1, int xorShift2) {
        // For each index i, the output character is keyChars[xorShift2 + i] XORed with i times
        // xorKey and with xorShift1, keeping the low 16 bits. At i = 0 the product is zero, so
        // only xorShift1 applies.
        char[] str = new char[len];
        for (int i = 0; i < len; i++) str[i] = (char)
            (keyChars[xorShift2 + i] ^ ((long) i * xorKey) ^ xorShift1);
        return new String(str);
    }

}
