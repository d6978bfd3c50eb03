/*
 * Provides one process-wide tracker, chosen by platform version, that reports whether the app is
 * in the foreground and which activity is current, and forwards activity lifecycle events to
 * registered listeners. On API 14 and up, ApiLevel14Tracker registers itself for lifecycle
 * callbacks in initialize and keeps a weak map of started activities. The size of that map going
 * from 0 to 1 raises a foreground event and going back to 0 raises a background event, except
 * across configuration changes. The legacy tracker only stores the application context and scans
 * the running processes when asked. Listeners live in a set guarded by the instance lock and are
 * copied before each dispatch.
 */
package com.dralatec.traceback.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.dralatec.traceback.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks the activity lifecycle for registered listeners.
 * From API level 14 on it uses {@link Application.ActivityLifecycleCallbacks}. Below that
 * it can only check the running app processes to tell whether the app is in the foreground.
 */
public abstract class ActivityTracker {

    /**
     * Lazily created singleton, guarded by the class lock that getInstance holds.
     */
    private static ActivityTracker instance = null;

    /**
     * The first call fixes the concrete subclass for the life of the process, and later calls
     * return that same object.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            // ICE_CREAM_SANDWICH is API 14, the first level with
            // Application.ActivityLifecycleCallbacks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                instance = new ApiLevel14Tracker();
            } else {
                instance = new LegacyActivityTracker();
                // Logs once, when the legacy tracker is chosen; both strings are rebuilt at
                // runtime by the outer decode.
                LogUtils.LogDebug(decode(37, '\u5ada', 0).intern(), decode(41, '\0', 37).intern());
            }
        }

        return instance;
    }

    public abstract void initialize(Application appContext, Activity activity);

    public abstract Activity getCurrentActivity();

    public abstract boolean isInForeground();

    /**
     * Written in onActivityStopped and read in onActivityStarted, so the stop and start pair
     * caused by a configuration change such as rotation raises no background or foreground event.
     */
    boolean changingConfigurations = false;

    /**
     * A HashSet, so adding the same listener twice keeps one entry.
     */
    private Set<ActivityListener> listeners = new HashSet<ActivityListener>();

    /**
     * A private constructor, so only the nested subclasses can extend this class.
     */
    private ActivityTracker() {
    }

    public final synchronized void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    public final synchronized void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns a copy so dispatch loops run outside the lock and listeners may add or remove
     * listeners during a callback without a ConcurrentModificationException.
     */
    protected final synchronized List<ActivityListener> getListeners() {
        return new ArrayList<ActivityListener>(listeners);
    }

    static final class LegacyActivityTracker extends ActivityTracker {
        /**
         * Key material for XteaCipher.cipherBlock; decode clones it on each call, so the cipher
         * never receives the shared array.
         */
        private static int[] cipherKey = {};

        private Context appContext;

        @Override
        public final synchronized void initialize(Application appContext, Activity activity) {
            // Prefers the Application's context and falls back to the activity's; if both are
            // null, the previous value stays.
            if (appContext != null) {
                this.appContext = appContext.getApplicationContext();
            } else if (activity != null) {
                this.appContext = activity.getApplicationContext();
            }
        }

        @Override
        public final Activity getCurrentActivity() {
            // Below API 14 activities are not observed, so there is never a current activity.
            return null;
        }

        @Override
        public final boolean isInForeground() {
            // The decoded name selects the system service, which is cast to ActivityManager;
            // appContext must already be set by initialize.
            ActivityManager am = (ActivityManager) appContext.getSystemService(decode(new int[]{}, 8).intern());
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            // A null process list is treated as not in the foreground.
            if (appProcesses == null) {
                return false;
            }
            final String packageName = appContext.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Foreground means some running process named like this package has
                // IMPORTANCE_FOREGROUND.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }

        // Decodes an obfuscated string: each pair of ints holds four chars that are run through the block cipher.
        private static String decode(int[] encoded, int length) {
            char[] block = new char[4];
            // Each int packs two 16-bit chars, high half first, so every pair of ints is one
            // 4-char block; four ints give 8 chars, and i=2 writes from dest[4].
            char[] dest = new char[encoded.length << 1];
            int[] roundKeys = cipherKey.clone();
            for (int i = 0; i < encoded.length; i += 2) {
                block[0] = (char) (encoded[i] >> 16);
                block[1] = (char) encoded[i];
                int next = i + 1;
                block[2] = (char) (encoded[next] >> 16);
                block[3] = (char) encoded[next];
                XteaCipher.cipherBlock(block, roundKeys, false);
                int pos = i << 1;
                dest[pos] = block[0];
                dest[pos + 1] = block[1];
                dest[pos + 2] = block[2];
                dest[pos + 3] = block[3];
            }
            // Trims the doubled buffer to the requested length.
            return new String(dest, 0, length);
        }

    }

