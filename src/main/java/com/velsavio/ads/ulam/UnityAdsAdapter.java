package com.velsavio.ads.ulam;

import android.util.Log;

import com.velsavio.framework.Velsavio;
import com.velsavio.framework.ThreadingContext;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.ads.metadata.PlayerMetaData;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Bridges the Unity Ads SDK to native callbacks, each tagged with this instance's
 * nativeIdentifier. The placement sets, waiting flags and timers are static, so every instance
 * shares them.
 */
public class UnityAdsAdapter {

    private static final String LOG_TAG                                 = "MCAds - UnityAds";
    /**
     * In milliseconds. A load that sees no ready event within 15 s reports a load failure.
     */
    private static final int LOAD_TIMEOUT                               = 15000;
    private static final String GDPR_CONSENT                            = "gdpr.consent";
    private static final String SDK_ALREADY_INITIALIZED_WARNING         = "UnityAds SDK is already initialized, will ignore this call";
    private static final String INTERSTITIAL_AD_LOAD_FAIL_ERROR         = "Couldnt't load an Interstitial Ad for UnityAds";
    private static final String REWARDED_VIDEO_AD_LOAD_FAIL_ERROR       = "Couldnt't load a Rewarded Video Ad for UnityAds";
    private static final String INTERSTITIAL_NOT_AVAILABLE_ERROR        = "Unity Ads Interstitial not available yet!";
    private static final String REWARDED_VIDEO_NOT_AVAILABLE_ERROR      = "Unity Ads Rewarded Video not available yet!";
    private static final String INTERSTITIAL_SHOW_FAIL_ERROR            = "UnityAds Interstitial Failed to show";
    private static final String REWARDED_VIDEO_SHOW_FAIL_ERROR          = "UnityAds Rewarded Video Failed to show";

    /**
     * A placement counts as interstitial or rewarded by the load method that added it. The
     * listener checks the interstitial set first, so a placement in both sets is handled as
     * interstitial.
     */
    private static HashSet<String> s_interstitialPlacementIds           = new HashSet<String>();
    private static HashSet<String> s_rewardedVideoPlacementIds          = new HashSet<String>();
    private static boolean s_hasInitializedSDK                          = false;
    /**
     * Whichever clears this first, the ready event or the timeout, does the reporting. The other
     * then sees false and does nothing.
     */
    private static boolean s_waitingForInterstitial                     = false;
    private static boolean s_waitingForRewardedVideo                    = false;
    private static Timer s_interstitialTimer                            = new Timer();
    private static Timer s_rewardedVideoTimer                           = new Timer();
    private static String s_userId                                      = "";

    private UnityAdsAdapterListener adListener = null;

    public static void setLoggingDebug(boolean enabled){
        UnityAds.setDebugMode(enabled);
    }

    /**
     * Sets the gdpr.consent key through the SDK's MetaData and commits it.
     */
    public static void setUserConsentGDPR(boolean consent) {
        MetaData metaData = new MetaData(Velsavio.getActivity());
        metaData.set(GDPR_CONSENT, consent);
        metaData.commit();
    }

    /**
     * Stores the id and commits it as the player's server id metadata.
     */
    public static void setUserId(String userId) {
        s_userId = userId;
        PlayerMetaData playerMetaData = new PlayerMetaData(Velsavio.getActivity());
        playerMetaData.setServerId(userId);
        playerMetaData.commit();
    }

    private String nativeIdentifier;

    public UnityAdsAdapter(String objectIdentifier) {
        nativeIdentifier = objectIdentifier;
    }

    /**
     * Only the first call starts the SDK. Later calls log and return true. The flag is set as soon
     * as the init is queued, before the SDK has run it.
     */
    public synchronized boolean initializeSDK(final String appKey) {

        if (s_hasInitializedSDK) {
            Log.d(LOG_TAG, SDK_ALREADY_INITIALIZED_WARNING);
            return true;
        }

        if (adListener == null) {
            adListener = new UnityAdsAdapterListener();
        }

        // Initialization runs on the Android UI thread through the framework's event queue.
        Velsavio.queueEvent(ThreadingContext.AndroidUi, new Runnable() {
            @Override
            public void run() {
                UnityAds.initialize(Velsavio.getActivity(), appKey, adListener);
            }
        });

        s_hasInitializedSDK = true;
        return true;
    }

