/*
 * Lets the agent reach Audience Network SDK types and calls through string keys, and places
 * reporting wrappers between the SDK and the app's ad listeners. loadClass maps a requested name
 * to a class. createHandlers maps a requested name to a small handler that reads its positional
 * arguments and then queries an SDK object, builds a wrapper, or installs one with setAdListener.
 * Each wrapper is an inner class bound to this bridge: on an SDK callback it first calls
 * bridge.dispatchEvent with its AdConnector and an event name, then passes the call on to the
 * listener it wraps, if there is one. Lookup names and event names are held encoded and rebuilt at
 * run time by a decode helper in each class.
 */
package com.dralatec.traceback.ads;

import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.DisplayAdController;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.settings.AdSdkVersion;
import com.facebook.ads.internal.view.component.CircularProgressView;
import com.dralatec.traceback.IAgent;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Exposes Facebook Audience Network classes to the agent and wraps its ad listeners
 * so that each callback is reported before being forwarded.
 */
public final class FacebookAdsBridge extends AdapterBase {
    /**
     * Shared source for decode(int, char, int); the static block fills it once and it is only read
     * afterwards.
     */
    private static char[] encodedChars;
    /**
     * Factor that decode multiplies by each character's position, so equal encoded characters at
     * different positions give different output.
     */
    private static long charKey;

