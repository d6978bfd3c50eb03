// Stand-in for Unity Ads: only the members this project uses.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Initialising keeps the listener and makes every placement ready. A show reports start and then
 * a completed finish to the listener on the main thread. Committed metadata is kept so that tests
 * can read it.
 */
public class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
    }

    public enum PlacementState {
    }

    private static IUnityAdsListener s_listener;
    private static boolean s_initialized;
    private static final Map<String, Object> s_metaData = new HashMap<String, Object>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        s_listener = listener;
        s_initialized = true;
    }

    public static boolean isInitialized() {
        return s_initialized;
    }

    public static boolean isReady(String placementId) {
        return s_initialized;
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener listener = s_listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    public static IUnityAdsListener getListener() {
        return s_listener;
    }

    public static void setListener(IUnityAdsListener listener) {
        s_listener = listener;
    }

    public static String getVersion() {
        return null;
    }

    public static void setDebugMode(boolean debugMode) {
    }

    /**
     * Called by MetaData.commit with the values it holds.
     */
    public static void commitMetaData(Map<String, Object> values) {
        s_metaData.putAll(values);
    }

    public static Map<String, Object> getCommittedMetaData() {
        return new HashMap<String, Object>(s_metaData);
    }

    /**
     * Forgets the listener, the initialisation and committed metadata.
     */
    public static void reset() {
        s_listener = null;
        s_initialized = false;
        s_metaData.clear();
    }
}