    /**
     * Only created by getInstance on API 14 and up, where the lifecycle callback interface exists.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final static class ApiLevel14Tracker extends ActivityTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Weak references keep this static singleton from holding the Application or an activity
         * in memory.
         */
        private WeakReference<Application> applicationRef;
        private WeakReference<Activity> currentActivityRef;

        /**
         * Used as a set of started activities, despite the name; entries are added on start and
         * removed on stop, and activities that are garbage collected drop out. Guarded by this.
         */
        private Map<Activity, Boolean> resumedActivities = new WeakHashMap<Activity, Boolean>();

        private ApiLevel14Tracker() {
            super();
        }

        @Override
        public final void initialize(Application appContext, Activity activity) {
            synchronized (this) {
                // Only the first call stores the application and registers callbacks, so the
                // callbacks are never registered twice. Seeding with the given activity covers one
                // whose onActivityStarted has already passed.
                if (applicationRef == null) {
                    applicationRef = new WeakReference<Application>(appContext);
                    if (activity != null) {
                        currentActivityRef = new WeakReference<Activity>(activity);
                        DeviceInfo.updateScreenSize(activity);
                        // Reentrant on the monitor the outer block already holds.
                        synchronized (this) {
                            resumedActivities.put(activity, true);
                        }
                    }
                    appContext.registerActivityLifecycleCallbacks(this);
                }
            }
        }

        @Override
        public final Activity getCurrentActivity() {
            if (currentActivityRef != null) {
                return currentActivityRef.get();
            }
            return null;
        }

        @Override
        public synchronized final boolean isInForeground() {
            // True while at least one started activity has not yet stopped.
            return resumedActivities.size() > 0;
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            LogUtils.LogDebug(decode(37, '\u1967', 0).intern(), decode(18, '\0', 37).intern() + activity);

            try {
                // The resumed activity replaces any earlier current activity.
                currentActivityRef = new WeakReference<Activity>(activity);
                DeviceInfo.updateScreenSize(activity);

                // An exception from a listener ends this dispatch for the remaining listeners but
                // is logged rather than thrown into the framework callback.
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityResumed(activity);
                }
            } catch (Exception e) {
                DebugLog.logError(decode(37, '\u1967', 0).intern(), decode(26, '\0', 55).intern(), e, false);
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            LogUtils.LogDebug(decode(37, '\u1967', 0).intern(), decode(17, '\u4214', 81).intern() + activity);

            try {
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityPaused(activity);
                }
            } catch (Exception e) {
                DebugLog.logError(decode(37, '\u1967', 0).intern(), decode(25, '\0', 98).intern(), e, false);
            }
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtils.LogDebug(decode(37, '\u1967', 0).intern(), decode(18, '\0', 123).intern() + activity);