    static {
        // Any failure here, such as an encoding error or too few bytes, is rethrown unchanged; the
        // class then fails to initialise and no bridge can be built.
        try {
            // 826 is exactly the size the decode calls need: the highest range read starts at 792
            // and spans 34 chars.
            char[] chars = new char[826];
            // asCharBuffer reads the bytes two at a time in the buffer's default big-endian order,
            // so the byte source must hold at least 1652 bytes.
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 826);
            encodedChars = chars;
            charKey = -718473045185197532L;
        } catch (Throwable t) {
            // rethrow never returns; the throw in front only lets the compiler see the block as
            // ending here.
            throw rethrow(t);
        }
    }

    /**
     * Both arguments go straight to AdapterBase; the inner wrapper classes later reach this
     * instance through FacebookAdsBridge.this.
     */
    public FacebookAdsBridge(String adapterClassPrefix, IAgent agent) {
        super(adapterClassPrefix, agent);
    }

    // Resolves the classes the agent asks for by their encoded names.
    @Override
    final Class loadClass(String name) {
        // Each test decodes and interns its name anew, then compares with equals; the checks run
        // top to bottom, so the first match wins and the cost grows with a name's position in the
        // list.
        if (name.equals(decode(2, '\ub8e8', 0).intern())) {
            return Ad.class;
        }
        if (name.equals(decode(9, '\0', 2).intern())) {
            return AdAdapter.class;
        }
        if (name.equals(decode(7, '\u1d27', 11).intern())) {
            return AdError.class;
        }
        if (name.equals(decode(10, '\0', 18).intern())) {
            return AdListener.class;
        }
        if (name.equals(decode(6, '\0', 28).intern())) {
            return AdView.class;
        }
        // A second name also resolves to AdView, so names and classes are not one-to-one.
        if (name.equals(decode(23, '\u37b9', 34).intern())) {
            return AdView.class;
        }
        if (name.equals(decode(15, '\0', 57).intern())) {
            return AdPlacementType.class;
        }
        if (name.equals(decode(19, '\0', 72).intern())) {
            return DisplayAdController.class;
        }
        if (name.equals(decode(22, '\0', 91).intern())) {
            return InterstitialAdListener.class;
        }
        if (name.equals(decode(14, '\0', 113).intern())) {
            return InterstitialAd.class;
        }
        if (name.equals(decode(23, '\u8dfc', 127).intern())) {
            return RewardedVideoAdListener.class;
        }
        if (name.equals(decode(15, '\uf985', 150).intern())) {
            return RewardedVideoAd.class;
        }
        if (name.equals(decode(23, '\u6000', 165).intern())) {
            return AudienceNetworkActivity.class;
        }
        // As with AdView above, a second name resolves to AudienceNetworkActivity.
        if (name.equals(decode(40, '\0', 188).intern())) {
            return AudienceNetworkActivity.class;
        }
        if (name.equals(decode(20, '\0', 228).intern())) {
            return DynamicLoaderFactory.class;
        }
        if (name.equals(decode(12, '\0', 248).intern())) {
            return NativeAdBase.class;
        }
        if (name.equals(decode(14, '\u7616', 260).intern())) {
            return NativeBannerAd.class;
        }
        if (name.equals(decode(8, '\u042a', 274).intern())) {
            return NativeAd.class;
        }
        if (name.equals(decode(12, '\uefc9', 282).intern())) {
            return NativeAdView.class;
        }
        if (name.equals(decode(16, '\0', 294).intern())) {
            return NativeAdListener.class;
        }
        if (name.equals(decode(20, '\0', 310).intern())) {
            return CircularProgressView.class;
        }
        // From here the names resolve to this file's own wrapper classes, and finally to
        // LocalBroadcastManager.
        if (name.equals(decode(12, '\u6819', 330).intern())) {
            return AdListenerForwarder.class;
        }
        if (name.equals(decode(24, '\0', 342).intern())) {
            return InterstitialAdForwarder.class;
        }
        if (name.equals(decode(18, '\uad34', 366).intern())) {
            return NativeAdForwarder.class;
        }
        if (name.equals(decode(21, '\0', 384).intern())) {
            return ViewReferenceMap.class;
        }
        if (name.equals(decode(25, '\0', 405).intern())) {
            return RewardedVideoForwarder.class;
        }
        if (name.equals(decode(21, '\u74bc', 430).intern())) {
            return LocalBroadcastManager.class;
        }

        // Unknown names fall through to null, so callers must treat null as not found rather than
        // as an error.
        return null;
    }

    /**
     * Builds a fresh map on each call. Handlers take their inputs by position from args, and the
     * wrapper-building ones bind the AdConnector they receive into the new wrapper.
     */
    @Override
    final Map<String, AdapterBase.MethodHandler> createHandlers() {
        final Map<String, AdapterBase.MethodHandler> handlers = new HashMap<>();

        handlers.put(decode(24, '\u45e4', 451).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                // args[0] must be an AdView here, unlike the next handler, which accepts any Ad; a
                // wrong type fails with ClassCastException.
                return ((AdView) args.get(0)).getPlacementId();
            }
        });
        handlers.put(decode(20, '\u3a49', 475).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                return ((Ad) args.get(0)).getPlacementId();
            }
        });
        handlers.put(decode(18, '\u70ae', 495).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                // Only builds the wrapper; it takes effect once the handler below installs it with
                // setAdListener. args[0] may be null, in which case the wrapper only reports
                // events.
                return new AdListenerForwarder((AdListener) args.get(0), response);
            }
        });
        handlers.put(decode(13, '\u8e7c', 513).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                ((AdView) args.get(0)).setAdListener((AdListenerForwarder) args.get(1));
                // args[1] must be a wrapper made by the handler above, because the cast is to
                // AdListenerForwarder rather than to AdListener; null is returned since the call
                // yields nothing.
                return null;
            }
        });
        handlers.put(decode(37, '\u7daf', 526).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                // Ignores args and the connector and returns a constant name decoded from chars
                // 784 to 791.
                return decode(8, '\0', 784).intern();
            }
        });
        handlers.put(decode(42, '\u6778', 563).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                // Same pattern, using chars 792 to 825, the last range in encodedChars.
                return decode(34, '\u9c3b', 792).intern();
            }
        });
        handlers.put(decode(30, '\0', 605).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                // Interstitial counterpart of the banner wrapper above; the next handler installs
                // it on an InterstitialAd.
                return new InterstitialAdForwarder((InterstitialAdListener) args.get(0), response);
            }
        });
        handlers.put(decode(24, '\0', 635).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                ((InterstitialAd) args.get(0)).setAdListener((InterstitialAdForwarder) args.get(1));
                return null;
            }
        });
        handlers.put(decode(16, '\0', 659).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                // Needs no arguments; the loader comes from a static SDK call.
                return DynamicLoaderFactory.getDynamicLoader();
            }
        });
        handlers.put(decode(16, '\ubddd', 675).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                // args[0] must be an AdAdapter; the result is the SDK's own AdPlacementType value.
                return ((AdAdapter) args.get(0)).getPlacementType();
            }
        });
        handlers.put(decode(24, '\0', 691).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                // args[0] is the app's NativeAdListener and may be null; the wrapper then only
                // reports.
                return new NativeAdForwarder((NativeAdListener) args.get(0), response);
            }
        });

        handlers.put(decode(27, '\u9bd6', 715).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                // The unchecked cast accepts any WeakHashMap; the new map starts with its entries
                // and reports each later put through the connector.
                return new ViewReferenceMap((WeakHashMap<View, WeakReference<Object>>) args.get(0), response);
            }
        });
        handlers.put(decode(31, '\0', 742).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector response) {
                // args[0] is the app's RewardedVideoAdListener; completed and closed events are
                // reported without an Ad.
                return new RewardedVideoForwarder((RewardedVideoAdListener) args.get(0), response);
            }
        });

        return handlers;
    }

    @Override
    public final String getSdkVersion() {
        try {
            // Reads the first String field of AdSdkVersion reflectively; get(null) treats it as a
            // static field.
            return (String) getAgent().getFirstFieldOfType(AdSdkVersion.class,
                    String.class).get(null);
        } catch (Throwable ex) {
            // Retry once, then fall back to the SDK's BuildConfig
            try {
                // The same read is repeated once; a second failure moves on to the BuildConfig
                // lookup.
                return (String) getAgent().getFirstFieldOfType(AdSdkVersion.class,
                        String.class).get(null);
            } catch (Throwable innerExc) {
                try {
                    // Asks the agent for a String on the SDK's BuildConfig class, chosen by a
                    // decoded name.
                    return getAgent().getFirstString(BuildConfig.class,
                            decode(11, '\ud028', 773).intern());
                } catch (Throwable ex2) {
                    // null means all three attempts failed, so callers must allow for an unknown
                    // version.
                    return null;
                }
            }
        }
    }

    // Decodes an obfuscated string from encodedChars.
    private static String decode(int length, char key, int offset) {
        // The output length equals the length argument, and encodedChars[offset] to
        // encodedChars[offset + length - 1] are read, so offset + length must not exceed 826.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // For i = 0 the product is 0, so chars[0] = encodedChars[offset] ^ key; from i = 1 on,
            // the low 16 bits of i * charKey also mix in. With key '\0', only the position term
            // remains.
            chars[i] = (char) (encodedChars[offset + i] ^ i * charKey ^ key);
        }
        return new String(chars);
    }

    /**
     * Throws any Throwable without declaring it: T is erased, so the cast is unchecked and checked
     * exceptions pass through as they are.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

/**
 * Wraps a banner-style AdListener, and the agent reaches the wrapped listener through getValue.
 * Reporting comes before forwarding, so the agent sees each event before app code runs, and still
 * sees it when no app listener was given.
 */