    public boolean loadInterstitial(final String placementId) {
        s_interstitialPlacementIds.add(placementId);
        // If the placement is already ready, load is reported at once. No timeout is scheduled and
        // the waiting flag stays unchanged.
        if (UnityAds.isReady(placementId)) {
            onInterstitialDidLoad(nativeIdentifier);
        } else {
            s_waitingForInterstitial = true;
            // Each call schedules its own timeout on the shared timer thread. The failure callback
            // therefore arrives off the caller's thread.
            s_interstitialTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (s_waitingForInterstitial) {
                        Log.d(LOG_TAG, INTERSTITIAL_AD_LOAD_FAIL_ERROR);
                        s_waitingForInterstitial = false;
                        onInterstitialDidFailToLoadWithError(nativeIdentifier, INTERSTITIAL_AD_LOAD_FAIL_ERROR);
                    }
                }
            }, LOAD_TIMEOUT);
        }
        return true;
    }

    public boolean loadRewardedVideo(final String placementId) {
        s_rewardedVideoPlacementIds.add(placementId);
        if (UnityAds.isReady(placementId)) {
            onRewardedVideoDidLoad(nativeIdentifier);
        } else {
            s_waitingForRewardedVideo = true;
            s_rewardedVideoTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (s_waitingForRewardedVideo) {
                        Log.d(LOG_TAG, REWARDED_VIDEO_AD_LOAD_FAIL_ERROR);
                        s_waitingForRewardedVideo = false;
                        onRewardedVideoDidFailToLoadWithError(nativeIdentifier, REWARDED_VIDEO_AD_LOAD_FAIL_ERROR);
                    }
                }
            }, LOAD_TIMEOUT);
        }
        return true;
    }

    public boolean showInterstitial(final String placementId) {
        // Returns false without queuing anything when the SDK is not initialized or the placement
        // is not ready. True only means the show was queued. Open, close and failure come later
        // through the listener.
        if (!UnityAds.isInitialized() || !UnityAds.isReady(placementId)) {
            Log.d(LOG_TAG, INTERSTITIAL_NOT_AVAILABLE_ERROR);
            return false;
        }

        Velsavio.queueEvent(ThreadingContext.AndroidUi, new Runnable() {
            @Override
            public void run() {
                UnityAds.show(Velsavio.getActivity(), placementId);
            }
        });

        return true;
    }

    public boolean showRewardedVideo(final String placementId, String userId) {
        if (!UnityAds.isInitialized() || !UnityAds.isReady(placementId)) {
            Log.d(LOG_TAG, REWARDED_VIDEO_NOT_AVAILABLE_ERROR);
            return false;
        }

        Velsavio.queueEvent(ThreadingContext.AndroidUi, new Runnable() {
            @Override
            public void run() {
                UnityAds.show(Velsavio.getActivity(), placementId);
            }
        });

        return true;
    }

    private static native void onInterstitialDidLoad(String objectId);
    private static native void onRewardedVideoDidLoad(String objectId);
    private static native void onInterstitialDidFailToLoadWithError(String objectId, String error);
    private static native void onRewardedVideoDidFailToLoadWithError(String objectId, String error);
    private static native void onInterstitialDidOpen(String objectId);
    private static native void onRewardedVideoDidOpen(String objectId);
    private static native void onInterstitialDidFailToShowWithError(String objectId, String error);
    private static native void onRewardedVideoDidFailToShowWithError(String objectId, String error);
    private static native void onInterstitialDidClose(String objectId);
    private static native void onRewardedVideoDidClose(String objectId);
    private static native void onInterstitialDidClick(String objectId);
    private static native void onRewardedVideoDidClick(String objectId);
    private static native void onRewardedVideoDidReward(String objectId, String currencyName, int amount);

    private class UnityAdsAdapterListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(final String placementId) {
            // A ready event reports a load only while a load is pending. Ready events that arrive
            // after a timeout, or with no pending load, are dropped.
            if (s_interstitialPlacementIds.contains(placementId)) {
                if (s_waitingForInterstitial) {
                    s_waitingForInterstitial = false;
                    onInterstitialDidLoad(nativeIdentifier);
                }
            } else if (s_rewardedVideoPlacementIds.contains(placementId)) {
                if (s_waitingForRewardedVideo) {
                    s_waitingForRewardedVideo = false;
                    onRewardedVideoDidLoad(nativeIdentifier);
                }
            }
        }

        /**
         * Placements in neither set produce no open callback.
         */
        @Override
        public void onUnityAdsStart(final String placementId) {
            if (s_interstitialPlacementIds.contains(placementId)) {
                onInterstitialDidOpen(nativeIdentifier);
            } else if (s_rewardedVideoPlacementIds.contains(placementId)) {
                onRewardedVideoDidOpen(nativeIdentifier);
            }
        }

        @Override
        public void onUnityAdsFinish(final String placementId, UnityAds.FinishState result) {
            // ERROR reports a show failure and no close. SKIPPED reports a close only. COMPLETED
            // reports the close first, then a reward with an empty currency name and an amount of
            // 0.
            switch (result) {
                case ERROR:
                    if (s_interstitialPlacementIds.contains(placementId)) {
                        onInterstitialDidFailToShowWithError(nativeIdentifier, INTERSTITIAL_SHOW_FAIL_ERROR);
                    } else if (s_rewardedVideoPlacementIds.contains(placementId)) {
                        onRewardedVideoDidFailToShowWithError(nativeIdentifier, REWARDED_VIDEO_SHOW_FAIL_ERROR);
                    }
                    break;
                case SKIPPED:
                    onAdDismissed(placementId);
                    break;
                case COMPLETED:
                    onAdDismissed(placementId);
                    onRewardedVideoDidReward(nativeIdentifier, "", 0);
                    break;
            }
        }

        /**
         * Maps a finished placement to the close callback of its type. Placements in neither set
         * produce no callback.
         */
        private void onAdDismissed(final String placementId) {
            if (s_interstitialPlacementIds.contains(placementId)) {
                onInterstitialDidClose(nativeIdentifier);
            } else if (s_rewardedVideoPlacementIds.contains(placementId)) {
                onRewardedVideoDidClose(nativeIdentifier);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }
}
