/*
 * Plays the framework's side for the Unity Ads plug-in: it sets the activity, GDPR consent and
 * user id, then creates the plug-in. It initializes, loads and shows an interstitial, then loads
 * and shows a rewarded video, draining the main looper after each stage. At the end it prints
 * every native callback the shadow recorded. No state is reset beforehand, and nothing is
 * asserted.
 */
package com.velsavio.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velsavio.ads.ulam.UnityAdsAdapter;
import com.velsavio.framework.ShadowUnityAdsAdapter;
import com.velsavio.framework.Velsavio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Does the Velsavio framework's part for the Unity Ads plug-in and prints the native callbacks
 * the plug-in makes. Run: mvn -q test -Dtest=UnityAdsPluginExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUnityAdsAdapter.class, instrumentedPackages = "com.velsavio.ads.ulam")
public class UnityAdsPluginExample {

    @Test
    public void run() {
        // The activity is set before the plug-in is created or used.
        Velsavio.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        UnityAdsAdapter.setUserConsentGDPR(true);
        UnityAdsAdapter.setUserId("player-1");

        UnityAdsAdapter plugin = new UnityAdsAdapter("unity-ads-1");
        plugin.initializeSDK("1234567");
        // The posted SDK start has to run here, or the shows below would find the SDK not started.
        runUiThread();

        plugin.loadInterstitial("video");
        plugin.showInterstitial("video");
        runUiThread();

        plugin.loadRewardedVideo("rewardedVideo");
        plugin.showRewardedVideo("rewardedVideo", "player-1");
        runUiThread();

        System.out.println("Native callbacks received:");
        // Prints the callbacks in the order the plug-in made them.
        for (String call : ShadowUnityAdsAdapter.getCalls()) {
            System.out.println("  " + call);
        }
    }

    private static void runUiThread() {
        shadowOf(getMainLooper()).idle();
    }
}