class AdListenerForwarder implements AdListener, Supplier {
    private static long decodeKey = -4381098857760702624L;
    private FacebookAdsBridge bridge;

    private AdListener listener;
    private AdConnector responseHandler;

    AdListenerForwarder(AdListener forwardTo, AdConnector responseHandler) {
        // Captures the enclosing bridge, so instances can only be made from a FacebookAdsBridge,
        // as the handlers do.
        bridge = FacebookAdsBridge.this;
        listener = forwardTo;
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // onError also passes the AdError, making it the only callback here with two payloads.
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad, error);
        if (listener != null) {
            listener.onError(ad, error);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onLoggingImpression(ad);
        }
    }

    @Override
    public final Object getValue() {
        // The raw app listener, which may be null.
        return listener;
    }

    /**
     * StringCipher undoes a first layer. The first four chars it returns act as a rolling key for
     * the rest and are then dropped, so n chars from it give a string of n - 4.
     */
    private static String decode(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = StringCipher.decode(decodeKey, chars);
        for (int i = 4; i < decoded.length; i++) {
            // For example, i = 5 mixes in decoded[1] and 1 * decodeKey, and i = 8 mixes in
            // decoded[0] and 4 * decodeKey.
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * decodeKey);
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}

/**
 * Same report-then-forward pattern for interstitial ads, with displayed and dismissed callbacks
 * added.
 */
