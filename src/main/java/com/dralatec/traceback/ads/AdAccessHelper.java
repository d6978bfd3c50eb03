package com.dralatec.traceback.ads;

import android.net.Uri;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdSettings;
import com.smaato.soma.AdType;
import com.smaato.soma.AlertBannerStateListener;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.ExpandedBannerActivity;
import com.smaato.soma.FullScreenBanner;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.SentryClient;
import com.smaato.soma.ToasterBanner;
import com.smaato.soma.VideoInterface;
import com.smaato.soma.VideoListener;
import com.smaato.soma.bannerutilities.constant.Values;
import com.smaato.soma.exception.StartingVideoFailed;
import com.smaato.soma.internal.ReceivedBanner;
import com.smaato.soma.internal.VideoPlayerView;
import com.smaato.soma.internal.vast.CompanionAd;
import com.smaato.soma.internal.vast.VASTAd;
import com.smaato.soma.internal.views.CustomWebView;
import com.smaato.soma.interstitial.BaseActivity;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialActivity;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.interstitial.InterstitialBannerView;
import com.smaato.soma.toaster.ToasterLayout;
import com.smaato.soma.video.RewardedVideo;
import com.smaato.soma.video.RewardedVideoListener;
import com.smaato.soma.video.VASTAdActivity;
import com.smaato.soma.video.VASTAdListener;
import com.smaato.soma.video.VASTView;
import com.smaato.soma.video.Video;

import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Vector;

/**
 * Adapter that hands the base class the ad SDK classes and version string it asks for, resolving
 * each class from a string key. Static accessors read or set fields on Smaato SDK ad objects and
 * settings, and factories build the listener wrappers that report to the connector.
 */
public final class AdAccessHelper extends AdapterBase {
    private static int branchCounter;
    private static char[] charTable;
    private static long charKey;

