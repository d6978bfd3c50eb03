/*
 * Connects the MoPub ad library to the AdapterBase framework. It reports the library's version,
 * resolves names requested by the framework to MoPub classes or to the wrapper classes below, and
 * builds a table of named handlers that either read a value from a MoPub object or create and
 * install wrapper listeners. Each wrapper sends a callback to the owning bridge through
 * dispatchEvent, together with the AdConnector session it was built with, and then passes the
 * callback on to the listener it wraps. Every class name and handler key is decoded from one
 * shared char table, which the static initializer fills before any lookup can run.
 */
package com.dralatec.traceback.ads;

import android.support.annotation.NonNull;
import android.view.View;

import com.mopub.common.AdReport;
import com.mopub.common.Constants;
import com.mopub.common.IntentActions;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubBrowser;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.AdAlertGestureListener;
import com.mopub.mobileads.BaseHtmlWebView;
import com.mopub.mobileads.BaseVideoPlayerActivity;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.EventForwardingBroadcastReceiver;
import com.mopub.mobileads.HtmlBannerWebView;
import com.mopub.mobileads.MoPubActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideo;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MraidActivity;
import com.mopub.mobileads.MraidVideoPlayerActivity;
import com.mopub.mobileads.ResponseBodyInterstitial;
import com.mopub.mobileads.RewardedMraidActivity;
import com.mopub.mobileads.VastAbsoluteProgressTracker;
import com.mopub.mobileads.VastTracker;
import com.mopub.mobileads.VastVideoConfig;
import com.mopub.mobileads.VastVideoView;
import com.mopub.mobileads.ViewGestureDetector;
import com.mopub.mraid.MraidBridge;
import com.mopub.mraid.MraidController;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.ClickInterface;
import com.mopub.nativeads.ImpressionInterface;
import com.mopub.nativeads.MediaLayout;
import com.mopub.nativeads.MoPubCustomEventVideoNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeClickHandler;
import com.mopub.nativeads.SoomlaBridge;
import com.mopub.network.AdResponse;
import com.mopub.network.ImpressionData;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The two static fields below are set once in the static initializer and are then only read, by
 * decodeString2. Every string lookup in loadClass, createHandlers and getSdkVersion depends on
 * them.
 */
public final class MoPubNetworkBridge extends AdapterBase {
    /**
     * The decoded strings are laid out one after another in this table. Offset 0 with length 2 is
     * the version separator, offset 2 with length 11 is the version field name, offset 13 with
     * length 8 is the next name, and so on. The last handler key starts at offset 1912 with length
     * 27 and ends exactly at 1939, the table size.
     */
    private static char[] stringTable;
    /**
     * For each char, decodeString2 multiplies this key by the char's index inside the string, so
     * equal table chars at different positions decode differently.
     */
    private static long stringKey;