class InterstitialAdForwarder implements InterstitialAdListener, Supplier {
    private static long decodeKey = -4025433145176544085L;
    private FacebookAdsBridge bridge;

    private InterstitialAdListener listener;
    private AdConnector responseHandler;

    InterstitialAdForwarder(InterstitialAdListener forwardTo, AdConnector responseHandler) {
        bridge = FacebookAdsBridge.this;
        listener = forwardTo;
        this.responseHandler = responseHandler;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onInterstitialDisplayed(ad);
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onInterstitialDismissed(ad);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad, error);
        if (listener != null) {
            listener.onError(ad, error);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onLoggingImpression(ad);
        }
    }

    @Override
    public final Object getValue() {
        InterstitialAdListener ret;
        ret = listener;

        return ret;
    }

    private static String decode(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The first char is a seed rather than output, so the result has one char fewer than the
        // input.
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            // For example, input char 2 becomes chars[2] ^ 2 * seed ^ decodeKey, keeping the low
            // 16 bits.
            decoded[i - 1] = (char) (chars[i] ^ i * seed ^ decodeKey);
        }
        return new String(decoded);
    }
}

/**
 * Same report-then-forward pattern for native ads, with onMediaDownloaded added.
 */
class NativeAdForwarder implements NativeAdListener, Supplier {
    /**
     * These four chars form the key handed unchanged to CharCipher.decrypt for every pair.
     */
    private static char key0 = '\ud287';
    private static char key1 = '\u9b57';
    private static char key2 = '\ud394';
    private static char key3 = '\u7f9d';
    private FacebookAdsBridge bridge;

    private NativeAdListener listener;
    private AdConnector responseHandler;

    NativeAdForwarder(NativeAdListener forwardTo, AdConnector responseHandler) {
        bridge = FacebookAdsBridge.this;
        listener = forwardTo;
        this.responseHandler = responseHandler;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onMediaDownloaded(ad);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad, error);
        if (listener != null) {
            listener.onError(ad, error);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode("").intern(), ad);
        if (listener != null) {
            listener.onLoggingImpression(ad);
        }
    }

    @Override
    public final Object getValue() {
        return listener;
    }

    // Decodes two characters at a time; the first decoded character holds the length.
    private static String decode(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = new char[chars.length];
        char[] pair = new char[2];
        // Each pass reads chars[i + 1], so the input length must be even.
        for (int i = 0; i < chars.length; i += 2) {
            pair[0] = chars[i];
            pair[1] = chars[i + 1];
            CharCipher.decrypt(pair, key0, key1, key2, key3);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        char length = decoded[0];
        // If decoded[0] is 3, for example, the result is decoded[1] to decoded[3] and any later
        // chars are padding; the stored length must not exceed chars.length - 1.
        return new String(decoded, 1, length);
    }
}

/**
 * Stands in for a map from views to weakly held objects so that each put is reported. getValue
 * returns the map itself, since it has no separate wrapped listener.
 */
class ViewReferenceMap extends WeakHashMap implements Supplier {
    /**
     * decode uses byteData whenever it is non-null and falls back to shortData only otherwise.
     */
    private static short[] shortData;
    private static byte[] byteData = {};
    /**
     * charBase, lengthBase and indexBase are added to decode's arguments before use.
     */
    private static int charBase = -1851792035;
    private static int lengthBase = 3;
    private static int indexBase = -1137996620;
    private FacebookAdsBridge bridge;

    private AdConnector responseHandler;

    public ViewReferenceMap(final WeakHashMap<View, WeakReference<Object>> weakHashMapView,
                            final AdConnector responseHandler) {
        // Starts with all entries of the given map.
        super(weakHashMapView);

        this.bridge = FacebookAdsBridge.this;
        this.responseHandler = responseHandler;
    }