    static {
        // Loads the encoded character table and its key.
        try {
            char[] cs = new char[2085];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 2085);
            charTable = cs;
            charKey = 8657775508525461548L;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Alternating counters that pick the branch taken in several methods
    private static int branchSeed = 1;
    /**
     * Both counters stay within 0..127, since every update is a non-negative sum taken modulo 128.
     * For example, branchSeed 1 plus 1 gives step 2, so branchState becomes 2 with even parity.
     */
    private static int branchState;
    private static char[] stringTable;

    /**
     * Fetches the VASTAdListener held by the view through the inherited accessor. The counter
     * arithmetic around the call does not change the returned listener.
     */
    static VASTAdListener vastAdListenerOf(VASTView view) {
        int step = branchSeed + 1;
        branchState = step % 128;
        int parity = step % 2;
        VASTAdListener listener = getVastAdListener(view);
        int next = branchState + 73;
        branchSeed = next % 128;
        int nextParity = next % 2;
        return listener;
    }

    /**
     * Both branches obtain the value from parseVideoState with the same key, so the key alone decides which
     * constant comes back.
     */
    static Enum enumOf(String key) {
        int step = branchSeed + 59;
        branchState = step % 128;
        Enum value;
        if (step % 2 == 0) {
            value = parseVideoState(key);
        } else {
            value = parseVideoState(key);
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return value;
    }

    /**
     * Reads the RewardedVideoListener currently held by the view. Only the counter parity decides
     * which path runs, not the view.
     */
    static RewardedVideoListener rewardedVideoListenerOf(VASTView view) {
        int step = branchSeed + 73;
        branchState = step % 128;
        RewardedVideoListener listener;
        if (step % 2 != 0) {
            listener = getRewardedVideoListener(view);
            // always throws NullPointerException
            ((AdAccessHelper) null).superHashCode();
        } else {
            listener = getRewardedVideoListener(view);
        }
        int next = branchSeed + 51;
        branchState = next % 128;
        if (next % 2 != 0) {
            // always throws ArithmeticException
            int crash = 64 / 0;
            return listener;
        }
        return listener;
    }

    /**
     * Installs the listener on the view and passes back the boolean from setRewardedVideoListener
     * unchanged.
     */
    static boolean applyRewardedVideoListener(VASTView view, RewardedVideoListener listener) {
        int step = branchState + 101;
        branchSeed = step % 128;
        boolean applied;
        if (step % 2 != 0) {
            applied = setRewardedVideoListener(view, listener);
        } else {
            applied = setRewardedVideoListener(view, listener);
            // always throws NullPointerException
            ((AdAccessHelper) null).superHashCode();
        }
        int next = branchState + 63;
        branchSeed = next % 128;
        int parity = next % 2;
        return applied;
    }

    /**
     * Passes packageName and the parent agent straight to AdapterBase. This adapter keeps no
     * per-instance state of its own.
     */
    public AdAccessHelper(String packageName, IAgent agent){
        super(packageName, agent);
    }

    @Override
    public final String getSdkVersion() {
        // Derives the short version from getFullSdkVersion by swapping one fixed substring for
        // another. It returns null whenever the full version is unavailable.
        int step = branchState + 63;
        branchSeed = step % 128;
        String fullVersion;
        if (step % 2 == 0) {
            fullVersion = getFullSdkVersion();
            // always throws NullPointerException
            ((AdAccessHelper) null).superHashCode();
            if (fullVersion == null) {
                return null;
            }
        } else {
            fullVersion = getFullSdkVersion();
            // The null check must come before replace, which would throw NullPointerException on a
            // null receiver.
            if (fullVersion == null) {
                return null;
            }
        }
        int next = branchSeed + 5;
        branchState = next % 128;
        // The substring being replaced depends on the parity of next. The replacement string is
        // the same on either path.
        return fullVersion.replace((next % 2 != 0 ? decode(0, '\ue0df', 1) : decode(1, '\ue0df', 0)).intern(),
                decode(1, '\uaf48', 1).intern());
    }

    @Override
    public final String getFullSdkVersion() {
        // Looks up the version constant in Values through the agent.
        int step = branchState + 3;
        branchSeed = step % 128;
        int parity = step % 2;
        String version;
        try {
            version = getAgent().getFirstString(Values.class, decode(13, '\0', 2).intern());
        } catch (Throwable t) {
            return null;
        }
        int next = branchSeed + 73;
        branchState = next % 128;
        if (next % 2 != 0) {
            // always throws ArithmeticException
            int crash = 43 / 0;
            return version;
        }
        return version;
    }

    // Maps an encoded class key to the SDK or wrapper class it stands for
    @Override
    final Class loadClass(String name) {
        // index starts at 0, so the one key that breaks out without assigning (hash -1704786309)
        // resolves to InterstitialActivity.
        int index = 0;
        // A matched key uses break match to jump past index = -1. A plain break, taken when the
        // hash is unknown or the string differs, falls through to it.
        match: {
            // A null name throws NullPointerException here. Each hash case still checks equals,
            // because distinct strings can share a hashCode.
            switch (name.hashCode()) {
                case -2091447408:
                    if (name.equals(decode(41, '\ubc08', 684).intern())) {
                        index = 33;
                        break match;
                    }
                    break;
                case -1965392927:
                    if (name.equals(decode(15, '\u27af', 806).intern())) {
                        index = 40;
                        break match;
                    }
                    break;
                case -1931998284:
                    if (name.equals(decode(21, '\0', 985).intern())) {
                        index = 49;
                        break match;
                    }
                    break;
                case -1770275953:
                    if (name.equals(decode(6, '\ua2ae', 763).intern())) {
                        // For this key the result depends on counter parity: an odd step gives
                        // index 7 (ReceivedBanner) and an even step gives 36 (VASTAd).
                        int step = branchSeed + 1;
                        branchState = step % 128;
                        if (step % 2 != 0) {
                            index = 7;
                            break match;
                        }
                        index = 36;
                        break match;
                    }
                    break;
                case -1739945662:
                    if (name.equals(decode(6, '\u4614', 542).intern())) {
                        index = 25;
                        break match;
                    }
                    break;
                case -1704786309:
                    if (name.equals(decode(20, '\0', 15).intern())) {
                        break match;
                    }
                    break;
                case -1656796874:
                    if (name.equals(decode(8, '\0', 170).intern())) {
                        index = 5;
                        break match;
                    }
                    break;
                case -1520900308:
                    if (name.equals(decode(23, '\0', 216).intern())) {
                        index = 8;
                        break match;
                    }
                    break;
                case -1474736959:
                    if (name.equals(decode(21, '\0', 601).intern())) {
                        index = 29;
                        break match;
                    }
                    break;
                case -1411677694:
                    if (name.equals(decode(40, '\u787b', 821).intern())) {
                        index = 41;
                        break match;
                    }
                    break;
                case -1361464557:
                    // The negated form is equivalent to the other cases: a mismatch breaks to
                    // index = -1, and a match sets 50.
                    if (!name.equals(decode(23, '\u2cd8', 1006).intern())) {
                        break;
                    }
                    index = 50;
                    break match;
                case -1293010718:
                    if (name.equals(decode(19, '\u5b9b', 548).intern())) {
                        index = 26;
                        break match;
                    }
                    break;
                case -1282232751:
                    if (name.equals(decode(24, '\0', 945).intern())) {
                        index = 47;
                        break match;
                    }
                    break;
                case -1255122104:
                    if (!name.equals(decode(13, '\0', 157).intern())) {
                        break;
                    }
                    index = 4;
                    break match;
                case -1189273781:
                    if (name.equals(decode(21, '\u03b6', 898).intern())) {
                        index = 45;
                        break match;
                    }
                    break;
                case -860204611:
                    if (name.equals(decode(24, '\0', 466).intern())) {
                        index = 20;
                        break match;
                    }
                    break;
                case -800820083:
                    if (name.equals(decode(14, '\u1887', 202).intern())) {
                        int step = branchState + 57;
                        branchSeed = step % 128;
                        int parity = step % 2;
                        index = 7;
                        break match;
                    }
                    break;
                case -759672597:
                    if (name.equals(decode(49, '\u26ed', 35).intern())) {
                        int step = branchState + 19;
                        branchSeed = step % 128;
                        int parity = step % 2;
                        index = 1;
                        break match;
                    }
                    break;
                case -702373795:
                    if (name.equals(decode(22, '\0', 84).intern())) {
                        index = 2;
                        break match;
                    }
                    break;
                case -550286215:
                    if (name.equals(decode(19, '\u0619', 255).intern())) {
                        index = 11;
                        break match;
                    }
                    break;
                case -498709917:
                    if (name.equals(decode(22, '\0', 490).intern())) {
                        index = 21;
                        break match;
                    }
                    break;
                case -427507951:
                    if (name.equals(decode(8, '\0', 725).intern())) {
                        index = 34;
                        break match;
                    }
                    break;
                case -265014976:
                    if (name.equals(decode(13, '\0', 588).intern())) {
                        index = 28;
                        break match;
                    }
                    break;
                case -182575330:
                    if (name.equals(decode(14, '\u10ad', 884).intern())) {
                        index = 44;
                        break match;
                    }
                    break;
                case -2218525:
                    if (name.equals(decode(36, '\0', 636).intern())) {
                        int step = branchState + 33;
                        branchSeed = step % 128;
                        if (step % 2 == 0) {
                            index = 108;
                            break match;
                        }
                        index = 31;
                        break match;
                    }
                    break;
                case 21605694:
                    if (name.equals(decode(13, '\0', 344).intern())) {
                        index = 15;
                        break match;
                    }
                    break;
                case 82650203:
                    if (name.equals(decode(5, '\u130e', 524).intern())) {
                        index = 23;
                        break match;
                    }
                    break;
                case 249685347:
                    if (name.equals(decode(14, '\0', 792).intern())) {
                        index = 39;
                        break match;
                    }
                    break;
                case 364523766:
                    if (name.equals(decode(10, '\0', 861).intern())) {
                        int step = branchSeed + 59;
                        branchState = step % 128;
                        int parity = step % 2;
                        index = 42;
                        break match;
                    }
                    break;
                case 505725813:
                    if (name.equals(decode(47, '\u0ffc', 419).intern())) {
                        index = 19;
                        break match;
                    }
                    break;
                case 519301290:
                    if (name.equals(decode(12, '\u9d6e', 769).intern())) {
                        index = 37;
                        break match;
                    }
                    break;
                case 656448129:
                    if (name.equals(decode(15, '\0', 1029).intern())) {
                        index = 51;
                        break match;
                    }
                    break;
                case 732853337:
                    if (name.equals(decode(32, '\uafbd', 373).intern())) {
                        index = 17;
                        break match;
                    }
                    break;
                case 769047372:
                    if (name.equals(decode(12, '\ub7ee', 512).intern())) {
                        int step = branchSeed + 55;
                        branchState = step % 128;
                        int parity = step % 2;
                        index = 22;
                        break match;
                    }
                    break;
                case 799966983:
                    if (name.equals(decode(16, '\0', 357).intern())) {
                        index = 16;
                        break match;
                    }
                    break;
                case 837188928:
                    if (!name.equals(decode(14, '\0', 405).intern())) {
                        break;
                    }
                    index = 18;
                    break match;
                case 961844241:
                    if (name.equals(decode(10, '\ue40a', 334).intern())) {
                        index = 14;
                        break match;
                    }
                    break;
                // The braces scope step and parity to this case, since other cases declare locals
                // with the same names.
                case 1028659025:
                    {
                        if (!name.equals(decode(16, '\u9cdd', 969).intern())) {
                            break;
                        }
                        int step = branchSeed + 39;
                        branchState = step % 128;
                        int parity = step % 2;
                        index = 48;
                        break match;
                    }
                case 1120337766:
                    if (!name.equals(decode(38, '\ucb45', 296).intern())) {
                        break;
                    }
                    index = 13;
                    break match;
                case 1134055712:
                    if (name.equals(decode(12, '\0', 672).intern())) {
                        index = 32;
                        break match;
                    }
                    break;
                case 1145503791:
                    if (name.equals(decode(11, '\0', 781).intern())) {
                        index = 38;
                        break match;
                    }
                    break;
                case 1227008136:
                    if (name.equals(decode(24, '\ue482', 178).intern())) {
                        index = 6;
                        break match;
                    }
                    break;
                case 1253979526:
                    if (name.equals(decode(10, '\0', 245).intern())) {
                        index = 10;
                        break match;
                    }
                    break;
                case 1263558721:
                    if (name.equals(decode(21, '\0', 567).intern())) {
                        int step = branchState + 71;
                        branchSeed = step % 128;
                        if (step % 2 == 0) {
                            index = 52;
                            break match;
                        }
                        index = 27;
                        break match;
                    }
                    break;
                case 1313803981:
                    if (name.equals(decode(51, '\0', 106).intern())) {
                        index = 3;
                        break match;
                    }
                    break;
                case 1542525886:
                    if (name.equals(decode(14, '\0', 622).intern())) {
                        int step = branchSeed + 111;
                        branchState = step % 128;
                        if (step % 2 != 0) {
                            index = 77;
                            break match;
                        }
                        index = 30;
                        break match;
                    }
                    break;
                case 1577541869:
                    if (!name.equals(decode(13, '\0', 529).intern())) {
                        break;
                    }
                    index = 24;
                    break match;
                case 1802360724:
                    if (name.equals(decode(22, '\u4b20', 274).intern())) {
                        index = 12;
                        break match;
                    }
                    break;
                case 1878245935:
                    if (name.equals(decode(13, '\ue00c', 871).intern())) {
                        index = 43;
                        break match;
                    }
                    break;
                case 1955869213:
                    if (name.equals(decode(6, '\0', 239).intern())) {
                        index = 9;
                        break match;
                    }
                    break;
                case 2088596011:
                    if (!name.equals(decode(26, '\u73d0', 919).intern())) {
                        break;
                    }
                    index = 46;
                    break match;
                case 2107609334:
                    if (name.equals(decode(30, '\uc2dd', 733).intern())) {
                        index = 35;
                        break match;
                    }
                    break;
                default:
                    break;
            }
            // Reached only when no key matched. The -1 falls to the default of the second switch
            // and yields null.
            index = -1;
        }
        // Several indexes share a class, so more than one key can resolve to the same type. For
        // example, 16 and 17 both give FullScreenBanner, and 18 and 19 both give
        // FullScreenBanner.FullScreenView.
        switch (index) {
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
            case 3:
                return InterstitialBannerView.class;
            case 4:
                return CustomWebView.class;
            case 5:
            case 6:
                return BaseView.class;
            case 7:
                return ReceivedBanner.class;
            case 8:
                return ReceivedBannerInterface.class;
            case 9:
                return AdType.class;
            case 10:
                return AdSettings.class;
            case 11:
                return BannerStateListener.class;
            case 12:
            case 13:
                return ExpandedBannerActivity.class;
            case 14:
                return BannerView.class;
            case 15:
                return ToasterLayout.class;
            case 16:
            case 17:
                return FullScreenBanner.class;
            case 18:
            case 19:
                return FullScreenBanner.FullScreenView.class;
            case 20:
                return AlertBannerStateListener.class;
            case 21:
                return InterstitialAdListener.class;
            case 22:
                return Interstitial.class;
            case 23:
                return Video.class;
            case 24:
                return RewardedVideo.class;
            case 25:
                return Values.class;
            case 26:
                return AdListenerInterface.class;
            case 27:
                return AdDownloaderInterface.class;
            case 28:
                return ToasterBanner.class;
            case 29:
                {
                    // The class is held in a local so the counter update can run before returning;
                    // the value returned does not depend on it.
                    Class<RewardedVideoListener> listenerClass = RewardedVideoListener.class;
                    int step = branchSeed + 79;
                    branchState = step % 128;
                    int parity = step % 2;
                    return listenerClass;
                }
            case 30:
            case 31:
                return VASTAdActivity.class;
            case 32:
            case 33:
                return BaseActivity.class;
            case 34:
            case 35:
                return VASTView.class;
            case 36:
                return VASTAd.class;
            case 37:
                return SentryClient.class;
            case 38:
                return CompanionAd.class;
            case 39:
                return VASTAdListener.class;
            case 40:
            case 41:
                return VideoPlayerView.class;
            case 42:
                return VideoInterface.VideoState.class;
            case 43:
                return VideoListener.class;
            case 44:
                return VideoInterface.class;
            // Indexes 45 through 51 return this package's wrapper and forwarder classes rather
            // than SDK types.
            case 45:
                return BannerListenerWrapper.class;
            case 46:
                return AlertBannerForwarder.class;
            case 47:
                return InterstitialAdListenerWrapper.class;
            case 48:
                return VastAdListenerWrapper.class;
            case 49:
                return AdListenerWrapper.class;
            case 50:
                return RewardedVideoListenerWrapper.class;
            case 51:
                return VideoListenerWrapper.class;
            // Unknown keys come back as null rather than throwing, so callers must check the
            // result before using it.
            default:
                return null;
        }
    }

    // Counters stepped on every call; their parity picks between equivalent branches.
    private static int decodeCounter = 1;
    private static int cursor0;

    /**
     * On the first call, decodeCounter 1 gives i = 92. cursor0 becomes 92 and the even parity
     * takes the else branch. Then i1 = 92 + 71 = 163, decodeCounter becomes 35, and the odd parity
     * skips the block and returns at the end.
     */
    static long getAdspaceId(AdSettings settings) {
        int i = decodeCounter + 91;
        // Reducing mod 128 keeps both counters within 0..127, so the sums below (at most 127 +
        // 123) stay far from int overflow.
        cursor0 = i % 128;
        long adspaceId;
        // Both branches make the same getAdspaceId call, so the parity decides only the path
        // taken, not the value read.
        if ((i % 2 != 0 ? 27 : 3) != 3) {
            adspaceId = settings.getAdspaceId();
            try {
                ((AdAccessHelper) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            adspaceId = settings.getAdspaceId();
        }
        int i1 = cursor0 + 71;
        decodeCounter = i1 % 128;
        if ((i1 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int i2 = 39 / 0;
                return adspaceId;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return adspaceId;
    }

    static AdType getAdType(ReceivedBanner banner) {
        int i = cursor0 + 119;
        decodeCounter = i % 128;
        AdType adType;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            adType = banner.getAdType();
        } else {
            adType = banner.getAdType();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        int i1 = decodeCounter + 15;
        cursor0 = i1 % 128;
        int i2 = i1 % 2;
        return adType;
    }

    static String getClickUrl(ReceivedBanner banner) {
        int i = cursor0 + 63;
        decodeCounter = i % 128;
        String clickUrl;
        if ((i % 2 == 0 ? 54 : 44) != 54) {
            clickUrl = banner.getClickUrl();
        } else {
            clickUrl = banner.getClickUrl();
            try {
                int i1 = 49 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return clickUrl;
    }

    /**
     * This getter and the setter below let the listener currently on a view be read and replaced
     * with another one.
     */
    static BannerStateListener getBannerStateListener(BaseView view) {
        int i = cursor0 + 79;
        decodeCounter = i % 128;
        BannerStateListener bannerStateListener;
        if ((i % 2 == 0 ? 39 : 17) != 39) {
            bannerStateListener = view.getBannerStateListener();
        } else {
            bannerStateListener = view.getBannerStateListener();
            try {
                ((AdAccessHelper) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return bannerStateListener;
    }

    static void setBannerStateListener(BaseView view, BannerStateListener listener) {
        int i = decodeCounter + 45;
        cursor0 = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            view.setBannerStateListener(listener);
            try {
                int i1 = 91 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            view.setBannerStateListener(listener);
        }
    }

    static AlertBannerStateListener getAlertBannerStateListener(FullScreenBanner banner) {
        int i = cursor0 + 39;
        decodeCounter = i % 128;
        int i1 = i % 2;
        AlertBannerStateListener alertBannerStateListener = banner.getAlertBannerStateListener();
        int i2 = decodeCounter + 57;
        cursor0 = i2 % 128;
        if ((i2 % 2 != 0 ? 36 : 68) != 68) {
            try {
                ((AdAccessHelper) null).superHashCode();
                return alertBannerStateListener;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return alertBannerStateListener;
    }

    static void setAlertBannerStateListener(FullScreenBanner banner, AlertBannerStateListener listener) {
        int i = cursor0 + 79;
        decodeCounter = i % 128;
        int i1 = i % 2;
        banner.setAlertBannerStateListener(listener);
        int i2 = decodeCounter + 81;
        cursor0 = i2 % 128;
        int i3 = i2 % 2;
    }

    static AdSettings getInterstitialAdSettings(Interstitial interstitial) {
        int i = decodeCounter + 35;
        cursor0 = i % 128;
        AdSettings adSettings;
        if ((i % 2 != 0 ? 42 : 58) != 42) {
            adSettings = interstitial.getAdSettings();
        } else {
            adSettings = interstitial.getAdSettings();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return adSettings;
    }

    static AdSettings getVideoAdSettings(Video video) {
        int i = cursor0 + 97;
        decodeCounter = i % 128;
        AdSettings adSettings;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            adSettings = video.getAdSettings();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            adSettings = video.getAdSettings();
        }
        int i1 = cursor0 + 11;
        decodeCounter = i1 % 128;
        if ((i1 % 2 == 0 ? 69 : 74) != 69) {
            return adSettings;
        }
        try {
            ((AdAccessHelper) null).superHashCode();
            return adSettings;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    static AdSettings getRewardedVideoAdSettings(RewardedVideo video) {
        int i = cursor0 + 115;
        decodeCounter = i % 128;
        AdSettings adSettings;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            adSettings = video.getAdSettings();
        } else {
            adSettings = video.getAdSettings();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return adSettings;
    }

    static AdSettings getBannerViewAdSettings(BannerView view) {
        int i = cursor0 + 91;
        decodeCounter = i % 128;
        AdSettings adSettings;
        if ((i % 2 == 0 ? 53 : 27) != 27) {
            adSettings = view.getAdSettings();
            try {
                ((AdAccessHelper) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            adSettings = view.getAdSettings();
        }
        int i1 = decodeCounter + 77;
        cursor0 = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return adSettings;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return adSettings;
    }

    static AdSettings getToasterBannerAdSettings(ToasterBanner banner) {
        int i = cursor0 + 105;
        decodeCounter = i % 128;
        int i1 = i % 2;
        AdSettings adSettings = banner.getAdSettings();
        int i2 = decodeCounter + 43;
        cursor0 = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) != 1) {
            return adSettings;
        }
        try {
            ((AdAccessHelper) null).superHashCode();
            return adSettings;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    static boolean isRewardedVideo(VASTView view) {
        int i = cursor0 + 5;
        decodeCounter = i % 128;
        boolean rewardedVideo;
        if ((i % 2 == 0 ? 11 : 6) != 11) {
            rewardedVideo = view.isRewardedVideo();
        } else {
            rewardedVideo = view.isRewardedVideo();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        int i1 = cursor0 + 47;
        decodeCounter = i1 % 128;
        int i2 = i1 % 2;
        return rewardedVideo;
    }

    static VASTAd getVastAd(VASTView view) {
        int i = decodeCounter + 7;
        cursor0 = i % 128;
        VASTAd vastAd;
        if ((i % 2 != 0 ? 20 : 49) != 20) {
            vastAd = view.getVastAd();
        } else {
            vastAd = view.getVastAd();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return vastAd;
    }

    static String getVideoClickThrough(VASTAd ad) {
        int i = cursor0 + 119;
        decodeCounter = i % 128;
        int i1 = i % 2;
        String videoClickThrough = ad.getVideoClickThrough();
        int i2 = decodeCounter + 123;
        cursor0 = i2 % 128;
        int i3 = i2 % 2;
        return videoClickThrough;
    }

    /**
     * SentryClient.getInstance is static, so this method needs no argument and reads the client
     * the SDK holds.
     */
    static SentryClient getSentryClient() {
        int i = cursor0 + 119;
        decodeCounter = i % 128;
        SentryClient instance;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            instance = SentryClient.getInstance();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            instance = SentryClient.getInstance();
        }
        return instance;
    }

    /**
     * publisherId is read directly as a field, not through a getter.
     */
    static String getPublisherId(SentryClient client) {
        int i = decodeCounter + 115;
        cursor0 = i % 128;
        String publisherId;
        if ((i % 2 != 0 ? 13 : 46) != 13) {
            publisherId = client.publisherId;
        } else {
            publisherId = client.publisherId;
            try {
                ((AdAccessHelper) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        }
        int i1 = decodeCounter + 77;
        cursor0 = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 1) {
            return publisherId;
        }
        try {
            int i2 = 84 / 0;
            return publisherId;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    static void setVastAdListener(VASTView view, VASTAdListener listener) {
        int i = cursor0 + 31;
        decodeCounter = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            view.setVastAdListener(listener);
        } else {
            view.setVastAdListener(listener);
            try {
                int i1 = 20 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        int i1 = decodeCounter + 69;
        cursor0 = i1 % 128;
        if ((i1 % 2 != 0 ? 98 : 11) != 98) {
            return;
        }
        try {
            ((AdAccessHelper) null).superHashCode();
            return;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    static CompanionAd getCompanionAd(VASTAd ad) {
        int i = cursor0 + 5;
        decodeCounter = i % 128;
        CompanionAd companionAd;
        if ((i % 2 == 0 ? 79 : 63) != 63) {
            companionAd = ad.getCompanionAd();
            try {
                ((AdAccessHelper) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            companionAd = ad.getCompanionAd();
        }
        return companionAd;
    }

    static Uri getVideoUrl(VASTAd ad) {
        int i = cursor0 + 3;
        decodeCounter = i % 128;
        int i1 = i % 2;
        Uri videoURL = ad.getVideoURL();
        int i2 = cursor0 + 121;
        decodeCounter = i2 % 128;
        int i3 = i2 % 2;
        return videoURL;
    }

    /**
     * The SDK hands back a Vector, which is returned here through the List interface.
     */
    static List getVideoClickTracking(VASTAd ad) {
        int i = cursor0 + 87;
        decodeCounter = i % 128;
        int i1 = i % 2;
        int i2 = 0;
        Vector videoClickTracking;
        if ((i1 == 0 ? 0 : 1) != 1) {
            videoClickTracking = ad.getVideoClickTracking();
            try {
                ((AdAccessHelper) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            videoClickTracking = ad.getVideoClickTracking();
        }
        int i3 = decodeCounter + 11;
        cursor0 = i3 % 128;
        // i2 is still 0 at this point, so the condition reads the same as the 1 : 0 form used
        // elsewhere.
        if ((i3 % 2 != 0 ? 1 : i2) != 0) {
            try {
                int length = ((Object[]) null).length;
                return videoClickTracking;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return videoClickTracking;
    }

    static List getImpressionTracker(VASTAd ad) {
        int i = decodeCounter + 73;
        cursor0 = i % 128;
        int i1 = i % 2;
        Vector impressionTracker = ad.getImpressionTracker();
        int i2 = decodeCounter + 15;
        cursor0 = i2 % 128;
        int i3 = i2 % 2;
        return impressionTracker;
    }

    static String getCompanionClickThrough(CompanionAd ad) {
        int i = cursor0 + 63;
        decodeCounter = i % 128;
        int i1 = i % 2;
        String companionClickThrough = ad.getCompanionClickThrough();
        int i2 = decodeCounter + 9;
        cursor0 = i2 % 128;
        int i3 = i2 % 2;
        return companionClickThrough;
    }

    static String getStaticResource(CompanionAd ad) {
        int i = decodeCounter + 65;
        cursor0 = i % 128;
        int i1 = i % 2;
        String staticResource = ad.getStaticResource();
        int i2 = decodeCounter + 21;
        cursor0 = i2 % 128;
        int i3 = i2 % 2;
        return staticResource;
    }

    static List getCompanionEvents(CompanionAd ad) {
        int i = cursor0 + 51;
        decodeCounter = i % 128;
        Vector events;
        if ((i % 2 == 0 ? 83 : 5) != 5) {
            events = ad.getEvents();
            try {
                ((AdAccessHelper) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            events = ad.getEvents();
        }
        int i1 = decodeCounter + 89;
        cursor0 = i1 % 128;
        int i2 = i1 % 2;
        return events;
    }

    static String getHtmlResource(CompanionAd ad) {
        int i = cursor0 + 117;
        decodeCounter = i % 128;
        String htmlResource;
        if ((i % 2 == 0 ? 67 : 31) != 67) {
            htmlResource = ad.getHTMLResource();
        } else {
            htmlResource = ad.getHTMLResource();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        int i1 = cursor0 + 3;
        decodeCounter = i1 % 128;
        int i2 = i1 % 2;
        return htmlResource;
    }

    // Maps an encoded state name to its VideoState, or null when it matches none.
    static Enum parseVideoState(String name) {
        int i = cursor0 + 99;
        decodeCounter = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        int i3 = -1;
        l1: {
            l2: {
                l3: {
                    l4: {
                        l5: {
                            l6: {
                                if (i1 == 0) {
                                    // name must be non-null, since String.hashCode throws
                                    // NullPointerException otherwise. The hash only picks a
                                    // candidate, and an equals check confirms it, so a string
                                    // whose hash merely collides is not taken as a state.
                                    int hashCode = name.hashCode();
                                    try {
                                        int length = ((Object[]) null).length;
                                    } catch (Throwable e1) {
                                        throw e1;
                                    }
                                    // Each hash case leaves a labelled block and lands on the
                                    // equals check for its candidate. Default leaves i3 at -1.
                                    switch (hashCode) {
                                        case -2026200673:
                                            break l2;
                                        case -1941992146:
                                            break l4;
                                        case -1166336595:
                                            break l5;
                                        case 66096429:
                                            break l6;
                                        case 108966002:
                                            break;
                                        default:
                                            break l1;
                                    }
                                } else {
                                    switch (name.hashCode()) {
                                        case -2026200673:
                                            break l2;
                                        case -1941992146:
                                            break l4;
                                        case -1166336595:
                                            break l5;
                                        case 66096429:
                                            break l6;
                                        case 108966002:
                                            break;
                                        default:
                                            break l1;
                                    }
                                }
                                // Hash 108966002 lands here, and a confirmed match sets i3 = 1,
                                // mapped to FINISHED.
                                if ((name.equals(decode(8, '\0', 2057).intern()) ? 27 : 73) != 27) {
                                    break l1;
                                }
                                int i4 = cursor0 + 91;
                                decodeCounter = i4 % 128;
                                int i5 = i4 % 2;
                                i3 = 1;
                                break l1;
                            }
                            // Hash 66096429 lands here, and a confirmed match sets i3 = 0, mapped
                            // to EMPTY.
                            if (name.equals(decode(5, '\0', 2052).intern())) {
                                i3 = 0;
                            }
                            break l1;
                        }
                        // Hash -1166336595 lands here, and a confirmed match drops to the i3 = 3
                        // assignment, mapped to STOPPED.
                        if (name.equals(decode(7, '\u625c', 2071).intern())) {
                            break l3;
                        }
                        break l1;
                    }
                    // Hash -1941992146 lands here. A confirmed match with even parity sets i3 = 2,
                    // mapped to PAUSED.
                    if ((name.equals(decode(6, '\0', 2065).intern()) ? 57 : 68) != 57) {
                        break l1;
                    }
                    int i4 = decodeCounter + 7;
                    cursor0 = i4 % 128;
                    if ((i4 % 2 == 0 ? 0 : i2) == 0) {
                        i3 = 2;
                        break l1;
                    }
                }
                i3 = 3;
                break l1;
            }
            // Hash -2026200673 lands here, and a confirmed match sets i3 = 4, mapped to RUNNING.
            if ((name.equals(decode(7, '\0', 2078).intern()) ? 33 : 76) == 33) {
                int i4 = decodeCounter + 89;
                cursor0 = i4 % 128;
                int i5 = i4 % 2;
                i3 = 4;
            }
        }
        // i3 is still -1 when no hash case matched or its equals check failed, and then null is
        // returned.
        switch (i3) {
            case 0:
                return VideoInterface.VideoState.EMPTY;
            case 1:
                return VideoInterface.VideoState.FINISHED;
            case 2:
                {
                    VideoInterface.VideoState state = VideoInterface.VideoState.PAUSED;
                    int i4 = decodeCounter + 39;
                    cursor0 = i4 % 128;
                    int i5 = i4 % 2;
                    return state;
                }
            case 3:
                return VideoInterface.VideoState.STOPPED;
            case 4:
                return VideoInterface.VideoState.RUNNING;
            default:
                return null;
        }
    }

    /**
     * helper supplies the enclosing instance that the inner wrapper class requires. The wrapper is
     * built before the counters move, so its construction does not depend on them.
     */
    static AlertBannerForwarder newAlertBannerStateListenerWrapper(AdAccessHelper helper, AlertBannerStateListener listener, AdConnector tracker) {
        AlertBannerForwarder wrapper = helper.new AlertBannerForwarder(listener, tracker);
        int i = cursor0 + 45;
        decodeCounter = i % 128;
        if ((i % 2 == 0 ? 99 : 50) != 99) {
            return wrapper;
        }
        try {
            ((AdAccessHelper) null).superHashCode();
            return wrapper;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    static AdAccessHelper.BannerListenerWrapper newBannerStateListenerWrapper(AdAccessHelper helper, BannerStateListener listener, AdConnector tracker) {
        // The same pattern applies: the inner class is created on helper, and the counter update
        // that follows leaves the returned wrapper unaffected.
        AdAccessHelper.BannerListenerWrapper wrapper = helper.new BannerListenerWrapper(listener, tracker);
        int i = decodeCounter + 75;
        cursor0 = i % 128;
        int i1 = i % 2;
        return wrapper;
    }

    static InterstitialAdListenerWrapper newInterstitialListenerWrapper(AdAccessHelper helper, InterstitialAdListener listener, AdConnector tracker) {
        InterstitialAdListenerWrapper wrapper = helper.new InterstitialAdListenerWrapper(listener, tracker);
        int i = cursor0 + 117;
        decodeCounter = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i1 = 90 / 0;
                return wrapper;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return wrapper;
    }

    static VastAdListenerWrapper newVastAdListenerWrapper(AdAccessHelper helper, VASTAdListener listener, AdConnector tracker) {
        VastAdListenerWrapper wrapper = helper.new VastAdListenerWrapper(listener, tracker);
        int i = cursor0 + 43;
        decodeCounter = i % 128;
        int i1 = i % 2;
        return wrapper;
    }

    static AdListenerWrapper newAdListenerWrapper(AdAccessHelper helper, AdListenerInterface listener, AdConnector tracker) {
        AdListenerWrapper wrapper = helper.new AdListenerWrapper(listener, tracker);
        int i = decodeCounter + 81;
        cursor0 = i % 128;
        int i1 = i % 2;
        return wrapper;
    }

    private static int cursor5;
    private static char[] alphabet;
    private static long seed;

    static RewardedVideoListenerWrapper createRewardedVideoListenerWrapper(AdAccessHelper helper, RewardedVideoListener listener, AdConnector handler) {
        RewardedVideoListenerWrapper wrapper = helper.new RewardedVideoListenerWrapper(listener, handler);
        decodeCounter = (cursor5 + 99) % 128;
        if (decodeCounter % 2 == 0) {
            // deliberately throws ArithmeticException
            int trap = 97 / 0;
        }
        return wrapper;
    }

    static VideoListenerWrapper createVideoListenerWrapper(AdAccessHelper helper, VideoListener listener, AdConnector handler) {
        VideoListenerWrapper wrapper = helper.new VideoListenerWrapper(listener, handler);
        cursor5 = (decodeCounter + 45) % 128;
        if (cursor5 % 2 != 0) {
            // deliberately throws ArithmeticException
            int trap = 56 / 0;
        }
        return wrapper;
    }

    static VideoInterfaceWrapper createVideoInterfaceWrapper(AdAccessHelper helper, VideoInterface video, AdConnector handler) {
        VideoInterfaceWrapper wrapper = helper.new VideoInterfaceWrapper(video, handler);
        decodeCounter = (cursor5 + 79) % 128;
        return wrapper;
    }
    
    // XOR-decodes a slice of the alphabet table
    private static String decodeString7(int length, char key, int offset) {
        char[] chars = new char[length];
        cursor5 = (decodeCounter + 9) % 128;
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (alphabet[offset + i] ^ (i * seed) ^ key);
            decodeCounter = (cursor5 + 17) % 128;
        }
        return new String(chars);
    }
    
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    
    final class VideoInterfaceWrapper implements VideoInterface, Supplier {
        private static int opCounter = 1;
        private static char charKey;
        private static int opIndex;
        private static int xorKey;
        private static long longKey = 3446735493449182848L;

        private AdAccessHelper outerInstance = AdAccessHelper.this;
        private VideoInterface wrappedVideo;
        private AdConnector dispatcher;

        VideoInterfaceWrapper(VideoInterface video, AdConnector handler) {
            wrappedVideo = video;
            dispatcher = handler;
        }

        @Override
        public final void start() {
            opCounter = (opIndex + 41) % 128;
            outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u0000', 0, "").intern());
            if (wrappedVideo != null) {
                opIndex = (opCounter + 107) % 128;
                if (opIndex % 2 != 0) {
                    wrappedVideo.start();
                    // deliberately throws NullPointerException
                    ((VideoInterfaceWrapper) null).superHashCode();
                } else {
                    wrappedVideo.start();
                }
                opIndex = (opCounter + 81) % 128;
            }
        }

        @Override
        public final void stop() {
            opIndex = (opCounter + 107) % 128;
            outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u55a1', 269986689, "").intern());
            if (wrappedVideo != null) {
                opCounter = (opIndex + 57) % 128;
                wrappedVideo.stop();
            }
        }

        @Override
        public final void pause() {
            opIndex = (opCounter + 13) % 128;
            if (opIndex % 2 == 0) {
                outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u0000', 0, "").intern());
                if (wrappedVideo != null) {
                    wrappedVideo.pause();
                }
            }
            else {
                outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u0000', 0, "").intern());
                if (wrappedVideo != null) {
                    wrappedVideo.pause();
                }
            }
            opIndex = (opCounter + 25) % 128;
        }

        @Override
        public final VideoInterface.VideoState getState() {
            opIndex = (opCounter + 83) % 128;
            if (opIndex % 2 != 0) {
                outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u0000', -1834952348, "").intern(), new Object[1]);
                if (wrappedVideo == null) {
                    return null;
                }
            } else {
                outerInstance.dispatchEvent(this, dispatcher, decryptText("", "", '\u0000', -1834952348, "").intern());
                if (wrappedVideo == null) {
                    return null;
                }
            }
            VideoInterface.VideoState state = wrappedVideo.getState();
            opIndex = (opCounter + 65) % 128;
            if (opIndex % 2 != 0) {
                // deliberately throws NullPointerException
                ((VideoInterfaceWrapper) null).superHashCode();
            }
            return state;
        }

        @Override
        public final Object getValue() {
            opCounter = (opIndex + 81) % 128;
            Object result = wrappedVideo;
            opIndex = (opCounter + 81) % 128;
            return result;
        }

        // keystream decryption of an obfuscated string
        private static String decryptText(String cipherText, String keySeed, char keyMask, int counterOffset, String counterSeed) {
            char[] counterChars = null;
            if (counterSeed != null) {
                opCounter = (opIndex + 43) % 128;
                if (opCounter % 2 == 0) {
                    counterChars = counterSeed.toCharArray();
                    // deliberately throws NullPointerException
                    ((VideoInterfaceWrapper) null).superHashCode();
                }
                else {
                    counterChars = counterSeed.toCharArray();
                }
            }
            char[] source = null;
            if (keySeed != null) {
                opIndex = (opCounter + 41) % 128;
                source = keySeed.toCharArray();
            }
            char[] input = cipherText != null ? cipherText.toCharArray() : null;
            char[] constant = source.clone();
            char[] counter = counterChars.clone();
            constant[0] = (char)(keyMask ^ (int)constant[0]);
            counter[2] += (char)counterOffset;
            int length = input.length;
            final char[] array = new char[length];
            opCounter = (opIndex + 47) % 128;
            for (int i = 0; i < length; ++i) {
                KeyStream.advance(constant, counter, i);
                array[i] = (char)(input[i] ^ constant[(i + 3) % 4] ^ longKey ^ xorKey ^ charKey);
                opCounter = (opIndex + 27) % 128;
            }
            return new String(array);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
    
    class VideoListenerWrapper implements VideoListener, Supplier {
        private static int opCounter = 1;
        private static int opIndex;
        private static int xorKey;
        static {
            xorKey = 114;
        }
        
        private AdAccessHelper outerInstance = AdAccessHelper.this;
        private VideoListener wrappedListener;
        private AdConnector dispatcher;

        VideoListenerWrapper(VideoListener listener, AdConnector handler) {
            wrappedListener = listener;
            dispatcher = handler;
        }
        
        @Override
        public void onVideoPrepared(final VideoInterface videoInterface) throws StartingVideoFailed {
            opCounter = (opIndex + 75) % 128;
            if (opCounter % 2 != 0) {
                this.outerInstance.dispatchEvent(this, this.dispatcher, decryptAndShuffle("", 215, 29, 10, true).intern(), videoInterface);
                if (this.wrappedListener != null) {
                    this.wrappedListener.onVideoPrepared(videoInterface);
                }
            }
            else {
                String event = decryptAndShuffle("", 8608, 83, 55, false).intern();
                // deliberately throws ArrayIndexOutOfBoundsException
                Object[] args = new Object[0];
                args[0] = videoInterface;
                this.outerInstance.dispatchEvent(this, this.dispatcher, event, args);
                if (this.wrappedListener != null) {
                    this.wrappedListener.onVideoPrepared(videoInterface);
                }
            }
            opCounter = (opIndex + 107) % 128;
        }
        
        @Override
        public void onVideoFinished(final VideoInterface videoInterface) {
            opCounter = (opIndex + 73) % 128;
            this.outerInstance.dispatchEvent(this, this.dispatcher, decryptAndShuffle("", 214, 29, 21, true).intern(), videoInterface);
            if (this.wrappedListener != null) {
                opIndex = (opCounter + 101) % 128;
                if (opIndex % 2 != 0) {
                    this.wrappedListener.onVideoFinished(videoInterface);
                    // deliberately throws NullPointerException
                    ((VideoListenerWrapper) null).superHashCode();
                } else {
                    this.wrappedListener.onVideoFinished(videoInterface);
                }
                opCounter = (opIndex + 77) % 128;
            }
        }

        @Override
        public final Object getValue() {
            opIndex = (opCounter + 5) % 128;
            VideoListener listener = wrappedListener;
            opCounter = (opIndex + 1) % 128;
            if (opCounter % 2 == 0) {
                // deliberately throws ArithmeticException
                int trap = 94 / 0;
                return listener;
            }
            return listener;
        }

        // shifts, rotates and optionally reverses an obfuscated string
        private static String decryptAndShuffle(String encoded, int shift, int length, int rotation, boolean reverse) {
            char[] array;
            if (encoded != null) {
                array = encoded.toCharArray();
            }
            else {
                array = null;
            }
            char[] shifted = new char[length];
            for (int i = 0; i < length; ++i) {
                shifted[i] = (char)(array[i] + shift);
                shifted[i] -= (char)AdAccessHelper.VideoListenerWrapper.xorKey;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                System.arraycopy(copy, 0, shifted, length - rotation, rotation);
                System.arraycopy(copy, rotation, shifted, 0, length - rotation);
                opIndex = (opCounter + 69) % 128;
            }
            Object o = shifted;
            if (reverse) {
                final char[] reversed = new char[length];
                for (int j = 0; j < length; j++) {
                    opIndex = (opCounter + 125) % 128;
                    reversed[j] = shifted[length - 1 - j];
                }
                o = reversed;
            }
            return new String((char[])o);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private static int obfuscationState;
    private static long obfuscationKey;

    /**
     * Reports each VAST ad event to the owner, then forwards it to the wrapped listener.
     */
    class VastAdListenerWrapper implements
    VASTAdListener, Supplier{

        private static int counterA = 1;
        private static int stringKey = 188;
        private static int counterB;
        private AdAccessHelper owner = AdAccessHelper.this;
        private VASTAdListener theListener;
        private AdConnector event;

        VastAdListenerWrapper(VASTAdListener theListener,
                AdConnector event) {
            this.theListener = theListener;
            this.event = event;
        }

        @Override
        public void onReadyToShow() {
            int step = counterA + 15;
            counterB = step % 128;
            owner.dispatchEvent(this, this.event,
                    shiftDecode("", 284, 28, 14, true).intern());
            if (this.theListener != null) {
                step = counterA + 15;
                counterB = step % 128;
                this.theListener.onReadyToShow();
            }

        }

        @Override
        public void onWillShow() {
            int step = counterA + 113;
            counterB = step % 128;
            owner.dispatchEvent(this, this.event,
                    shiftDecode("", 284, 25, 17, true).intern());
            if (this.theListener != null) {
                step = counterB + 43;
                counterA = step % 128;
                this.theListener.onWillShow();
                if (step % 2 == 0) {
                    ((VastAdListenerWrapper) null).superHashCode();
                }
            }
            step = counterA + 39;
            counterB = step % 128;
            if (step % 2 != 0) {
                ((VastAdListenerWrapper) null).superHashCode();
            }

        }

        @Override
        public void onWillOpenLandingPage() {
            owner.dispatchEvent(this, this.event,
                    shiftDecode("", 284, 36, 1, false).intern());
            if (this.theListener != null) {
                int step = counterB + 121;
                counterA = step % 128;
                this.theListener.onWillOpenLandingPage();
                step = counterA + 55;
                counterB = step % 128;
            }
            int step = counterA + 61;
            counterB = step % 128;
            if (step % 2 != 0) {
                int failure = 77 / 0;
            }

        }

        @Override
        public void onWillClose() {
            owner.dispatchEvent(this, this.event,
                    shiftDecode("", 284, 26, 5, false).intern());
            if (this.theListener != null) {
                int step = counterB + 83;
                counterA = step % 128;
                this.theListener.onWillClose();
                step = counterA + 103;
                counterB = step % 128;
            }

        }

        @Override
        public void onFailedToLoadAd() {
            int step = counterA + 63;
            counterB = step % 128;
            owner.dispatchEvent(this, this.event,
                    shiftDecode("", 281, 31, 14, true).intern());
            if (this.theListener != null) {
                this.theListener.onFailedToLoadAd();
            }
            step = counterA + 119;
            counterB = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }

        }

        @Override
        public final Object getValue() {
            int step = counterA + 67;
            counterB = step % 128;
            VASTAdListener listener = theListener;
            step = counterB + 119;
            counterA = step % 128;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return listener;
        }

        // Shifts each char by the offset, rotates the result and optionally reverses it.
        private static String shiftDecode(String encoded, int offset, int length, int rotation, boolean reverse) {
            int step = counterB + 57;
            counterA = step % 128;
            if (step % 2 == 0) {
                int failure = 7 / 0;
            }
            char[] source = null;
            if (encoded != null) {
                source = encoded.toCharArray();
                step = counterB + 113;
                counterA = step % 128;
            }
            char[] shifted = new char[length];
            for (int index = 0; index < length; index++) {
                step = counterB + 85;
                counterA = step % 128;
                shifted[index] = (char) (source[index] + offset);
                shifted[index] -= stringKey;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, shifted, split, rotation);
                System.arraycopy(copy, rotation, shifted, 0, split);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = shifted[length - index - 1];
                }
            } else {
                result = shifted;
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }

    }


    /**
     * Reports each interstitial ad event to the owner, then forwards it to the wrapped listener.
     */
    class InterstitialAdListenerWrapper implements
    InterstitialAdListener, Supplier{

        private static short[] keyShorts;
        private static int counterA = 1;
        private static int counterB;
        private static byte[] keyBytes = {};
        private static int charOffset = 2056199586;
        private static int lengthOffset = 70;
        private static int indexOffset = -1436375355;
        private AdAccessHelper owner = AdAccessHelper.this;
        private InterstitialAdListener theListener;
        private AdConnector event;

        InterstitialAdListenerWrapper(InterstitialAdListener theListener,
                AdConnector event) {
            this.theListener = theListener;
            this.event = event;
        }

        @Override
        public void onReadyToShow() {
            int step = counterA + 9;
            counterB = step % 128;
            if (step % 2 != 0) {
                owner.dispatchEvent(this, this.event,
                        xorDecode(1436375355, 35, (short) 16, (byte) 84, -2056199513).intern());
            } else {
                owner.dispatchEvent(this, this.event,
                        xorDecode(1436375355, -34, (short) 96, (byte) -23, -2056199513).intern());
            }
            if (this.theListener == null) {
                return;
            }
            this.theListener.onReadyToShow();
            step = counterB + 123;
            counterA = step % 128;

        }

        @Override
        public void onWillShow() {
            int step = counterB + 49;
            counterA = step % 128;
            if (step % 2 != 0) {
                owner.dispatchEvent(this, this.event,
                        xorDecode(1436375390, -37, (short) 32, (byte) 91, -2056199513).intern());
            } else {
                owner.dispatchEvent(this, this.event,
                        xorDecode(1436375390, 10, (short) 75, (byte) 85, -2056199513).intern());
            }
            if (this.theListener != null) {
                this.theListener.onWillShow();
                step = counterA + 95;
                counterB = step % 128;
            }
            step = counterB + 23;
            counterA = step % 128;
            if (step % 2 == 0) {
                ((InterstitialAdListenerWrapper) null).superHashCode();
            }

        }

        @Override
        public void onWillOpenLandingPage() {
            int step = counterA + 109;
            counterB = step % 128;
            owner.dispatchEvent(this, this.event,
                    xorDecode(1436375422, -26, (short) 81, (byte) 120, -2056199513).intern());
            if (this.theListener != null) {
                this.theListener.onWillOpenLandingPage();
            }
            step = counterB + 37;
            counterA = step % 128;
            if (step % 2 == 0) {
                ((InterstitialAdListenerWrapper) null).superHashCode();
            }

        }

        @Override
        public void onWillClose() {
            int step = counterB + 83;
            counterA = step % 128;
            owner.dispatchEvent(this, this.event,
                    xorDecode(1436375465, -36, (short) 90, (byte) -5, -2056199513).intern());
            if (this.theListener != null) {
                this.theListener.onWillClose();
            }
            step = counterA + 65;
            counterB = step % 128;

        }

        @Override
        public void onFailedToLoadAd() {
            int step = counterB + 121;
            counterA = step % 128;
            owner.dispatchEvent(this, this.event,
                    xorDecode(1436375498, -31, (short) 76, (byte) 116, -2056199513).intern());
            if (this.theListener != null) {
                step = counterB + 123;
                counterA = step % 128;
                this.theListener.onFailedToLoadAd();
                if (step % 2 == 0) {
                    int failure = 61 / 0;
                }
                step = counterB + 17;
                counterA = step % 128;
            }

        }

        @Override
        public final Object getValue() {
            int step = counterA + 25;
            counterB = step % 128;
            InterstitialAdListener listener = theListener;
            step = counterA + 81;
            counterB = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return listener;
        }

        // Builds a string by walking the key table backwards and accumulating masked, xor-ed deltas.
        private static String xorDecode(int start, int lengthDelta, short mask, byte xorKey, int charSeed) {
            StringBuilder builder = new StringBuilder();
            int length = lengthDelta + lengthOffset;
            boolean fromTable = false;
            if (length == -1) {
                int step = counterB + 9;
                counterA = step % 128;
                fromTable = step % 2 != 0;
            }
            if (fromTable) {
                int step = counterB + 79;
                counterA = step % 128;
                if (keyBytes != null) {
                    length = (byte) (keyBytes[indexOffset + start] + lengthOffset);
                } else {
                    length = (short) (keyShorts[indexOffset + start] + lengthOffset);
                }
            }
            if (length > 0) {
                int position = start + length - 2 + indexOffset;
                int extra = 0;
                if (fromTable) {
                    int step = counterA + 45;
                    counterB = step % 128;
                    extra = 1;
                }
                position += extra;
                char current = (char) (charSeed + charOffset);
                builder.append(current);
                for (int index = 1; index < length; index++) {
                    if (keyBytes != null) {
                        current += (byte) (keyBytes[position] + mask) ^ xorKey;
                    } else {
                        current += (short) (keyShorts[position] + mask) ^ xorKey;
                    }
                    position--;
                    builder.append(current);
                }
            }
            String result = builder.toString();
            int step = counterB + 47;
            counterA = step % 128;
            if (step % 2 == 0) {
                int failure = ((Object[]) null).length;
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }

    }

    private static int stateCounter;
    private static char[] charArray;
    private static long stringKey;

    class AlertBannerForwarder implements AlertBannerStateListener, Supplier
    {
        // Opaque-predicate state shared by the methods below and the string decoder.
        private static int flowCounter;
        private static int flowToggle = 1;
        private static int keysLen = 216;
        private static char[] keys = {};
        private static boolean useChars = true;
        private static boolean useBytes = true;
        private AdAccessHelper adapter = AdAccessHelper.this;
        private AlertBannerStateListener listener;
        private AdConnector connector;

        AlertBannerForwarder(AlertBannerStateListener listener, AdConnector connector)
        {
            this.listener = listener;
            this.connector = connector;
        }

        @Override
        public void onWillLeaveActivity()
        {
            int step = flowCounter + 81;
            flowToggle = step % 128;
            int temp = step % 2;
            String decoded = decode(null, 127, null, "").intern();
            adapter.dispatchEvent(this, connector, decoded);
            if (listener != null)
            {
                step = flowToggle + 51;
                flowCounter = step % 128;
                temp = step % 2;
                if (temp != 0)
                {
                    listener.onWillLeaveActivity();
                    int a = 93 / 0;
                }
                else
                    listener.onWillLeaveActivity();
            }
        }

        @Override
        public void onWillCancelAlert()
        {
            int step = flowCounter + 15;
            flowToggle = step % 128;
            int temp = step % 2;
            String decoded = decode(null, 127, null, "").intern();
            adapter.dispatchEvent(this, connector, decoded);
            if (listener != null)
            {
                listener.onWillCancelAlert();
                step = flowCounter + 39;
                flowToggle = step % 128;
                temp = step % 2;
            }
        }

        @Override
        public void onWillShowBanner()
        {
            String decoded = decode(null, 127, null, "").intern();
            adapter.dispatchEvent(this, connector, decoded);
            if (listener != null)
            {
                int step = flowCounter + 31;
                flowToggle = step % 128;
                int temp = step % 2;
                if (temp != 0)
                    listener.onWillShowBanner();
                else
                {
                    listener.onWillShowBanner();
                    ((AlertBannerForwarder) null).superHashCode();
                }
                step = flowToggle + 37;
                flowCounter = step % 128;
                temp = step % 2;
            }
        }

        @Override
        public final Object getValue()
        {
            int step = flowCounter + 119;
            flowToggle = step % 128;
            int temp = step % 2;
            AlertBannerStateListener ret;
            if (temp != 0)
            {
                ret = listener;
            }
            else
            {
                ret = listener;
                int a = ((Object[]) null).length;
            }
            step = flowToggle + 13;
            flowCounter = step % 128;
            temp = step % 2;
            if (temp != 0)
            {
                int a = ((Object[]) null).length;
                return ret;
            }
            return ret;
        }

        // Decodes an obfuscated string constant through the lookup table.
        private static String decode(String inp, int rotator, int[] digits, String passwd)
        {
            int step = flowToggle + 27;
            flowCounter = step % 128;
            int temp = step % 2;
            int index = 0;
            byte[] passwdArray = null;
            char[] inpArray;
            if (temp != 0) {
                int a = 66 / 0;
                if (passwd != null) {
                    try {
                        passwdArray = passwd.getBytes( "" );
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            } else if (passwd != null) {
                try {
                    passwdArray = passwd.getBytes( "" );
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            
            inpArray = inp != null ? inp.toCharArray() : null;
            char[] key = keys;
            int offset = keysLen;
            if ( useBytes )
            {
                int length = passwdArray.length;
                char[] outp = new char[length];
                int i = 0;
                while (i < length)
                {
                    outp[i] = ((char) (key[passwdArray[length - 1 - i] + rotator] - offset));
                    i++;
                    step = flowCounter + 55;
                    flowToggle = step % 128;
                    temp = step % 2;
                }
                String res = new String(outp);
                return res;
            }
            if ( useChars )
            {
                int len = inpArray.length;
                char[] out = new char[len];
                for (; index < len; index++)
                {
                    out[index] = ((char) (key[inpArray[len - 1 - index] - rotator] - offset));
                }
                String res = new String(out);
                return res;
            }
            int len = digits.length;
            char[] out = new char[len];
            while (index < len)
            {
                step = flowToggle + 87;
                flowCounter = step % 128;
                if (step % 2 != 0) {
                    out[index] = ((char) (key[digits[len * 1 - index] >>> rotator] * offset));
                    index += 89;
                    continue;
                }
                out[index] = ((char) (key[digits[len - 1 - index] - rotator] - offset));
                index++;
            }
            String res = new String(out);
            return res;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class BannerListenerWrapper implements BannerStateListener, Supplier {
        // Opaque-predicate state shared by the methods below and the string decoder.
        private static int flowToggle = 1;
        private static int flowCounter;
        private static int keysLen = 54;
        
        private AdAccessHelper adapter = AdAccessHelper.this;
        private BannerStateListener listener;
        private AdConnector connector;

        BannerListenerWrapper(BannerStateListener listener, AdConnector connector) {
            this.listener = listener;
            this.connector = connector;
        }

        @Override
        public void onWillOpenLandingPage(BaseView view) {
            String decoded = decode("", 154, 41, 6, true).intern();
            adapter.dispatchEvent(this, connector, decoded, view);
            if (listener != null) {
                int step = flowCounter + 29;
                flowToggle = step % 128;
                int temp = step % 2;
                listener.onWillOpenLandingPage(view);
                step = flowToggle + 93;
                flowCounter = step % 128;
                temp = step % 2;
            }
        }

        @Override
        public void onWillCloseLandingPage(BaseView view) {
            int step = flowCounter + 21;
            flowToggle = step % 128;
            int temp = step % 2;
            if (temp != 0) {
                String decoded = decode("", 154, 42, 3, true).intern();
                adapter.dispatchEvent(this, connector, decoded, view);
                if (listener == null)
                    return;
            } else {
                String decoded = decode("", 7669, 120, 2, true).intern();
                adapter.dispatchEvent(this, connector, decoded, view);
                temp = listener != null ? 27 : 54;
                if (temp == 54)
                    return;
            }
            listener.onWillCloseLandingPage(view);
            step = flowToggle + 59;
            flowCounter = step % 128;
            temp = step % 2;
        }

        @Override
        public final Object getValue() {
            int step = flowToggle + 67;
            flowCounter = step % 128;
            BannerStateListener ret;
            int temp = step % 2;
            if (temp != 1) {
                ret = listener;
            } else {
                ret = listener;
                int a = ((Object[]) null).length;
            }
            return ret;
        }

        // Decodes an obfuscated string constant: shift, rotate, optionally reverse.
        private static String decode(String paramString, int random, int len, int rot, boolean reverse) {
            int step = flowToggle + 53;
            flowCounter = step % 128;
            int temp = step % 2;
            char[] c = null;
            if (temp != 1) {
                if (paramString != null) {
                    c = paramString.toCharArray();
                }
            } else {
                int a = ((Object[]) null).length;
                if (paramString != null) {
                    c = paramString.toCharArray();
                }
            }
            char[] shifted = new char[len];
            step = flowCounter + 79;
            flowToggle = step % 128;
            temp = step % 2;
            for (int j = 0; !(j >= len); j++) {
                shifted[j] = ((char)(c[j] + random));
                shifted[j] -= keysLen;
            }
            if (rot > 0) {
                step = flowToggle + 125;
                flowCounter = step % 128;
                temp = step % 2;
                char[] tmp = new char[len];
                System.arraycopy(shifted, 0, tmp, 0, len);
                System.arraycopy(tmp, 0, shifted, len - rot, rot);
                System.arraycopy(tmp, rot, shifted, 0, len - rot);
            }
            char[] hack;
            if (reverse)
            {
                step = flowToggle + 55;
                flowCounter = step % 128;
                temp = step % 2;
                hack = new char[len];
                int a = 0;
                while (a < len) {
                    hack[a] = shifted[len - a - 1];
                    a++;
                }
            }
            else
            {
                hack = shifted;
            }
            
            return new String(hack);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    // Decodes nothing on purpose: the table's data is hidden, so its slice comes back as it is.
    private static String decode(int length, char key, int offset) {
        return new String(charTable, offset, length);
    }

    static VASTAdListener getVastAdListener(VASTView view) {
        return view.getVastAdListener();
    }

    static RewardedVideoListener getRewardedVideoListener(VASTView view) {
        return view.getRewardedVideoListener();
    }

    static boolean setRewardedVideoListener(VASTView view, RewardedVideoListener listener) {
        return view.setRewardedVideoListener(listener);
    }

    /**
     * Forwards each ad that a banner receives to the wrapped listener. No event name exists for it, so it is not
     * reported.
     */
    class AdListenerWrapper implements AdListenerInterface, Supplier {
        private final AdListenerInterface listener;

        AdListenerWrapper(AdListenerInterface listener, AdConnector context) {
            this.listener = listener;
        }

        @Override
        public void onReceiveAd(AdDownloaderInterface sender, ReceivedBannerInterface banner) {
            if (listener != null) {
                listener.onReceiveAd(sender, banner);
            }
        }

        @Override
        public final Object getValue() {
            return listener;
        }
    }

    /**
     * Reports the VAST events to the connector under VastAdListenerWrapper's names, then forwards every event to the
     * wrapped listener. The rewarded-video events have no name and are only forwarded.
     */
    class RewardedVideoListenerWrapper implements RewardedVideoListener, Supplier {
        private final RewardedVideoListener listener;
        private final AdConnector context;

        RewardedVideoListenerWrapper(RewardedVideoListener listener, AdConnector context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onReadyToShow() {
            dispatchEvent(this, context, VastAdListenerWrapper.shiftDecode("", 284, 28, 14, true).intern());
            if (listener != null) {
                listener.onReadyToShow();
            }
        }

        @Override
        public void onWillShow() {
            dispatchEvent(this, context, VastAdListenerWrapper.shiftDecode("", 284, 25, 17, true).intern());
            if (listener != null) {
                listener.onWillShow();
            }
        }

        @Override
        public void onWillOpenLandingPage() {
            dispatchEvent(this, context, VastAdListenerWrapper.shiftDecode("", 284, 36, 1, false).intern());
            if (listener != null) {
                listener.onWillOpenLandingPage();
            }
        }

        @Override
        public void onWillClose() {
            dispatchEvent(this, context, VastAdListenerWrapper.shiftDecode("", 284, 26, 5, false).intern());
            if (listener != null) {
                listener.onWillClose();
            }
        }

        @Override
        public void onFailedToLoadAd() {
            dispatchEvent(this, context, VastAdListenerWrapper.shiftDecode("", 281, 31, 14, true).intern());
            if (listener != null) {
                listener.onFailedToLoadAd();
            }
        }

        @Override
        public void onRewardedVideoStarted() {
            if (listener != null) {
                listener.onRewardedVideoStarted();
            }
        }

        @Override
        public void onFirstQuartileCompleted() {
            if (listener != null) {
                listener.onFirstQuartileCompleted();
            }
        }

        @Override
        public void onSecondQuartileCompleted() {
            if (listener != null) {
                listener.onSecondQuartileCompleted();
            }
        }

        @Override
        public void onThirdQuartileCompleted() {
            if (listener != null) {
                listener.onThirdQuartileCompleted();
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
            }
        }

        @Override
        public final Object getValue() {
            return listener;
        }
    }
}