    static {
        // getBytes with a charset name declares a checked exception, so the block catches
        // everything and rethrows it unchecked. A throw from a static initializer leaves the class
        // uninitialized, and any later use of the class then fails.
        try {
            // This size must cover the highest offset plus length that any decodeString2 call
            // uses, which is 1912 + 27 = 1939.
            char[] table = new char[1939];
            // asCharBuffer reads the bytes as big-endian pairs, two bytes per char, so get needs
            // 3878 bytes to fill 1939 chars. If fewer bytes are available, get throws a
            // BufferUnderflowException, which the catch below rethrows.
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(table, 0, 1939);
            stringTable = table;
            // The key is assigned only after the table has been read completely, so a failed read
            // leaves neither field set.
            stringKey = 596740739110029894L;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public MoPubNetworkBridge(String sessionId, IAgent agent) {
        super(sessionId, agent);
    }

    /**
     * Returns the part of the raw version string before the first decoded separator, or null when
     * no version could be read. If the separator does not occur, split returns the whole string as
     * element 0.
     */
    @Override
    public final String getSdkVersion() {
        String version = readSdkVersion();
        if (version != null) {
            // String.split treats its argument as a regular expression, so the decoded separator
            // is matched as a pattern rather than as plain text.
            return version.split(decodeString2(2, '\u8232', 0).intern())[0];
        }
        return null;
    }

    /**
     * First reads a static String field of MoPub whose name is decoded, then falls back to a field
     * chosen by the agent. Passing null to Field.get works only for static fields.
     */
    private String readSdkVersion() {
        try {
            // getDeclaredField throws NoSuchFieldException when the name is absent. That
            // exception, an IllegalAccessException, or a failed cast to String all land in the
            // catch below.
            Field field = MoPub.class.getDeclaredField(decodeString2(11, '\u379c', 2).intern());
            return (String) field.get(null);
        } catch (Exception e) {
            // Fall back to the first String field of MoPub
            try {
                // The arguments 25 and 0 are passed to the agent unchanged. Only
                // IllegalAccessException is caught here, so any other exception from this fallback
                // propagates to getSdkVersion's caller.
                return (String) getAgent().getFirstFieldOfType(MoPub.class, String.class, 25, 0).get(null);
            } catch (IllegalAccessException ex) {
                return null;
            }
        }
    }

    /**
     * Resolves a MoPub class (or one of the wrappers below) by its decoded name.
     */
    @Override
    final Class loadClass(String className) {
        // The switch uses String.hashCode to pick one case, and equals then checks the full
        // decoded name, so two names with the same hash cannot map to the wrong class. A case
        // label has to equal the hashCode of the name it decodes; if a name changes, its label
        // must be recomputed. Some classes are reached from two different names, for example
        // RewardedMraidActivity, BaseVideoPlayerActivity, MraidActivity, MoPubActivity,
        // MoPubBrowser, MraidVideoPlayerActivity and MoPubView.
        switch (className.hashCode()) {
            case -1957496808:
                if (className.equals(decodeString2(21, '\0', 401).intern())) {
                    return RewardedMraidActivity.class;
                }
                break;
            case -1859121126:
                if (className.equals(decodeString2(43, '\0', 486).intern())) {
                    return BaseVideoPlayerActivity.class;
                }
                break;
            case -1843648026:
                if (className.equals(decodeString2(33, '\0', 300).intern())) {
                    return MraidActivity.class;
                }
                break;
            case -1681077417:
                if (className.equals(decodeString2(8, '\0', 13).intern())) {
                    return AdReport.class;
                }
                break;
            case -1546580470:
                if (className.equals(decodeString2(13, '\u7540', 241).intern())) {
                    return MoPubActivity.class;
                }
                break;
            case -1523939670:
                if (className.equals(decodeString2(19, '\0', 129).intern())) {
                    return ViewGestureDetector.class;
                }
                break;
            case -1519949615:
                if (className.equals(decodeString2(18, '\0', 1048).intern())) {
                    // This case and the other wrapper cases return inner classes of this bridge,
                    // so the framework can look up wrapper types with the same name-based call it
                    // uses for MoPub's own types.
                    return BannerAdListenerWrapper.class;
                }
                break;
            case -1459653372:
                if (className.equals(decodeString2(22, '\uc6dd', 21).intern())) {
                    return AdAlertGestureListener.class;
                }
                break;
            case -1346252346:
                if (className.equals(decodeString2(26, '\ucec8', 818).intern())) {
                    return MoPubRewardedVideoListener.class;
                }
                break;
            case -1282232751:
                if (className.equals(decodeString2(24, '\0', 1066).intern())) {
                    return InterstitialAdListenerWrapper.class;
                }
                break;
            case -1192098278:
                if (className.equals(decodeString2(18, '\ue169', 873).intern())) {
                    return MoPubCustomEventVideoNative.MoPubVideoNativeAd.class;
                }
                break;
            case -1115843213:
                if (className.equals(decodeString2(14, '\0', 1016).intern())) {
                    return ImpressionData.class;
                }
                break;
            case -860477833:
                if (className.equals(decodeString2(19, '\0', 911).intern())) {
                    return BaseNativeAd.NativeEventListener.class;
                }
                break;
            case -847432435:
                if (className.equals(decodeString2(18, '\0', 1030).intern())) {
                    // This case returns the result of a call instead of a class literal.
                    return SoomlaBridge.ﾒ();
                }
                break;
            case -837791748:
                if (className.equals(decodeString2(18, '\ufd9e', 1118).intern())) {
                    return NativeEventListenerWrapper.class;
                }
                break;
            case -680569736:
                if (className.equals(decodeString2(41, '\u30cc', 422).intern())) {
                    return RewardedMraidActivity.class;
                }
                break;
            case -625390662:
                if (className.equals(decodeString2(23, '\0', 463).intern())) {
                    return BaseVideoPlayerActivity.class;
                }
                break;
            case -600124587:
                if (className.equals(decodeString2(23, '\uf135', 619).intern())) {
                    return CustomEventInterstitial.class;
                }
                break;
            case -599487321:
                if (className.equals(decodeString2(17, '\0', 742).intern())) {
                    return MoPubInterstitial.class;
                }
                break;
            case -520974940:
                if (className.equals(decodeString2(10, '\u5cad', 190).intern())) {
                    return AdResponse.class;
                }
                break;
            case -498709917:
                if (className.equals(decodeString2(22, '\u8835', 759).intern())) {
                    return MoPubInterstitial.InterstitialAdListener.class;
                }
                break;
            case -490747286:
                if (className.equals(decodeString2(33, '\0', 254).intern())) {
                    return MoPubActivity.class;
                }
                break;
            case -378856365:
                if (className.equals(decodeString2(15, '\0', 727).intern())) {
                    return MraidController.class;
                }
                break;
            case -333998703:
                if (className.equals(decodeString2(15, '\0', 529).intern())) {
                    return VastVideoConfig.class;
                }
                break;
            case -127988960:
                if (className.equals(decodeString2(9, '\0', 75).intern())) {
                    return MoPubView.class;
                }
                break;
            case -125315287:
                if (className.equals(decodeString2(31, '\0', 642).intern())) {
                    return CustomEventInterstitial.CustomEventInterstitialListener.class;
                }
                break;
            case 263549601:
                if (className.equals(decodeString2(13, '\uce1b', 705).intern())) {
                    return IntentActions.class;
                }
                break;
            case 268785273:
                if (className.equals(decodeString2(18, '\0', 855).intern())) {
                    return NativeClickHandler.class;
                }
                break;
            case 466311110:
                if (className.equals(decodeString2(27, '\0', 963).intern())) {
                    return MoPubStaticNativeAdRenderer.class;
                }
                break;
            case 527300157:
                if (className.equals(decodeString2(15, '\u0472', 43).intern())) {
                    return BaseHtmlWebView.class;
                }
                break;
            case 539257967:
                if (className.equals(decodeString2(24, '\0', 582).intern())) {
                    return ResponseBodyInterstitial.class;
                }
                break;
            case 540740779:
                if (className.equals(decodeString2(12, '\u43e1', 891).intern())) {
                    return BaseNativeAd.class;
                }
                break;
            case 683297969:
                if (className.equals(decodeString2(14, '\ua8dd', 930).intern())) {
                    return ClickInterface.class;
                }
                break;
            case 708658381:
                if (className.equals(decodeString2(12, '\uab1d', 200).intern())) {
                    return MoPubBrowser.class;
                }
                break;
            case 719491988:
                if (className.equals(decodeString2(24, '\0', 333).intern())) {
                    return MraidVideoPlayerActivity.class;
                }
                break;
            case 757310401:
                if (className.equals(decodeString2(19, '\0', 781).intern())) {
                    return MoPubRewardedVideos.class;
                }
                break;
            case 920318205:
                if (className.equals(decodeString2(26, '\u378a', 990).intern())) {
                    return MoPubVideoNativeAdRenderer.class;
                }
                break;
            case 959583554:
                if (className.equals(decodeString2(17, '\0', 58).intern())) {
                    return HtmlBannerWebView.class;
                }
                break;
            case 1044810434:
                if (className.equals(decodeString2(12, '\u116b', 159).intern())) {
                    return MraidBridge.MraidWebView.class;
                }
                break;
            case 1100362096:
                if (className.equals(decodeString2(29, '\ud05c', 212).intern())) {
                    return MoPubBrowser.class;
                }
                break;
            case 1112966158:
                if (className.equals(decodeString2(11, '\u4a71', 844).intern())) {
                    return MediaLayout.class;
                }
                break;
            case 1128553268:
                if (className.equals(decodeString2(44, '\u44d8', 357).intern())) {
                    return MraidVideoPlayerActivity.class;
                }
                break;
            case 1395486086:
                if (className.equals(decodeString2(13, '\0', 287).intern())) {
                    return MraidActivity.class;
                }
                break;
            case 1505622627:
                if (className.equals(decodeString2(16, '\u9ac2', 113).intern())) {
                    return MoPubView.BannerAdListener.class;
                }
                break;
            case 1581691183:
                if (className.equals(decodeString2(9, '\0', 718).intern())) {
                    return Constants.class;
                }
                break;
            case 1588054472:
                if (className.equals(decodeString2(27, '\u9f69', 555).intern())) {
                    return VastAbsoluteProgressTracker.class;
                }
                break;
            case 1694993196:
                if (className.equals(decodeString2(11, '\0', 544).intern())) {
                    return VastTracker.class;
                }
                break;
            case 1698534580:
                if (className.equals(decodeString2(13, '\udede', 606).intern())) {
                    return VastVideoView.class;
                }
                break;
            case 1745091856:
                if (className.equals(decodeString2(19, '\0', 944).intern())) {
                    return ImpressionInterface.class;
                }
                break;
            case 1775957888:
                if (className.equals(decodeString2(29, '\0', 84).intern())) {
                    return MoPubView.class;
                }
                break;
            case 1937356948:
                if (className.equals(decodeString2(19, '\ucfb2', 171).intern())) {
                    return MraidBridge.MraidBridgeListener.class;
                }
                break;
            case 2006398329:
                if (className.equals(decodeString2(32, '\0', 673).intern())) {
                    return EventForwardingBroadcastReceiver.class;
                }
                break;
            case 2067697332:
                if (className.equals(decodeString2(28, '\0', 1090).intern())) {
                    return RewardedVideoListenerWrapper.class;
                }
                break;
            case 2077118400:
                if (className.equals(decodeString2(11, '\u6336', 148).intern())) {
                    return MraidBridge.class;
                }
                break;
            case 2102639346:
                if (className.equals(decodeString2(18, '\u7907', 800).intern())) {
                    return MoPubRewardedVideo.class;
                }
                break;
            case 2110329530:
                if (className.equals(decodeString2(8, '\0', 903).intern())) {
                    return NativeAd.class;
                }
                break;
            default:
                break;
        }

        // Null is returned when the hash matches no case, or when it matches but equals fails.
        return null;
    }

    @Override
    final Map<String, MethodHandler> createHandlers() {
        // Each entry maps a decoded name to a handler that takes its inputs from args in a fixed
        // order and casts them to MoPub types. A wrong type gives a ClassCastException, and an
        // args list that is too short gives an IndexOutOfBoundsException. The key offsets follow
        // each other without gaps: 1136 + 17 = 1153, 1153 + 24 = 1177, 1177 + 11 = 1188, up to
        // 1912 + 27 = 1939. Because the map is a HashMap, two keys that decoded to the same string
        // would leave only the handler put last.
        Map<String, MethodHandler> handlers = new HashMap<>();

        // args.get(0) must be an AdReport. The handler returns the response string that the report
        // holds.
        handlers.put(decodeString2(17, '\0', 1136).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdReport) args.get(0)).getResponseString();
            }
        });
        handlers.put(decodeString2(24, '\0', 1153).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdReport) args.get(0)).getDspCreativeId();
            }
        });
        // The handlers from here to the impression-data handler each take an AdResponse as
        // args.get(0) and return one accessor's value without changing it, so a null field comes
        // back as null.
        handlers.put(decodeString2(11, '\0', 1177).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdResponse) args.get(0)).getAdUnitId();
            }
        });
        handlers.put(decodeString2(26, '\uf218', 1188).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdResponse) args.get(0)).getDspCreativeId();
            }
        });
        handlers.put(decodeString2(14, '\0', 1214).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdResponse) args.get(0)).getNetworkType();
            }
        });
        handlers.put(decodeString2(9, '\u8189', 1228).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdResponse) args.get(0)).getAdType();
            }
        });
        handlers.put(decodeString2(13, '\0', 1237).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdResponse) args.get(0)).getStringBody();
            }
        });
        handlers.put(decodeString2(19, '\0', 1250).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdResponse) args.get(0)).getClickTrackingUrl();
            }
        });
        handlers.put(decodeString2(24, '\0', 1269).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdResponse) args.get(0)).getImpressionTrackingUrl();
            }
        });
        handlers.put(decodeString2(25, '\0', 1293).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdResponse) args.get(0)).getImpressionTrackingUrls();
            }
        });
        handlers.put(decodeString2(17, '\0', 1318).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdResponse) args.get(0)).getImpressionData();
            }
        });

        // The boolean from wasClicked is autoboxed to Boolean, because every handler returns
        // Object.
        handlers.put(decodeString2(25, '\0', 1335).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((BaseHtmlWebView) args.get(0)).wasClicked();
            }
        });
        handlers.put(decodeString2(20, '\0', 1360).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return com.mopub.mraid.SoomlaBridge.ﻛ((MraidBridge) args.get(0));
            }
        });
        // The handlers up to the NativeAd group all take a VastVideoConfig as args.get(0). Tracker
        // lists and URLs are returned as the config provides them.
        handlers.put(decodeString2(15, '\0', 1380).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((VastVideoConfig) args.get(0)).isRewardedVideo();
            }
        });
        handlers.put(decodeString2(31, '\u589b', 1395).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((VastVideoConfig) args.get(0)).getDspCreativeId();
            }
        });
        handlers.put(decodeString2(36, '\0', 1426).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((VastVideoConfig) args.get(0)).getImpressionTrackers();
            }
        });
        handlers.put(decodeString2(34, '\0', 1462).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((VastVideoConfig) args.get(0)).getAbsoluteTrackers();
            }
        });
        handlers.put(decodeString2(34, '\u472e', 1496).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((VastVideoConfig) args.get(0)).getCompleteTrackers();
            }
        });
        handlers.put(decodeString2(33, '\0', 1530).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((VastVideoConfig) args.get(0)).getClickThroughUrl();
            }
        });
        handlers.put(decodeString2(37, '\ubf22', 1563).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((VastVideoConfig) args.get(0)).getNetworkMediaFileUrl();
            }
        });

        // These two handlers take a NativeAd as args.get(0) and return its base ad or its ad unit
        // id.
        handlers.put(decodeString2(15, '\u5474', 1600).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((NativeAd) args.get(0)).getBaseNativeAd();
            }
        });
        handlers.put(decodeString2(17, '\0', 1615).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((NativeAd) args.get(0)).getAdUnitId();
            }
        });

        handlers.put(decodeString2(26, '\0', 1632).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                // The int minimum viewing time is autoboxed to Integer for the Object return type.
                return ((ImpressionInterface) args.get(0)).getImpressionMinTimeViewed();
            }
        });
        handlers.put(decodeString2(24, '\uab16', 1658).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((NativeAd) args.get(0)).getMoPubAdRenderer();
            }
        });
        handlers.put(decodeString2(28, '\ub385', 1682).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((ImpressionData) args.get(0)).getJsonRepresentation();
            }
        });

        // This handler and the next work as a pair. The first wraps the app's banner listener
        // together with the current AdConnector, and the second installs the result on a
        // MoPubView. Its args.get(1) must be a BannerAdListenerWrapper, so the first must be
        // called before the second.
        handlers.put(decodeString2(24, '\u39d1', 1710).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return new BannerAdListenerWrapper((MoPubView.BannerAdListener) args.get(0), responseHandler);
            }
        });
        // args.get(0) is the MoPubView and args.get(1) is the wrapper. The handler has no value to
        // return, so it returns null.
        handlers.put(decodeString2(19, '\0', 1734).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                ((MoPubView) args.get(0)).setBannerAdListener((BannerAdListenerWrapper) args.get(1));
                return null;
            }
        });
        // Works like the banner pair: the wrapper built here must be passed as args.get(1) to the
        // interstitial setter handler that follows.
        handlers.put(decodeString2(30, '\ua198', 1753).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return new InterstitialAdListenerWrapper((MoPubInterstitial.InterstitialAdListener) args.get(0), responseHandler);
            }
        });
        handlers.put(decodeString2(25, '\0', 1783).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                ((MoPubInterstitial) args.get(0)).setInterstitialAdListener((InterstitialAdListenerWrapper) args.get(1));
                return null;
            }
        });
        handlers.put(decodeString2(34, '\0', 1808).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return new RewardedVideoListenerWrapper((MoPubRewardedVideoListener) args.get(0), responseHandler);
            }
        });
        // Unlike the other setters, this one calls a static method and takes the wrapper as
        // args.get(0). No ad object is needed to install it.
        handlers.put(decodeString2(24, '\0', 1842).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                MoPubRewardedVideos.setRewardedVideoListener((RewardedVideoListenerWrapper) args.get(0));
                return null;
            }
        });

        // The native pair: wrap the NativeEventListener here, then pass the wrapper as args.get(1)
        // to the next handler, which installs it on a BaseNativeAd.
        handlers.put(decodeString2(24, '\0', 1866).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return new NativeEventListenerWrapper((BaseNativeAd.NativeEventListener) args.get(0), responseHandler);
            }
        });
        handlers.put(decodeString2(22, '\u7fe4', 1890).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                ((BaseNativeAd) args.get(0)).setNativeEventListener((NativeEventListenerWrapper) args.get(1));
                return null;
            }
        });

        // Wraps the view map so that every put is reported
        handlers.put(decodeString2(27, '\u90fc', 1912).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                // The new map starts with a copy of the given map's entries. Only puts on the
                // returned map are reported; the map passed in is not replaced.
                return new ViewTrackingMap((WeakHashMap) args.get(0), responseHandler);
            }
        });

        return handlers;
    }

    // Decodes a string from the shared table by XOR with the key and position
    private static String decodeString2(int length, char key, int offset) {
        // Builds length chars starting at stringTable[offset]. offset + length must not exceed
        // 1939, or an ArrayIndexOutOfBoundsException is thrown.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Multiplication binds tighter than XOR, so i * stringKey is computed first, as a
            // long. The XOR result is a long, and the cast keeps only its low 16 bits. At i = 0
            // the position term is 0, so the first char is the table char XOR key alone.
            result[i] = (char) (int) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(result);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable, checked or not,
        // leaves the method unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(t) so the compiler treats that path as ending. The method never returns
        // normally.
        throw (T) thrown;
    }

    /*
     * Reports every view that is put into the map
     */
    final class ViewTrackingMap extends WeakHashMap implements Supplier {
        /**
         * This map has its own table and key for decodeString, separate from the bridge's shared
         * table.
         */
        private static char[] stringTable = {};
        private static long decodeKey = -8108119552525543333L;
        /**
         * The reference to the enclosing bridge is captured when the map is created and is used to
         * send each put report.
         */
        private MoPubNetworkBridge owner = MoPubNetworkBridge.this;
        private AdConnector session;

        public ViewTrackingMap(WeakHashMap<View, Object> map, AdConnector session) {
            this.session = session;
            super.putAll(map);
        }

        /**
         * The key must be a View, or the cast throws before anything is reported or stored. The
         * report is sent before super.put, so dispatchEvent sees the pair before the map contains
         * it. The return value is the previous value for that view, or null. Because the map is a
         * WeakHashMap, an entry goes away once its View is no longer strongly reachable.
         */
        @Override
        public final Object put(Object oView, Object object) {
            View view = (View) oView;
            owner.dispatchEvent(this, session, decodeString(23, '\u6d11', 0).intern(), view, object);
            return super.put(view, object);
        }

        /**
         * Returns the map itself rather than a wrapped object. A caller that uses the Supplier
         * value therefore gets this reporting map.
         */
        @Override
        public final Object getValue() {
            return this;
        }

        /**
         * Uses the same position-keyed XOR as decodeString2, but with this class's table and
         * decodeKey.
         */
        private static String decodeString(int length, char key, int offset) {
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (int) (stringTable[offset + i] ^ i * decodeKey ^ key);
            }
            return new String(result);
        }
    }

    /*
     * Reports rewarded video events, then forwards them to the wrapped listener
     */
    class RewardedVideoListenerWrapper implements MoPubRewardedVideoListener, Supplier {
        /**
         * May be null. Events are then still reported but are not forwarded.
         */
        private MoPubRewardedVideoListener listener;
        private AdConnector session;
        private MoPubNetworkBridge owner = MoPubNetworkBridge.this;

        RewardedVideoListenerWrapper(MoPubRewardedVideoListener listener, AdConnector session) {
            this.listener = listener;
            this.session = session;
        }

        /**
         * Every callback in this wrapper follows the same order: report to the bridge first, then
         * forward to the wrapped listener if there is one. The forward happens only after
         * dispatchEvent returns.
         */
        @Override
        public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
            owner.dispatchEvent(this, session, decodeString("").intern(), adUnitId);
            if (listener != null) {
                listener.onRewardedVideoLoadSuccess(adUnitId);
            }
        }

        @Override
        public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
            owner.dispatchEvent(this, session, decodeString("").intern(), adUnitId, errorCode);
            if (listener != null)
                listener.onRewardedVideoLoadFailure(adUnitId, errorCode);
        }

        @Override
        public void onRewardedVideoStarted(@NonNull String adUnitId) {
            owner.dispatchEvent(this, session, decodeString("").intern(), adUnitId);
            if (listener != null)
                listener.onRewardedVideoStarted(adUnitId);
        }

        @Override
        public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
            owner.dispatchEvent(this, session, decodeString("").intern(), adUnitId, errorCode);
            if (listener != null)
                listener.onRewardedVideoPlaybackError(adUnitId, errorCode);
        }

        @Override
        public void onRewardedVideoClosed(@NonNull String adUnitId) {
            owner.dispatchEvent(this, session, decodeString("").intern(), adUnitId);
            if (listener != null)
                listener.onRewardedVideoClosed(adUnitId);
        }

        @Override
        public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
            // This callback reports the whole set of ad unit ids and the reward object, rather
            // than a single id.
            owner.dispatchEvent(this, session, decodeString("").intern(), adUnitIds, reward);
            if (listener != null)
                listener.onRewardedVideoCompleted(adUnitIds, reward);
        }

        @Override
        public void onRewardedVideoClicked(String adUnitId) {
            owner.dispatchEvent(this, session, decodeString("").intern(), adUnitId);
            if (listener != null)
                listener.onRewardedVideoClicked(adUnitId);
        }

        /**
         * Returns the wrapped listener, not the wrapper, so the framework can reach the app's
         * original listener.
         */
        @Override
        public final Object getValue() {
            return listener;
        }

        private static long decodeKey = -4053824997851774146L;

        /**
         * StringCipher.decode first turns the input into a char array. Its first four chars then
         * act as a repeating mask for the rest, and only the chars after them are returned. For a
         * decoded array of 10 chars, positions 4 to 9 are XORed with chars 0, 1, 2, 3, 0 and 1,
         * and the result has 6 chars.
         */
        private static String decodeString(String str) {
            char[] arr = str != null ? str.toCharArray() : null;
            arr = StringCipher.decode(decodeKey, arr);
            // The loop starts at 4 and never writes chars 0 to 3, so every step reads the original
            // mask chars. The (i - 4) * decodeKey term makes the first output char's position
            // factor 0.
            for (int i = 4; !(i >= arr.length); i++) {
                arr[i] = (char) (int) (arr[i] ^ arr[i % 4] ^ (i - 4) * decodeKey);
            }
            return new String(arr, 4, arr.length - 4);
        }
    }

    /*
     * Reports interstitial events, then forwards them to the wrapped listener
     */
    class InterstitialAdListenerWrapper implements MoPubInterstitial.InterstitialAdListener, Supplier {
        /**
         * May be null. The callbacks then only report the event.
         */
        private MoPubInterstitial.InterstitialAdListener listener;
        private AdConnector session;
        private MoPubNetworkBridge owner = MoPubNetworkBridge.this;

        InterstitialAdListenerWrapper(MoPubInterstitial.InterstitialAdListener listener, AdConnector session) {
            this.listener = listener;
            this.session = session;
        }

        /**
         * Like the rewarded wrapper, every interstitial callback reports first and then forwards
         * to the wrapped listener if it is not null.
         */
        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            owner.dispatchEvent(this, session, decodeString("").intern(), interstitial);
            if (listener != null) {
                listener.onInterstitialLoaded(interstitial);
            }
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            owner.dispatchEvent(this, session, decodeString("").intern(), interstitial, errorCode);
            if (listener != null) {
                listener.onInterstitialFailed(interstitial, errorCode);
            }
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
            owner.dispatchEvent(this, session, decodeString("").intern(), interstitial);
            if (listener != null) {
                listener.onInterstitialShown(interstitial);
            }
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            owner.dispatchEvent(this, session, decodeString("").intern(), interstitial);
            if (listener != null) {
                listener.onInterstitialClicked(interstitial);
            }
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            owner.dispatchEvent(this, session, decodeString("").intern(), interstitial);
            if(listener != null) {
                listener.onInterstitialDismissed(interstitial);
            }
        }

        /**
         * Exposes the app's original interstitial listener, not this wrapper.
         */
        @Override
        public final Object getValue() {
            return listener;
        }

        /**
         * These four chars are passed to CharCipher.decrypt in reverse order: D, C, B, then A.
         */
        private static char decodeCharA = '\u207f', decodeCharB = '\u393f', decodeCharC = '\uad86', decodeCharD = '\u86dc';

        /**
         * Decrypts the input two chars at a time through a two-char buffer, so the input length
         * must be even; an odd length makes arr[i + 1] go out of range. After decryption,
         * resultLen must be at most arr.length - 1. For example, 6 input chars whose decoded first
         * char is 4 give the chars at positions 1 to 4, and position 5 is left out.
         */
        private static String decodeString(String str) {
            char[] arr = str != null ? str.toCharArray() : null;
            char[] result = new char[arr.length];
            char[] temp = new char[2];
            for (int i = 0; !(i >= arr.length); i += 2) {
                temp[0] = arr[i];
                temp[1] = arr[i+1];
                CharCipher.decrypt(temp, decodeCharD, decodeCharC, decodeCharB, decodeCharA);
                result[i] = temp[0];
                result[i+1] = temp[1];
            }
            // The first decoded char holds the length of the string
            int resultLen = result[0];
            return new String(result, 1, resultLen);
        }
    }

    /*
     * Reports banner events, then forwards them to the wrapped listener
     */
    class BannerAdListenerWrapper implements MoPubView.BannerAdListener, Supplier {
        /**
         * May be null. Banner events are then reported but not forwarded.
         */
        private MoPubView.BannerAdListener listener;
        private AdConnector session;
        private MoPubNetworkBridge owner = MoPubNetworkBridge.this;

        BannerAdListenerWrapper(MoPubView.BannerAdListener listener, AdConnector session) {
            this.listener = listener;
            this.session = session;
        }

        /**
         * Every banner callback reports through the bridge before it calls the wrapped listener.
         * The boolean argument chooses whether decodeString reverses the char order.
         */
        @Override
        public void onBannerLoaded(MoPubView banner) {
            owner.dispatchEvent(this, session,
                                decodeString(new int[]{}, true, "").intern(), banner);
            if(listener != null) {
                listener.onBannerLoaded(banner);
            }
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            owner.dispatchEvent(this, session,
                                decodeString(new int[]{}, true, "").intern(), banner, errorCode);
            if(listener != null) {
                listener.onBannerFailed(banner, errorCode);
            }
        }

        @Override
        public void onBannerClicked(MoPubView banner) {
            owner.dispatchEvent(this, session,
                                decodeString(new int[]{}, false,
                                             "").intern(), banner);
            if(listener != null) {
                listener.onBannerClicked(banner);
            }
        }

        @Override
        public void onBannerExpanded(MoPubView banner) {
            owner.dispatchEvent(this, session,
                                decodeString(new int[]{}, false,
                                             "").intern(), banner);
            if(listener != null) {
                listener.onBannerExpanded(banner);
            }
        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {
            owner.dispatchEvent(this, session,
                                decodeString(new int[]{}, true,
                                             "").intern(), banner);
            if(listener != null) {
                listener.onBannerCollapsed(banner);
            }
        }

        /**
         * Returns the wrapped banner listener, so the framework can reach the app's own object.
         */
        @Override
        public final Object getValue() {
            return listener;
        }

        private static char[] stringTable = {};

        /**
         * args must hold at least four ints: offset, length, keyIndex and charID. The method
         * copies length chars from stringTable at offset and then applies up to four steps in a
         * fixed order: a chain step driven by the key bytes, a rotation, a reversal, and a
         * subtraction. Each step changes what the next one receives, so reordering them changes
         * the output.
         */
        private static String decodeString(int[] args, boolean orderInversed, String str) {
            byte[] keys;
            try {
                keys = str != null ? str.getBytes("") : null;
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
            int offset = args[0];
            int length = args[1];
            int keyIndex = args[2];
            int charID = args[3];
            char[] result = new char[length];
            System.arraycopy(stringTable, offset, result, 0, length);
            // Each output char is twice the input char minus the previous output char, plus 1
            // where the key byte at that index is 1. The chain starts from 0. For input {5, 7}
            // with key bytes {0, 1}, temp[0] = 10 - 0 = 10 and temp[1] = 14 + 1 - 10 = 5. The key
            // bytes must be at least length long.
            if (keys != null) {
                char[] temp = new char[length];
                char ch = 0;
                for (int i = 0; !(i >= length); i++) {
                    if (keys[i] != 1) {
                        temp[i] = (char) ((result[i] << 1) - ch);
                    } else {
                        temp[i] = (char) ((result[i] << 1) + 1 - ch);
                    }
                    ch = temp[i];
                }
                result = temp;
            }
            // Moves the first charID chars to the end. For "abcde" with charID 2, l = 3: "ab" goes
            // to positions 3 and 4, and "cde" goes to positions 0 to 2, giving "cdeab".
            if (charID > 0) {
                char[] temp = new char[length];
                System.arraycopy(result, 0, temp, 0, length);
                int l = length - charID;
                System.arraycopy(temp, 0, result, l, charID);
                System.arraycopy(temp, charID, result, 0, l);
            }
            // Applied after the rotation, so "cdeab" becomes "baedc".
            if (orderInversed) {
                char[] temp = new char[length];
                for (int b = 0; !(b >= length); b++) {
                    temp[b] = result[length - b - 1];
                }
                result = temp;
            }
            // The amount subtracted is args[2], the same value checked as keyIndex, so a keyIndex
            // of 0 or less skips this step.
            if (keyIndex > 0) {
                for (int s = 0; !(s >= length); s++) {
                    result[s] = (char) (result[s] - args[2]);
                }
            }
            return new String(result);
        }
    }

    /*
     * Reports native ad events, then forwards them to the wrapped listener
     */
    class NativeEventListenerWrapper implements BaseNativeAd.NativeEventListener, Supplier {
        /**
         * Captured so that both native callbacks can report through the enclosing bridge.
         */
        private MoPubNetworkBridge owner = MoPubNetworkBridge.this;
        private BaseNativeAd.NativeEventListener listener;
        private AdConnector session;

        NativeEventListenerWrapper(BaseNativeAd.NativeEventListener listener, AdConnector session) {
            this.listener = listener;
            this.session = session;
        }

        /**
         * An explicit empty array is passed, so nothing besides the event name comes with the
         * report. The event is then forwarded to the wrapped listener if it is not null.
         */
        @Override
        public void onAdImpressed() {
            owner.dispatchEvent(this, session, decodeString(null, 127, null, "").intern(), new Object[0]);

            if(listener != null) {
                listener.onAdImpressed();
            }
        }

        @Override
        public void onAdClicked() {
            owner.dispatchEvent(this, session, decodeString(null, 127, null, "").intern(), new Object[0]);

            if(listener != null) {
                listener.onAdClicked();
            }
        }

        /**
         * Returns the app's original native event listener, not this wrapper.
         */
        @Override
        public final Object getValue() {
            return listener;
        }

        /**
         * Subtracted from every table char in each of the three decoding paths of decodeString.
         */
        private static int seed = 124;
        private static boolean useSimpleDecode = true, flag = true;
        private static char[] stringTable = {};

        /**
         * Chooses one of three inputs by static flags. When flag is set, it uses the bytes of str.
         * Otherwise it uses the chars of source if useSimpleDecode is set, and the ints in array
         * if not. In every path the input is walked from its last element to its first, each value
         * shifted by key is used as an index into the table, and seed is subtracted from the char
         * found there.
         */
        private static String decodeString(String source, int key, int[] array, String str) {
            byte[] bytes;
            try {
                bytes = str != null ? str.getBytes("") : null;
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
            char[] chars = source != null ? source.toCharArray() : null;
            char[] table = NativeEventListenerWrapper.stringTable;
            char[] result;
            int charID = seed;
            if (flag) {
                int length = bytes.length;
                result = new char[length];
                // Bytes are signed, so key is added to each byte before indexing. With key 127,
                // bytes {3, 1} give table[128] - 124 and then table[130] - 124, and every byte
                // from -127 upward gives an index of 0 or more.
                for (int i = 0; !(i >= length); i++) {
                    result[i] = (char) (table[bytes[length - 1 - i] + key] - charID);
                }
                return new String(result);
            }
            if (useSimpleDecode) {
                int i = 0;
                result = new char[chars.length];
                for (; !(i >= chars.length); i++) {
                    // In this path and the array path, key is subtracted rather than added, so
                    // each char or int must be at least key to give a valid index.
                    result[i] = (char) (table[chars[chars.length - 1 - i] - key] - charID);
                }
                return new String(result);
            }
            result = new char[array.length];
            int c = 0;
            for (; !(c >= array.length); c++) {
                result[c] = (char) (table[array[array.length - 1 - c] - key] - charID);
            }
            return new String(result);
        }
    }
}