    @Override
    public Object put(final Object key, final Object value) {
        final View keyView = (View) key;
        final WeakReference valWeakRef = (WeakReference) value;
        // The event carries the view and its weak reference and is sent before the map changes.
        bridge.dispatchEvent(this, responseHandler,
                decode(1137996620, 20, (short) 14, (byte) 0, 1851792113).intern(), keyView, valWeakRef);

        // Returns the previous value for this view, or null, as Map.put requires.
        final WeakReference returnRef = (WeakReference) super.put(keyView, valWeakRef);

        return returnRef;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    private static String decode(int offset, int length, short delta, byte mask, int firstChar) {
        StringBuilder dest = new StringBuilder();
        // The call in put passes length 20, so count is 20 + 3 = 23 characters.
        int count = length + lengthBase;
        // Only a length argument of -4 makes count -1 and switches to reading the length from the
        // data.
        boolean lengthFromData = count == -1;

        // A count of -1 means the length is read from the data itself
        if (lengthFromData) {
            if (byteData != null) {
                count = (byte) (byteData[indexBase + offset] + lengthBase);
            } else {
                count = (short) (shortData[indexBase + offset] + lengthBase);
            }
        }

        // A count of zero or less yields an empty string.
        if (count > 0) {
            // For the call in put, offset and indexBase cancel to 0 and count is 23, so reading
            // starts at index 21 and steps down by one per char.
            int index = offset + count - 2 + indexBase + (lengthFromData ? 1 : 0);
            // Later chars each add a masked delta to the previous one, so the string is built as a
            // running sum.
            char current = (char) (firstChar + charBase);
            dest.append(current);
            for (int i = 1; i < count; i++) {
                if (byteData != null) {
                    current += (byte) (byteData[index--] + delta) ^ mask;
                } else {
                    current += (short) (shortData[index--] + delta) ^ mask;
                }
                dest.append(current);
            }
        }

        return dest.toString();
    }
}

/**
 * Same report-then-forward pattern for rewarded video, with completed and closed callbacks added.
 */
class RewardedVideoForwarder implements RewardedVideoAdListener, Supplier {
    private static int[] cipherKey = {};
    private FacebookAdsBridge bridge;

    private RewardedVideoAdListener listener;
    private AdConnector responseHandler;

    RewardedVideoForwarder(RewardedVideoAdListener forwardTo, AdConnector responseHandler) {
        bridge = FacebookAdsBridge.this;

        listener = forwardTo;
        this.responseHandler = responseHandler;
    }

    @Override
    public void onRewardedVideoCompleted() {
        // This callback carries no Ad, so only the event name is reported.
        bridge.dispatchEvent(this, responseHandler, decode(new int[]{}, 48).intern());
        if (listener != null) {
            listener.onRewardedVideoCompleted();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        bridge.dispatchEvent(this, responseHandler, decode(new int[]{}, 31).intern(), ad, error);
        if (listener != null) {
            listener.onError(ad, error);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode(new int[]{}, 34).intern(), ad);
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode(new int[]{}, 35).intern(), ad);
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        bridge.dispatchEvent(this, responseHandler, decode(new int[]{}, 43).intern(), ad);
        if (listener != null) {
            listener.onLoggingImpression(ad);
        }
    }

    @Override
    public void onRewardedVideoClosed() {
        // Like completion, closing carries no Ad, so only the name is sent.
        bridge.dispatchEvent(this, responseHandler, decode(new int[]{}, 45).intern());
        if (listener != null) {
            listener.onRewardedVideoClosed();
        }
    }

    @Override
    public final Object getValue() {
        return listener;
    }

    // Each int holds two characters; blocks of four characters are deciphered together.
    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        char[] decoded = new char[data.length << 1];
        // Cloning keeps the shared cipherKey unchanged even if cipherBlock alters the array it is
        // given.
        int[] key = cipherKey.clone();
        // Each pair of ints makes one four-char block, so data must have an even length.
        for (int i = 0; i < data.length; i += 2) {
            // The high 16 bits of each int give the first char of its pair and the low 16 bits the
            // second.
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            XteaCipher.cipherBlock(block, key, false);
            int position = i << 1;
            decoded[position] = block[0];
            decoded[position + 1] = block[1];
            decoded[position + 2] = block[2];
            decoded[position + 3] = block[3];
        }
        // length trims the block-padded output; for example, four ints give eight chars, and a
        // length of 5 keeps the first five.
        return new String(decoded, 0, length);
    }
}
}
