/*
 * Tests UnityAdsAdapter against UnityAds, with ShadowUnityAdsAdapter recording each native
 * callback as a string that calls() reads. setUp clears the adapter's static state by reflection,
 * resets UnityAds and the shadow, sets an activity and builds a new adapter. It also swaps both
 * timers for LooperTimer, so that load timeouts become delayed main-looper posts. Tests then use
 * idle() to run posted UI work and idleFor() to advance the clock past timeouts.
 */
package com.velsavio.ads.ulam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;

import com.unity3d.ads.UnityAds;
import com.velsavio.framework.ShadowUnityAdsAdapter;
import com.velsavio.framework.Velsavio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * instrumentedPackages lets Robolectric apply the shadow to classes in the plug-in's package,
 * which it would not instrument otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUnityAdsAdapter.class, instrumentedPackages = "com.velsavio.ads.ulam")
public class UnityAdsAdapterTest {

    /**
     * Appears in each recorded call, as in "onInterstitialDidLoad(ads-1)".
     */
    private static final String ID = "ads-1";

    private UnityAdsAdapter adapter;

    /**
     * Hands the plug-in's load timeouts to the main looper, so that idleFor drives them.
     */
    private static class LooperTimer extends Timer {
        LooperTimer() {
            // Makes the Timer's own thread a daemon so it cannot keep the JVM alive; the tasks
            // never run on it.
            super(true);
        }

        @Override
        public void schedule(TimerTask task, long delay) {
            // A TimerTask is a Runnable, so it can be posted with the same delay, and
            // ShadowLooper's clock decides when it fires.
            new Handler(getMainLooper()).postDelayed(task, delay);
        }
    }

    @Before
    public void setUp() {
        // The plug-in's state is static and outlives a test in Robolectric's sandbox.
        for (String flag : new String[] {"s_hasInitializedSDK", "s_waitingForInterstitial", "s_waitingForRewardedVideo"}) {
            // These flags would otherwise carry an initialized SDK or a pending load into the next
            // test.
            ReflectionHelpers.setStaticField(UnityAdsAdapter.class, flag, false);
        }
        ReflectionHelpers.<Set<?>>getStaticField(UnityAdsAdapter.class, "s_interstitialPlacementIds").clear();
        ReflectionHelpers.<Set<?>>getStaticField(UnityAdsAdapter.class, "s_rewardedVideoPlacementIds").clear();
        ReflectionHelpers.setStaticField(UnityAdsAdapter.class, "s_interstitialTimer", new LooperTimer());
        ReflectionHelpers.setStaticField(UnityAdsAdapter.class, "s_rewardedVideoTimer", new LooperTimer());
        // Clears the initialized state, listener and metadata of UnityAds, and the shadow's
        // recorded calls.
        UnityAds.reset();
        ShadowUnityAdsAdapter.reset();
        Velsavio.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        adapter = new UnityAdsAdapter(ID);
    }

    @Test
    public void initializeSdkStartsTheSdkOnlyOnce() {
        // initializeSDK returns true at once but posts the start to the main looper, so the SDK is
        // not initialized until idle() runs.
        assertTrue(adapter.initializeSDK("game"));
        assertFalse(UnityAds.isInitialized());
        idle();
        assertTrue(UnityAds.isInitialized());

        // The static initialized flag makes a second adapter log and return true without posting
        // anything, so the looper stays idle.
        assertTrue(new UnityAdsAdapter("ads-2").initializeSDK("game"));
        assertTrue(shadowOf(getMainLooper()).isIdle());
        assertEquals("UnityAds SDK is already initialized, will ignore this call",
                ShadowLog.getLogsForTag("MCAds - UnityAds").get(0).msg);
    }

    @Test
    public void loadOfAReadyPlacementReportsDidLoadAtOnce() {
        // The SDK is started before the load, so the placement is ready and the load is reported
        // without any waiting.
        startSdk();
        assertTrue(adapter.loadInterstitial("video"));
        assertEquals(Arrays.asList("onInterstitialDidLoad(ads-1)"), calls());
    }