            try {
                // Sets the first current activity under the class lock and wakes any threads
                // waiting on the ActivityTracker.class monitor.
                synchronized (ActivityTracker.class) {
                    if (currentActivityRef == null) {
                        currentActivityRef = new WeakReference<Activity>(activity);
                        DeviceInfo.updateScreenSize(activity);
                        ActivityTracker.class.notifyAll();
                    }
                }

                for (ActivityListener listener : getListeners()) {
                    listener.onActivityCreated(activity, savedInstanceState);
                }
            } catch (Exception e) {
                DebugLog.logError(decode(37, '\u1967', 0).intern(), decode(26, '\0', 141).intern(), e, false);
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            LogUtils.LogDebug(decode(37, '\u1967', 0).intern(), decode(18, '\0', 167).intern() + activity);

            try {
                // The same first-activity fill-in, without the class lock or a notify.
                if (currentActivityRef == null) {
                    currentActivityRef = new WeakReference<Activity>(activity);
                    DeviceInfo.updateScreenSize(activity);
                }

                synchronized (this) {
                    resumedActivities.put(activity, true);
                }

                for (ActivityListener listener : getListeners()) {
                    listener.onActivityStarted(activity);
                }

                // An activity with one particular local class name is still counted in the map but
                // never raises a foreground event.
                if (!activity.getLocalClassName().equals(decode(43, '\u6f9c', 185).intern())) {
                    synchronized (this) {
                        // A size of 1 after the put means this is the only started activity. For
                        // example, A starts (size 1, event), then B starts (size 2, no event).
                        if (resumedActivities.size() == 1 && !changingConfigurations) {
                            notifyAppInForeground(activity);
                            LogUtils.LogDebug(decode(37, '\u1967', 0).intern(), decode(17, '\0', 228).intern());
                        } else {
                            LogUtils.LogDebug(decode(37, '\u1967', 0).intern(), decode(16, '\u7d7f', 245).intern());
                        }
                    }
                }
            } catch (Exception e) {
                DebugLog.logError(decode(37, '\u1967', 0).intern(), decode(26, '\u6c99', 261).intern(), e, false);
            }
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            LogUtils.LogDebug(decode(37, '\u1967', 0).intern(), decode(18, '\uf9a2', 287).intern() + activity);

            try {
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityStopped(activity);
                }

                // Set before the size check and kept until the next stop; after a rotation the
                // recreated activity's start therefore sees true and stays silent.
                changingConfigurations = activity.isChangingConfigurations();

                // -1 means skip the transition check; the value is only replaced when the activity
                // was tracked and is not the excluded class.
                int newActivitySize = -1;
                synchronized (this) {
                    if (resumedActivities.containsKey(activity) &&
                            !activity.getLocalClassName().equals(decode(43, '\u6f9c', 185).intern())) {
                        resumedActivities.remove(activity);
                        newActivitySize = resumedActivities.size();
                    } else {
                        // Excluded or untracked activities are removed without any notification.
                        resumedActivities.remove(activity);
                    }
                }

                if (newActivitySize >= 0) {
                    // Continuing the example, A stops (size 1, no event), then B stops (size 0,
                    // background event) unless B was stopping for a configuration change.
                    if (newActivitySize == 0 && !changingConfigurations) {
                        notifyAppInBackground(activity);
                        LogUtils.LogDebug(decode(37, '\u1967', 0).intern(), decode(17, '\0', 305).intern());
                    } else {
                        LogUtils.LogDebug(decode(37, '\u1967', 0).intern(), decode(16, '\u7d7f', 245).intern());
                    }
                }
            } catch (Exception e) {
                DebugLog.logError(decode(37, '\u1967', 0).intern(), decode(26, '\ud1c1', 322).intern(), e, false);
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LogUtils.LogDebug(decode(37, '\u1967', 0).intern(), decode(28, '\0', 348).intern() + activity);

            try {
                for (ActivityListener listener : getListeners()) {
                    listener.onActivitySaveInstanceState(activity, outState);
                }
            } catch (Exception e) {
                DebugLog.logError(decode(37, '\u1967', 0).intern(), decode(36, '\u4e1b', 376).intern(), e, false);
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            LogUtils.LogDebug(decode(37, '\u1967', 0).intern(), decode(20, '\ub56e', 412).intern() + activity);

            try {
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityDestroyed(activity);
                }
            } catch (Exception e) {
                DebugLog.logError(decode(37, '\u1967', 0).intern(), decode(28, '\0', 432).intern(), e, false);
            }
        }

        /**
         * Receives the activity that just stopped.
         */
        private void notifyAppInBackground(Activity foregroundActivity) {
            for (ActivityListener listener : getListeners()) {
                listener.onAppSentToBackground(foregroundActivity);
            }
        }

        /**
         * Receives the activity that just started.
         */
        private void notifyAppInForeground(Activity foregroundActivity) {
            for (ActivityListener listener : getListeners()) {
                listener.onAppReturnedToForeground(foregroundActivity);
            }
        }

        private static long key = 7745864326008201969L;

        /**
         * Shared character pool; each decode call reads length chars starting at offset.
         */
        private static char[] base = {

        };

        // Decodes an obfuscated string stored in base, starting at offset.
        private static String decode(int length, char mask, int offset) {
            char[] dest = new char[length];
            for (int i = 0; i < length; i++) {
                // Each char is XORed with the low 16 bits of i*key and with mask, so at i=0 the
                // key term is 0 and dest[0] is base[offset]^mask.
                dest[i] = (char) (base[offset + i] ^ (i * key) ^ mask);
            }
            return new String(dest);
        }
    }

    /**
     * Key for the outer decode, which uses the same scheme over its own pool; inside
     * ApiLevel14Tracker the nested decode shadows it.
     */
    private static long key = -2074384975380660900L;

    private static char[] base = {

    };

    // Decodes an obfuscated string stored in base, starting at offset.
    private static String decode(int length, char mask, int offset) {
        char[] dest = new char[length];
        for (int i = 0; i < length; i++) {
            // Reads base[offset] through base[offset+length-1], XORing each with the low 16 bits
            // of i*key and with mask.
            dest[i] = (char) (base[offset + i] ^ (i * key) ^ mask);
        }
        return new String(dest);
    }
}
