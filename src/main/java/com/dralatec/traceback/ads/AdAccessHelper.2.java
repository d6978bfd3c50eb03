package com.dralatec.traceback.ads;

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

/**
 * Adapter that hands the base class the ad SDK classes and version string it asks for, resolving
 * each class from a string key.
 */
public final class AdAccessHelper extends AdapterBase {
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
     * Both branches obtain the value from toEnum with the same key, so the key alone decides which
     * constant comes back.
     */
    static Enum enumOf(String key) {
        int step = branchSeed + 59;
        branchState = step % 128;
        Enum value;
        if (step % 2 == 0) {
            value = toEnum(key);
        } else {
            value = toEnum(key);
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
    public AdAccessHelper(String packageName, IAgent parent){
        super(packageName, parent);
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
}