    @Test
    public void loadOfAPlacementNotReadyFailsAfterTheTimeout() {
        assertTrue(adapter.loadRewardedVideo("rewardedVideo"));
        // 14999 ms pass with no callback, and one more millisecond reaches the 15000 ms timeout
        // that reports the failure.
        idleFor(14999);
        assertEquals(Collections.<String>emptyList(), calls());
        idleFor(1);
        assertEquals(Arrays.asList(
                "onRewardedVideoDidFailToLoadWithError(ads-1, Couldnt't load a Rewarded Video Ad for UnityAds)"), calls());
    }

    @Test
    public void readyEventDuringALoadReportsDidLoadAndSilencesTheTimeout() {
        // The load comes before the SDK starts, so it waits with a timeout. The ready event
        // reports the load, and the full 15000 ms then pass without a failure.
        adapter.loadInterstitial("video");
        startSdk();
        UnityAds.getListener().onUnityAdsReady("video");
        idleFor(15000);
        assertEquals(Arrays.asList("onInterstitialDidLoad(ads-1)"), calls());
    }

    @Test
    public void showBeforeTheSdkHasStartedReturnsFalse() {
        adapter.initializeSDK("game");
        // Without idle(), the posted start has not run, so show returns false, and draining the
        // looper afterwards records nothing.
        assertFalse(adapter.showRewardedVideo("rewardedVideo", "player-1"));
        idle();
        assertEquals(Collections.<String>emptyList(), calls());
    }

    @Test
    public void showInterstitialRunsOnTheUiThreadAndReportsOpenThenClose() {
        startSdk();
        adapter.loadInterstitial("video");
        // Show returns true but is posted to the UI thread, so only the load has been recorded
        // until idle() runs it.
        assertTrue(adapter.showInterstitial("video"));
        assertEquals(1, calls().size());
        idle();
        // COMPLETED rewards every placement, interstitials included.
        assertEquals(Arrays.asList("onInterstitialDidLoad(ads-1)", "onInterstitialDidOpen(ads-1)",
                "onInterstitialDidClose(ads-1)", "onRewardedVideoDidReward(ads-1, , 0)"), calls());
    }

    @Test
    public void completedRewardedVideoReportsOpenCloseAndReward() {
        startSdk();
        adapter.loadRewardedVideo("rewardedVideo");
        assertTrue(adapter.showRewardedVideo("rewardedVideo", "player-1"));
        idle();
        assertEquals(Arrays.asList("onRewardedVideoDidLoad(ads-1)", "onRewardedVideoDidOpen(ads-1)",
                "onRewardedVideoDidClose(ads-1)", "onRewardedVideoDidReward(ads-1, , 0)"), calls());
    }

    @Test
    public void skippedRewardedVideoClosesWithoutReward() {
        startSdk();
        adapter.loadRewardedVideo("rewardedVideo");
        // Calls the listener directly, as UnityAds would, with no show before it.
        UnityAds.getListener().onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        assertEquals(Arrays.asList("onRewardedVideoDidLoad(ads-1)", "onRewardedVideoDidClose(ads-1)"), calls());
    }

    @Test
    public void errorFinishReportsDidFailToShow() {
        startSdk();
        adapter.loadInterstitial("video");
        UnityAds.getListener().onUnityAdsFinish("video", UnityAds.FinishState.ERROR);
        assertEquals(Arrays.asList("onInterstitialDidLoad(ads-1)",
                "onInterstitialDidFailToShowWithError(ads-1, UnityAds Interstitial Failed to show)"), calls());
    }

    @Test
    public void setUserIdCommitsThePlayerServerId() {
        UnityAdsAdapter.setUserId("player-1");
        // setUserId is static and commits the id under the "serverId" metadata key.
        assertEquals("player-1", UnityAds.getCommittedMetaData().get("serverId"));
    }

    @Test
    public void setUserConsentGdprCommitsTheConsent() {
        UnityAdsAdapter.setUserConsentGDPR(true);
        // Consent is committed as Boolean.TRUE under "gdpr.consent".
        assertEquals(Boolean.TRUE, UnityAds.getCommittedMetaData().get("gdpr.consent"));
    }

    /**
     * Initialization followed by a drain, so that the posted start has run before the test
     * continues.
     */
    private void startSdk() {
        adapter.initializeSDK("game");
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Advances the looper clock, running delayed posts such as the LooperTimer timeouts along
        // the way.
        shadowOf(getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private static List<String> calls() {
        return ShadowUnityAdsAdapter.getCalls();
    }
}
