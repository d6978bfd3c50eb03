package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.IActivityAdListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * The activity ads of one definition: activities whose class name starts with the definition's prefix. Tells its
 * listeners when such an activity shows (once per launch, not again when it is recreated), is resumed, paused or
 * destroyed. The lifecycle listeners get each event first, on the same copy of the definition, so what they add to it
 * reaches the other listeners. The lifecycle calls run on the main thread through one Activity*Runnable or App*Runnable each.
 */
final class ActivityAdHolder implements ActivityListener {
    static final String CLASS_PREFIX = "class_prefix";
    private static final String RESTORE_KEY = "com.dralatec.traceback.adShown";

    private JSONObject definition;
    private final Set<IActivityAdListener> lifecycleListeners = new LinkedHashSet<>();
    private final Set<IActivityAdListener> listeners = new LinkedHashSet<>();
    private boolean paused;
    private boolean resumed;
    private boolean restoring;
    private boolean restored;
    private boolean started;
    private boolean inBackground;

    private final ActivityListener adEvents = new AdEvents();

    /** Hands the activity's resumes, pauses and destructions on to the ad listeners. */
    private final class AdEvents extends ActivityLifecycleListener {
        @Override
        public void onActivityResumed(Activity activity) {
            JSONObject ad = JsonMapper.copyObject(definition);
            for (IActivityAdListener listener : snapshot()) {
                listener.onActivityResumed(ad, null, activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            JSONObject ad = JsonMapper.copyObject(definition);
            for (IActivityAdListener listener : snapshot()) {
                listener.onActivityPaused(ad, null, activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            JSONObject ad = JsonMapper.copyObject(definition);
            for (IActivityAdListener listener : snapshot()) {
                listener.onActivityDestroyed(ad, null, activity);
            }
        }
    }

    ActivityAdHolder(JSONObject definition) {
        this.definition = definition;
        ActivityTracker.getInstance().addListener(this);
    }

    void update(JSONObject definition) {
        this.definition = definition;
    }

    void addListener(IActivityAdListener listener) {
        listeners.add(listener);
    }

    void addLifecycleListener(IActivityAdListener listener) {
        lifecycleListeners.add(listener);
    }

    void showAd(Activity activity, Bundle extras) {
        started = true;
        restored = true;
        JSONObject ad = JsonMapper.copyObject(definition);
        for (IActivityAdListener listener : snapshot()) {
            listener.onActivityShown(ad, activity, extras);
        }
    }

    void release(Activity activity) {
        started = false;
        resumed = false;
    }

    private List<IActivityAdListener> snapshot() {
        List<IActivityAdListener> all = new ArrayList<>(lifecycleListeners);
        all.addAll(listeners);
        return all;
    }


    static boolean getShouldDispatch(ActivityAdHolder holder, Activity activity) {
        return activity.getClass().getName().startsWith(holder.definition.optString(CLASS_PREFIX));
    }

    static ActivityListener getListener(ActivityAdHolder holder) {
        return holder.adEvents;
    }

    static void setPaused(ActivityAdHolder holder, boolean paused) {
        holder.paused = paused;
    }

    static void setResumed(ActivityAdHolder holder, boolean resumed) {
        holder.resumed = resumed;
    }

    static boolean isResumed(ActivityAdHolder holder) {
        return holder.resumed;
    }

    /** Whether the ad has not shown yet in this launch (a recreation from a saved state counts as shown). */
    static boolean isFirstLaunch(ActivityAdHolder holder) {
        return !holder.restored;
    }

    static void setRestoring(ActivityAdHolder holder, boolean restoring) {
        holder.restoring = restoring;
    }

    static void clearRestoreState(ActivityAdHolder holder) {
        holder.restored = false;
    }

    static void setRestored(ActivityAdHolder holder, boolean restored) {
        holder.restored = restored;
    }

    static String getRestoreKey() {
        return RESTORE_KEY;
    }

    static boolean isStarted(ActivityAdHolder holder) {
        return holder.started;
    }

    static boolean isInBackground(ActivityAdHolder holder) {
        return holder.inBackground;
    }

    static Bundle getActivityInfo(Activity activity) {
        return activity.getIntent() != null ? activity.getIntent().getExtras() : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MainThreadHelper.runOnMainThread(new ActivityCreatedRunnable(this, activity, savedInstanceState));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        MainThreadHelper.runOnMainThread(new ActivityStartedRunnable(this, activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MainThreadHelper.runOnMainThread(new ActivityResumedRunnable(this, activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (getShouldDispatch(this, activity)) {
            adEvents.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        MainThreadHelper.runOnMainThread(new ActivityStoppedRunnable(this, activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        MainThreadHelper.runOnMainThread(new ActivitySaveStateRunnable(this, activity, outState));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        MainThreadHelper.runOnMainThread(new ActivityDestroyedRunnable(this, activity));
    }

    @Override
    public void onAppSentToBackground(Activity activity) {
        inBackground = true;
        MainThreadHelper.runOnMainThread(new AppSentToBackgroundRunnable(this, activity));
    }

    @Override
    public void onAppReturnedToForeground(Activity activity) {
        inBackground = false;
        MainThreadHelper.runOnMainThread(new AppReturnedToForegroundRunnable(this, activity));
    }
}
