// Stand-in for Velsavio framework: only the members this project uses.
package com.velsavio.framework;

import com.velsavio.ads.ulam.UnityAdsAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The framework's native side under Robolectric: receives the plug-in's native callbacks and
 * records each as "name(arg, ...)" in the order they arrive. Load timeouts call in from the
 * plug-in's timer thread, so the list is synchronized.
 */
@Implements(UnityAdsAdapter.class)
public class ShadowUnityAdsAdapter {

    private static final List<String> s_calls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * A copy of the callbacks received so far.
     */
    public static List<String> getCalls() {
        synchronized (s_calls) {
            return new ArrayList<String>(s_calls);
        }
    }

    public static void reset() {
        s_calls.clear();
    }

    private static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                call.append(", ");
            }
            call.append(args[i]);
        }
        s_calls.add(call.append(')').toString());
    }

    @Implementation
    protected static void onInterstitialDidLoad(String objectId) {
        record("onInterstitialDidLoad", objectId);
    }

    @Implementation
    protected static void onRewardedVideoDidLoad(String objectId) {
        record("onRewardedVideoDidLoad", objectId);
    }

    @Implementation
    protected static void onInterstitialDidFailToLoadWithError(String objectId, String error) {
        record("onInterstitialDidFailToLoadWithError", objectId, error);
    }

    @Implementation
    protected static void onRewardedVideoDidFailToLoadWithError(String objectId, String error) {
        record("onRewardedVideoDidFailToLoadWithError", objectId, error);
    }

    @Implementation
    protected static void onInterstitialDidOpen(String objectId) {
        record("onInterstitialDidOpen", objectId);
    }

    @Implementation
    protected static void onRewardedVideoDidOpen(String objectId) {
        record("onRewardedVideoDidOpen", objectId);
    }

    @Implementation
    protected static void onInterstitialDidFailToShowWithError(String objectId, String error) {
        record("onInterstitialDidFailToShowWithError", objectId, error);
    }

    @Implementation
    protected static void onRewardedVideoDidFailToShowWithError(String objectId, String error) {
        record("onRewardedVideoDidFailToShowWithError", objectId, error);
    }

    @Implementation
    protected static void onInterstitialDidClose(String objectId) {
        record("onInterstitialDidClose", objectId);
    }

    @Implementation
    protected static void onRewardedVideoDidClose(String objectId) {
        record("onRewardedVideoDidClose", objectId);
    }

    @Implementation
    protected static void onInterstitialDidClick(String objectId) {
        record("onInterstitialDidClick", objectId);
    }

    @Implementation
    protected static void onRewardedVideoDidClick(String objectId) {
        record("onRewardedVideoDidClick", objectId);
    }

    @Implementation
    protected static void onRewardedVideoDidReward(String objectId, String currencyName, int amount) {
        record("onRewardedVideoDidReward", objectId, currencyName, amount);
    }
}
