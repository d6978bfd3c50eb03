/*
 * Connects an IAgent, through AdapterBase, to the InMobi SDK. loadClass turns string keys into
 * InMobi classes, and createHandlers returns named handlers that read an SDK token, wrap
 * interstitial and banner listeners, and turn strings into InMobi enum constants. Every key
 * compared or registered here is built at runtime by decodeString from a character table filled by
 * the static initializer, so that initializer must finish before any lookup works. The two inner
 * listener classes report each InMobi callback to the adapter's dispatchEvent first and only then
 * forward it to the wrapped listener. The static counters tick and cursor3 are rewritten across
 * almost every method, each time with a sum taken modulo 128.
 */
package com.dralatec.traceback.ads;

import com.inmobi.ads.AdContainer;
import com.inmobi.ads.AdUnit;
import com.inmobi.ads.InMobiAdRequest;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.NativeRecyclerViewAdapter;
import com.inmobi.ads.NativeVideoView;
import com.inmobi.ads.ViewableAd;
import com.inmobi.rendering.InMobiAdActivity;
import com.inmobi.sdk.InMobiSdk;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the InMobi SDK: maps class keys to InMobi classes and wraps InMobi ad listeners.
 */
public final class InMobiAdapter extends AdapterBase {
    // counters driving the control-flow obfuscation
    private static int tick = 1;
    /**
     * Partner of tick. Every write stores a sum modulo 128, and both counters start non-negative,
     * so each stays in 0..127. Some branches below test the parity of the freshly computed sum, so
     * the path taken depends on earlier calls.
     */
    private static int cursor3;
    /**
     * Table of 643 chars that decodeString slices. The largest slice, offset 619 with length 24,
     * ends exactly at 643, so any new key must keep offset plus length at or below the table size.
     */
    private static char[] encodedChars;
    /**
     * Per-position key for decodeString. It is multiplied by the character index, so position 0 is
     * masked only by the caller's mask, and only the low 16 bits of each long product survive the
     * cast to char.
     */
    private static long xorKey;

    static {
        // Two bytes form each char in big-endian order, the ByteBuffer default, so filling 643
        // chars needs 1286 source bytes. With fewer bytes, get throws BufferUnderflowException.
        try {
            char[] chars = new char[643];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 643);
            encodedChars = chars;
            xorKey = 3604075961025654549L;
        } catch (Throwable error) {
            // The original throwable is rethrown without wrapping. Because this happens in a
            // static initializer, the class fails to initialise and every later use of it fails as
            // well.
            throw sneakyThrow(error);
        }
    }

    /**
     * Called by the first handler that createHandlers registers. It returns whatever fetchSdkToken
     * produced, null included, while advancing the shared counters before and after the fetch.
     */
    static String readSdkToken() {
        int next = tick + 41;
        cursor3 = next % 128;
        String token = fetchSdkToken();
        next = tick + 83;
        cursor3 = next % 128;
        if (next % 2 == 0) {
            return token;
        }
        int trap = 90 / 0;
        return token;
    }

    /**
     * Both arguments go to AdapterBase unchanged. All per-instance state lives in the base class
     * and in the listener wrappers created later.
     */
    public InMobiAdapter(String sdkID, IAgent agent) {
        super(sdkID, agent);
    }

    /**
     * Uses a two-stage lookup. The hash picks a case, then equals against the decoded key confirms
     * the match, so a different string with the same hash still falls through with index -1. A
     * null className throws NullPointerException from hashCode, and an unmatched key returns null.
     */
    @Override
    final Class loadClass(String className) {
        int next = cursor3 + 1;
        tick = next % 128;
        int hashCode = className.hashCode();
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // Minus one marks "no key matched" and reaches the default branch of the second switch,
        // which returns null.
        int index = -1;
        switch (hashCode) {
            case -2044438337:
                if (className.equals(decodeString(19, '\0', 150).intern())) {
                    next = tick + 15;
                    cursor3 = next % 128;
                    index = 7;
                }
                break;
            case -1769689844:
                if (className.equals(decodeString(9, '\0', 260).intern())) {
                    index = 14;
                }
                break;
            case -1716191362:
                if (className.equals(decodeString(11, '\ue013', 139).intern())) {
                    index = 6;
                }
                break;
            case -1405271692:
                if (className.equals(decodeString(25, '\ucd6b', 300).intern())) {
                    index = 18;
                }
                break;
            case -1062227179:
                if (className.equals(decodeString(37, '\0', 16).intern())) {
                    next = tick + 105;
                    cursor3 = next % 128;
                    index = 1;
                }
                break;
            case -808014786:
                if (className.equals(decodeString(15, '\0', 269).intern())) {
                    index = 15;
                }
                break;
            case -595852006:
                if (className.equals(decodeString(12, '\0', 191).intern())) {
                    index = 10;
                }
                break;
            case -560158238:
                if (className.equals(decodeString(18, '\0', 53).intern())) {
                    index = 2;
                }
                break;
            case -541364416:
                if (className.equals(decodeString(16, '\uc585', 0).intern())) {
                    index = 0;
                }
                break;
            case -235933147:
                if (className.equals(decodeString(12, '\0', 127).intern())) {
                    index = 5;
                }
                break;
            case -204096109:
                if (className.equals(decodeString(41, '\0', 71).intern())) {
                    index = 3;
                }
                break;
            case -93733047:
                if (className.equals(decodeString(15, '\0', 112).intern())) {
                    index = 4;
                }
                break;
            case -32161126:
                if (className.equals(decodeString(18, '\0', 219).intern())) {
                    next = cursor3 + 117;
                    tick = next % 128;
                    index = next % 2 == 0 ? 15 : 12;
                }
                break;
            case 99044255:
                if (className.equals(decodeString(13, '\0', 169).intern())) {
                    index = 8;
                }
                break;
            case 515339810:
                if (className.equals(decodeString(10, '\ub8db', 284).intern())) {
                    index = 16;
                }
                break;
            case 1505622627:
                if (className.equals(decodeString(16, '\u8c70', 203).intern())) {
                    index = 11;
                }
                break;
            case 1719861807:
                if (className.equals(decodeString(23, '\ud642', 237).intern())) {
                    index = 13;
                }
                break;
            case 1955888231:
                if (className.equals(decodeString(6, '\0', 294).intern())) {
                    next = cursor3 + 47;
                    tick = next % 128;
                    index = 17;
                }
                break;
            case 2035398868:
                if (className.equals(decodeString(9, '\u14e9', 182).intern())) {
                    index = 9;
                }
                break;
            default:
                break;
        }
        // Several indices share a result. Indices 0 and 1 both give
        // com.inmobi.rendering.InMobiAdActivity, and 2 and 3 give the com.inmobi.ads.rendering
        // class of the same simple name. So two different keys resolve to each activity class.
        switch (index) {
            case 0:
            case 1:
                return InMobiAdActivity.class;
            case 2:
            case 3:
                return com.inmobi.ads.rendering.InMobiAdActivity.class;
            case 4:
                return NativeVideoView.class;
            case 5:
                return AdUnit.AdMarkupType.class;
            case 6:
                return AdContainer.class;
            // The braces scope the local so the counter update can run after the class is chosen
            // but before it is returned. The same pattern appears in case 8.
            case 7: {
                Class type = AdContainer.RenderingProperties.class;
                next = tick + 37;
                cursor3 = next % 128;
                return type;
            }
            case 8: {
                Class type = AdContainer.RenderingProperties.PlacementType.class;
                next = tick + 69;
                cursor3 = next % 128;
                return type;
            }
            case 9:
                return AdContainer.EventType.class;
            case 10:
                return InMobiBanner.class;
            case 11:
                return InMobiBanner.BannerAdListener.class;
            case 12:
                return InMobiInterstitial.class;
            case 13:
                return InMobiInterstitial.InterstitialAdListener2.class;
            case 14:
                return InMobiSdk.class;
            case 15:
                return InMobiAdRequest.class;
            case 16:
                return ViewableAd.class;
            case 17:
                return AdUnit.class;
            case 18:
                return NativeRecyclerViewAdapter.class;
            default:
                return null;
        }
    }

    /**
     * Returns InMobiSdk.getVersion() as reported by the linked SDK. Only the shared counters
     * change around the call.
     */
    @Override
    public final String getSdkVersion() {
        int next = tick + 27;
        cursor3 = next % 128;
        String version = InMobiSdk.getVersion();
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return version;
    }

    /**
     * Builds a new map on every call, registering seven handlers under decoded names. Each handler
     * reads its arguments by position and casts them: an empty list throws
     * IndexOutOfBoundsException, and a wrongly typed first element throws ClassCastException.
     */
    @Override
    final Map<String, MethodHandler> createHandlers() {
        Map<String, MethodHandler> handlers = new HashMap<>();
        // Captured so the anonymous handlers can create inner-class wrappers bound to this adapter
        // through adapter.new. The wrappers' outer field then points here.
        final InMobiAdapter adapter = this;
        handlers.put(decodeString(12, '\u6330', 325).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector context) {
                return InMobiAdapter.readSdkToken();
            }
        });
        handlers.put(decodeString(30, '\0', 337).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector context) {
                // A null first argument casts without error and yields a wrapper with no listener.
                // The wrapper's null checks then make it only dispatch events.
                return InMobiAdapter.wrapInterstitialListener(adapter, (InMobiInterstitial.InterstitialAdListener2) args.get(0), context);
            }
        });
        handlers.put(decodeString(24, '\0', 367).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector context) {
                return InMobiAdapter.wrapBannerListener(adapter, (InMobiBanner.BannerAdListener) args.get(0), context);
            }
        });
        handlers.put(decodeString(20, '\0', 391).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector context) {
                return InMobiAdapter.placementTypeOf((String) args.get(0));
            }
        });
        handlers.put(decodeString(19, '\0', 411).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector context) {
                return InMobiAdapter.markupTypeOf((String) args.get(0));
            }
        });
        handlers.put(decodeString(12, '\0', 430).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector context) {
                return InMobiAdapter.dataModelOf((AdContainer) args.get(0));
            }
        });
        handlers.put(decodeString(17, '\u3201', 442).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector context) {
                return InMobiAdapter.creativeTypeOf((String) args.get(0));
            }
        });
        int next = tick + 125;
        cursor3 = next % 128;
        return handlers;
    }

    /**
     * Tries sources in a fixed order. First comes a.a.d(), returned only when it is non-null. If
     * d() is null or missing (NoSuchMethodError), a.a.e() is used, even if it returns null. Any
     * other Throwable from that block, such as a missing class, moves on to hw.e(), and if that
     * throws too, hx.f(). Only an exception from hx.f() reaches the caller.
     */
    private static String fetchSdkToken() {
        try {
            String token;
            try {
                token = com.inmobi.commons.a.a.d();
                if (token != null) {
                    int next = tick + 43;
                    cursor3 = next % 128;
                    // token is already a String, so toString returns the same object.
                    return token.toString();
                }
            } catch (NoSuchMethodError error) {
                // fall back to e()
            }
            // Reached both when d() returned null and when d() does not exist. Its result is
            // returned without a null check.
            token = com.inmobi.commons.a.a.e();
            int next = tick + 105;
            cursor3 = next % 128;
            return token;
        } catch (Throwable error) {
            try {
                return com.inmobi.hw.e();
            } catch (Throwable fallbackError) {
                return com.inmobi.hx.f();
            }
        }
    }

    /**
     * Creates the wrapper as an inner instance of the given adapter rather than of this, so events
     * dispatch through that adapter's dispatchEvent.
     */
    static InterstitialListener wrapInterstitialListener(InMobiAdapter adapter, InMobiInterstitial.InterstitialAdListener2 listener, AdConnector context) {
        InterstitialListener wrapper = adapter.new InterstitialListener(listener, context);
        int next = cursor3 + 67;
        tick = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return wrapper;
    }

    /**
     * Same construction as wrapInterstitialListener, for banner listeners.
     */
    static BannerListener wrapBannerListener(InMobiAdapter adapter, InMobiBanner.BannerAdListener listener, AdConnector context) {
        BannerListener wrapper = adapter.new BannerListener(listener, context);
        int next = tick + 59;
        cursor3 = next % 128;
        if (next % 2 != 0) {
            ((InMobiAdapter) null).superHashCode();
        }
        return wrapper;
    }

    /**
     * Hash check, then an equals check against a decoded key. Of the two accepted strings, one
     * gives PLACEMENT_TYPE_INLINE and the other PLACEMENT_TYPE_FULLSCREEN. Any other string gives
     * null, and a null string throws NullPointerException.
     */
    static Enum placementTypeOf(String placementType) {
        int next = tick + 111;
        cursor3 = next % 128;
        int hashCode = placementType.hashCode();
        if (next % 2 != 0) {
            ((InMobiAdapter) null).superHashCode();
        }
        int index = -1;
        if (hashCode == -1097819034) {
            if (placementType.equals(decodeString(25, '\ud902', 480).intern())) {
                next = cursor3 + 53;
                tick = next % 128;
                index = 1;
            }
        } else if (hashCode == 1554700484) {
            if (placementType.equals(decodeString(21, '\0', 459).intern())) {
                index = 0;
            }
        }
        switch (index) {
            case 0:
                return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE;
            case 1:
                return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_FULLSCREEN;
            default:
                return null;
        }
    }

    /**
     * Maps three decoded keys to the HTML, JSON and UNKNOWN markup constants. An unmatched string
     * returns null, which differs from AD_MARKUP_TYPE_UNKNOWN, so callers must handle both.
     */
    static Enum markupTypeOf(String markupType) {
        int next = tick + 55;
        cursor3 = next % 128;
        int hashCode = markupType.hashCode();
        if (next % 2 != 0) {
            ((InMobiAdapter) null).superHashCode();
        }
        int index = -1;
        if (hashCode == 556003820) {
            if (markupType.equals(decodeString(23, '\0', 505).intern())) {
                next = tick + 1;
                cursor3 = next % 128;
                index = 0;
            }
        } else if (hashCode == 556062505) {
            if (markupType.equals(decodeString(23, '\uc32f', 528).intern())) {
                next = tick + 63;
                cursor3 = next % 128;
                index = 1;
            }
        } else if (hashCode == 1382961856) {
            if (markupType.equals(decodeString(22, '\ue5b5', 551).intern())) {
                next = tick + 31;
                cursor3 = next % 128;
                index = 2;
            }
        }
        switch (index) {
            case 0:
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_HTML;
            case 1:
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_JSON;
            case 2: {
                AdUnit.AdMarkupType type = AdUnit.AdMarkupType.AD_MARKUP_TYPE_UNKNOWN;
                next = tick + 121;
                cursor3 = next % 128;
                if (next % 2 != 0) {
                    int trap = 1 / 0;
                }
                return type;
            }
            default:
                return null;
        }
    }

    /**
     * Returns the container's data model as Object, without a cast, so the caller decides its
     * type. A null container throws NullPointerException.
     */
    static Object dataModelOf(AdContainer container) {
        int next = tick + 27;
        cursor3 = next % 128;
        Object data = container.getDataModel();
        if (next % 2 != 0) {
            int trap = 94 / 0;
        }
        next = tick + 109;
        cursor3 = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return data;
    }

    /**
     * Maps three decoded keys to UNSUPPORTED_OR_UNKNOWN, VIDEO and DISPLAY. Any other string
     * returns null rather than the unsupported constant, and a null string throws
     * NullPointerException.
     */
    static Enum creativeTypeOf(String creativeType) {
        int next = tick + 113;
        cursor3 = next % 128;
        int hashCode = creativeType.hashCode();
        if (next % 2 != 0) {
            ((InMobiAdapter) null).superHashCode();
        }
        int index = -1;
        if (hashCode == -2102692847) {
            if (creativeType.equals(decodeString(24, '\u6c00', 619).intern())) {
                next = cursor3 + 17;
                tick = next % 128;
                index = 2;
            }
        } else if (hashCode == -1357644918) {
            if (creativeType.equals(decodeString(22, '\u9978', 597).intern())) {
                next = cursor3 + 101;
                tick = next % 128;
                index = 1;
            }
        } else if (hashCode == 235669401) {
            if (creativeType.equals(decodeString(24, '\0', 573).intern())) {
                next = cursor3 + 39;
                tick = next % 128;
                index = 0;
            }
        }
        switch (index) {
            case 0:
                return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN;
            case 1: {
                AdUnit.AdCreativeType type = AdUnit.AdCreativeType.AD_CREATIVE_TYPE_VIDEO;
                next = cursor3 + 29;
                tick = next % 128;
                return type;
            }
            case 2:
                return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_DISPLAY;
            default:
                return null;
        }
    }

    /** Decodes a string from the encoded character table. */
    private static String decodeString(int length, char mask, int offset) {
        int next = cursor3 + 73;
        tick = next % 128;
        char[] out = new char[length];
        next = tick + 91;
        cursor3 = next % 128;
        // Reads encodedChars[offset] through encodedChars[offset + length - 1]. A slice that runs
        // past the table end throws ArrayIndexOutOfBoundsException, and length 0 returns an empty
        // string.
        for (int i = 0; i < length; i++) {
            // By operator precedence this is char XOR (i * xorKey) XOR mask. For i = 0 the product
            // is 0, so the first char is just table[offset] ^ mask. Later positions mix in the low
            // 16 bits of i * xorKey.
            out[i] = (char) (int) (encodedChars[offset + i] ^ i * xorKey ^ mask);
            next = cursor3 + 119;
            tick = next % 128;
        }
        return new String(out);
    }

    /**
     * T is erased, so the cast is unchecked and the throwable leaves as it is, with no
     * checked-exception declaration needed by callers. The RuntimeException return type only lets
     * callers write throw sneakyThrow(e), because the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Wraps an interstitial listener, possibly null. Every callback first reports an event name
     * and its arguments to outer.dispatchEvent, together with this wrapper and the stored context.
     * It then forwards the call unchanged to the wrapped listener when there is one. Through
     * Supplier, getValue hands back the wrapped listener. The class has its own counters, table
     * and key, separate from the adapter's.
     */
    final class InterstitialListener implements InMobiInterstitial.InterstitialAdListener2, Supplier {
        private static int tick = 1;
        private static int cursor;
        private static char[] encodedChars = {};
        private static long xorKey = 6805187591163720395L;
        /**
         * Bound at construction to the enclosing adapter, the one used in adapter.new by
         * wrapInterstitialListener.
         */
        private InMobiAdapter outer = InMobiAdapter.this;
        /**
         * May be null. Each callback checks it before forwarding, so a null listener still lets
         * events reach dispatchEvent.
         */
        private InMobiInterstitial.InterstitialAdListener2 listener;
        /**
         * Passed through untouched to every dispatchEvent call from this wrapper.
         */
        private AdConnector context;

        InterstitialListener(InMobiInterstitial.InterstitialAdListener2 listener, AdConnector context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public final void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
            int next = tick + 25;
            cursor = next % 128;
            // Dispatching comes before forwarding, so the agent sees the failure and its status
            // even if the wrapped listener throws afterwards.
            outer.dispatchEvent(this, context, decodeString(38, '\0', 0).intern(), interstitial, status);
            if (listener != null) {
                listener.onAdLoadFailed(interstitial, status);
                next = cursor + 63;
                tick = next % 128;
            }
            next = cursor + 5;
            tick = next % 128;
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }

        @Override
        public final void onAdReceived(InMobiInterstitial interstitial) {
            int next = tick + 109;
            cursor = next % 128;
            // Event name first, then the callback's own arguments as varargs. Every dispatch in
            // this class follows that shape.
            outer.dispatchEvent(this, context, decodeString(36, '\u3242', 38).intern(), interstitial);
            if (listener != null) {
                listener.onAdReceived(interstitial);
                next = tick + 93;
                cursor = next % 128;
            }
        }

        @Override
        public final void onAdLoadSucceeded(InMobiInterstitial interstitial) {
            int next = cursor + 121;
            tick = next % 128;
            if (next % 2 == 0) {
                String event = decodeString(59, '\0', 93).intern();
                Object[] args = new Object[1];
                args[1] = interstitial;
                outer.dispatchEvent(this, context, event, args);
            } else {
                // The interstitial is the only trailing argument, so dispatchEvent receives a
                // one-element varargs array.
                outer.dispatchEvent(this, context, decodeString(41, '\0', 74).intern(), interstitial);
            }
            if (listener != null) {
                next = cursor + 41;
                tick = next % 128;
                listener.onAdLoadSucceeded(interstitial);
                if (next % 2 == 0) {
                    ((InterstitialListener) null).superHashCode();
                }
            }
            next = tick + 121;
            cursor = next % 128;
            if (next % 2 != 0) {
                ((InterstitialListener) null).superHashCode();
            }
        }

        @Override
        public final void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> parameters) {
            int next = tick + 1;
            cursor = next % 128;
            if (next % 2 != 0) {
                String event = decodeString(79, '\uf759', 65).intern();
                Object[] args = new Object[5];
                args[0] = interstitial;
                args[1] = parameters;
                outer.dispatchEvent(this, context, event, args);
            } else {
                // Passes the reward parameters map as given, with no copying here, so later
                // changes by the wrapped listener are visible to whoever kept it.
                outer.dispatchEvent(this, context, decodeString(49, '\uf759', 115).intern(), interstitial, parameters);
            }
            if (listener != null) {
                listener.onAdRewardActionCompleted(interstitial, parameters);
                next = cursor + 35;
                tick = next % 128;
            }
            next = cursor + 95;
            tick = next % 128;
            if (next % 2 == 0) {
                ((InterstitialListener) null).superHashCode();
            }
        }

        @Override
        public final void onAdDisplayFailed(InMobiInterstitial interstitial) {
            int next = tick + 107;
            cursor = next % 128;
            if (next % 2 != 0) {
                outer.dispatchEvent(this, context, decodeString(65, '\u692f', 4693).intern(), interstitial);
            } else {
                outer.dispatchEvent(this, context, decodeString(41, '\u692f', 164).intern(), interstitial);
            }
            // With no wrapped listener the method returns after dispatching, so the event is still
            // reported.
            if (listener == null) {
                return;
            }
            next = tick + 109;
            cursor = next % 128;
            listener.onAdDisplayFailed(interstitial);
            if (next % 2 != 0) {
                int trap = 56 / 0;
            }
        }

        @Override
        public final void onAdWillDisplay(InMobiInterstitial interstitial) {
            int next = cursor + 37;
            tick = next % 128;
            if (next % 2 == 0) {
                String event = decodeString(5, '\0', 20566).intern();
                Object[] args = new Object[0];
                args[0] = interstitial;
                outer.dispatchEvent(this, context, event, args);
            } else {
                outer.dispatchEvent(this, context, decodeString(39, '\0', 205).intern(), interstitial);
            }
            if (listener != null) {
                // Forwarded without further checks after the dispatch. An exception thrown by the
                // listener propagates to the InMobi caller.
                listener.onAdWillDisplay(interstitial);
            }
            next = cursor + 29;
            tick = next % 128;
        }

        @Override
        public final void onAdDisplayed(InMobiInterstitial interstitial) {
            int next = cursor + 103;
            tick = next % 128;
            if (next % 2 == 0) {
                String event = decodeString(91, '\uf8e3', 22247).intern();
                Object[] args = new Object[0];
                args[1] = interstitial;
                outer.dispatchEvent(this, context, event, args);
            } else {
                outer.dispatchEvent(this, context, decodeString(37, '\uf8e3', 244).intern(), interstitial);
            }
            // The no-listener path returns early after the dispatch, advancing the counters on the
            // way out.
            if (listener == null) {
                next = cursor + 61;
                tick = next % 128;
                return;
            }
            next = cursor + 19;
            tick = next % 128;
            listener.onAdDisplayed(interstitial);
            if (next % 2 == 0) {
                int trap = 76 / 0;
            }
            next = cursor + 61;
            tick = next % 128;
        }

        @Override
        public final void onAdInteraction(InMobiInterstitial interstitial, Map<Object, Object> parameters) {
            // Dispatches before any counter change, with the interaction parameters as the second
            // trailing argument.
            outer.dispatchEvent(this, context, decodeString(39, '\0', 281).intern(), interstitial, parameters);
            if (listener != null) {
                int next = tick + 59;
                cursor = next % 128;
                listener.onAdInteraction(interstitial, parameters);
                next = cursor + 31;
                tick = next % 128;
            }
        }

        @Override
        public final void onAdDismissed(InMobiInterstitial interstitial) {
            int next = tick + 49;
            cursor = next % 128;
            // The dismissal is reported before the wrapped listener runs, keeping the same order
            // as every other callback in this class.
            outer.dispatchEvent(this, context, decodeString(37, '\u0710', 320).intern(), interstitial);
            if (listener != null) {
                next = tick + 35;
                cursor = next % 128;
                listener.onAdDismissed(interstitial);
                if (next % 2 != 0) {
                    ((InterstitialListener) null).superHashCode();
                }
                next = cursor + 99;
                tick = next % 128;
            }
            next = cursor + 67;
            tick = next % 128;
        }

        @Override
        public final void onUserLeftApplication(InMobiInterstitial interstitial) {
            // The event is dispatched even when listener is null. Only the forwarding is
            // conditional.
            outer.dispatchEvent(this, context, decodeString(45, '\u6e11', 357).intern(), interstitial);
            if (listener != null) {
                int next = cursor + 101;
                tick = next % 128;
                listener.onUserLeftApplication(interstitial);
                if (next % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            }
            int next = tick + 105;
            cursor = next % 128;
            if (next % 2 != 0) {
                int trap = 7 / 0;
            }
        }

        /**
         * Returns the listener given at construction, possibly null, so code holding the wrapper
         * can recover the original.
         */
        @Override
        public final Object getValue() {
            int next = tick + 81;
            cursor = next % 128;
            InMobiInterstitial.InterstitialAdListener2 wrapped = listener;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            next = tick + 59;
            cursor = next % 128;
            return wrapped;
        }

        /** Decodes a string from the encoded character table. */
        private static String decodeString(int length, char mask, int offset) {
            int next = cursor + 123;
            tick = next % 128;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                // Uses the same XOR scheme as the adapter's decodeString, but with this class's
                // own table and key. The slice must fit inside that table.
                out[i] = (char) (int) (encodedChars[offset + i] ^ i * xorKey ^ mask);
            }
            String result = new String(out);
            next = tick + 15;
            cursor = next % 128;
            if (next % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
            return result;
        }

        /**
         * Calls Object's hashCode through super, which ignores any override in subclasses.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Wraps a banner listener in the same way as the interstitial wrapper. Each of its seven
     * callbacks dispatches an event name with its arguments first and then forwards to the wrapped
     * listener if it is non-null. getValue returns that listener. Event names come from this
     * class's own decodeString, which builds chars from a lookup table instead of XOR.
     */
    final class BannerListener implements InMobiBanner.BannerAdListener, Supplier {
        private static int tick = 1;
        private static int cursor;
        /**
         * Subtracted from every char looked up in the table on the two paths that decodeString
         * uses.
         */
        private static int offset = 177;
        private static char[] table = {};
        /**
         * Consulted only when useTable is false. Neither flag is reassigned in this class, so
         * decodeString always takes the key-bytes path.
         */
        private static boolean ready = true;
        private static boolean useTable = true;
        /**
         * Bound to the adapter that created the wrapper through adapter.new in wrapBannerListener.
         */
        private InMobiAdapter outer = InMobiAdapter.this;
        private InMobiBanner.BannerAdListener listener;
        private AdConnector context;

        BannerListener(InMobiBanner.BannerAdListener listener, AdConnector context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public final void onAdLoadSucceeded(InMobiBanner banner) {
            int next = tick + 61;
            cursor = next % 128;
            // The name is built from the key string with shift 127. The banner is the single
            // trailing argument to dispatchEvent.
            outer.dispatchEvent(this, context,
                    decodeString(null, 127, null,
                    "")
                    .intern(), banner);
            if (listener != null) {
                listener.onAdLoadSucceeded(banner);
                next = cursor + 83;
                tick = next % 128;
            }
        }

        @Override
        public final void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
            int next = cursor + 83;
            tick = next % 128;
            // The parity of the new counter value chooses shift 49 or 127. That shift offsets
            // every table index during decoding, so the two branches look up different table
            // entries.
            if (next % 2 == 0) {
                outer.dispatchEvent(this, context,
                        decodeString(null, 49, null,
                        "")
                        .intern(), banner, status);
            } else {
                outer.dispatchEvent(this, context,
                        decodeString(null, 127, null,
                        "")
                        .intern(), banner, status);
            }
            // Returns after the dispatch when there is no listener to forward to.
            if (listener == null) {
                return;
            }
            next = cursor + 7;
            tick = next % 128;
            listener.onAdLoadFailed(banner, status);
            if (next % 2 == 0) {
                ((BannerListener) null).superHashCode();
            }
        }

        @Override
        public final void onAdDisplayed(InMobiBanner banner) {
            int next = cursor + 33;
            tick = next % 128;
            outer.dispatchEvent(this, context,
                    decodeString(null, 127, null,
                    "")
                    .intern(), banner);
            // Counters change on both sides of the forwarded call, but the listener always
            // receives the same banner that was dispatched.
            if (listener != null) {
                next = cursor + 115;
                tick = next % 128;
                listener.onAdDisplayed(banner);
                next = cursor + 105;
                tick = next % 128;
            }
        }

        @Override
        public final void onAdDismissed(InMobiBanner banner) {
            int next = tick + 29;
            cursor = next % 128;
            outer.dispatchEvent(this, context,
                    decodeString(null, 127, null,
                    "")
                    .intern(), banner);
            // Forwarding happens only for a non-null listener, after the dismissal has already
            // been reported.
            if (listener != null) {
                next = tick + 33;
                cursor = next % 128;
                listener.onAdDismissed(banner);
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
        }

        @Override
        public final void onAdInteraction(InMobiBanner banner, Map<Object, Object> parameters) {
            // The interaction parameters map is passed to dispatchEvent and then to the listener
            // as the same reference.
            outer.dispatchEvent(this, context,
                    decodeString(null, 127, null,
                    "")
                    .intern(), banner, parameters);
            if (listener != null) {
                int next = tick + 59;
                cursor = next % 128;
                listener.onAdInteraction(banner, parameters);
                next = tick + 19;
                cursor = next % 128;
            }
        }

        @Override
        public final void onUserLeftApplication(InMobiBanner banner) {
            int next = cursor + 115;
            tick = next % 128;
            outer.dispatchEvent(this, context,
                    decodeString(null, 127, null,
                    "")
                    .intern(), banner);
            // Leaving the application is reported first. The listener runs afterwards with the
            // same banner.
            if (listener != null) {
                listener.onUserLeftApplication(banner);
                next = tick + 21;
                cursor = next % 128;
            }
        }

        @Override
        public final void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> parameters) {
            // Reward details are dispatched before the listener runs, in the same order as the
            // other callbacks.
            outer.dispatchEvent(this, context,
                    decodeString(null, 127, null,
                    "")
                    .intern(), banner, parameters);
            if (listener != null) {
                int next = tick + 51;
                cursor = next % 128;
                listener.onAdRewardActionCompleted(banner, parameters);
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
            int next = cursor + 17;
            tick = next % 128;
            if (next % 2 == 0) {
                ((BannerListener) null).superHashCode();
            }
        }

        /**
         * Returns the wrapped banner listener, possibly null, so callers can recover it from the
         * wrapper.
         */
        @Override
        public final Object getValue() {
            int next = tick + 97;
            cursor = next % 128;
            InMobiBanner.BannerAdListener wrapped = listener;
            next = cursor + 105;
            tick = next % 128;
            if (next % 2 == 0) {
                ((BannerListener) null).superHashCode();
            }
            return wrapped;
        }

        /** Decodes a string from the table, reading indices from the key bytes, the chars or the codes. */
        private static String decodeString(String encoded, int shift, int[] codes, String keyStr) {
            int next = tick + 71;
            cursor = next % 128;
            if (next % 2 != 0) {
                int trap = 90 / 0;
            }
            // Stays null when keyStr is null. The key-bytes path below needs it, so a null keyStr
            // with useTable set throws NullPointerException at keyBytes.length.
            byte[] keyBytes = null;
            if (keyStr != null) {
                try {
                    // The charset name must be one the runtime supports. Otherwise
                    // UnsupportedEncodingException is rethrown unchecked through sneakyThrow.
                    keyBytes = keyStr.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
            }
            // Only the chars path uses this array. It stays null when encoded is null, so that
            // path needs a non-null encoded.
            char[] chars = null;
            if (encoded != null) {
                next = tick + 31;
                cursor = next % 128;
                chars = encoded.toCharArray();
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
            // Copied into locals once, so the loops read a fixed table and offset for the whole
            // call.
            char[] tableLocal = table;
            int offsetLocal = offset;
            int index = 0;
            // useTable is checked first and ready second; the codes array is the last resort. The
            // first source whose flag holds is the only one read.
            if (useTable) {
                int length = keyBytes.length;
                char[] out = new char[length];
                while (index < length) {
                    next = cursor + 109;
                    tick = next % 128;
                    if (next % 2 == 0) {
                        out[index] = (char) (tableLocal[keyBytes[length / 0 << index] >> shift] / offsetLocal);
                        index += 15;
                        continue;
                    }
                    // The bytes are read in reverse. For a three-byte key, out[0] =
                    // table[keyBytes[2] + shift] - 177. Bytes are signed, so with shift 127 any
                    // key byte from -127 to 127 maps to table index 0..254, while -128 gives index
                    // -1 and throws.
                    out[index] = (char) (tableLocal[keyBytes[length - 1 - index] + shift] - offsetLocal);
                    index++;
                }
                String result = new String(out);
                next = tick + 37;
                cursor = next % 128;
                if (next % 2 != 0) {
                    int trap = ((Object[]) null).length;
                }
                return result;
            }
            // Reached only when useTable is false. It reads the chars of encoded in reverse in the
            // same way, subtracting shift from each char to form the index.
            if (ready) {
                next = cursor + 37;
                tick = next % 128;
                int length = chars.length;
                char[] out = new char[length];
                if (next % 2 == 0) {
                    index = 1;
                }
                while (index < length) {
                    next = cursor + 35;
                    tick = next % 128;
                    if (next % 2 != 0) {
                        // For encoded of length 2, out[0] = table[chars[1] - shift] - 177. A char
                        // smaller than shift gives a negative index and throws.
                        out[index] = (char) (tableLocal[chars[length - 1 - index] - shift] - offsetLocal);
                        index++;
                        continue;
                    }
                    out[index] = (char) (tableLocal[chars[(length + 0) / index] % shift] * offsetLocal);
                    index += 36;
                }
                return new String(out);
            }
            // Fallback when both flags are false. It reads codes in reverse, so a null codes array
            // throws NullPointerException here.
            int length = codes.length;
            char[] out = new char[length];
            while (index < length) {
                next = cursor + 17;
                tick = next % 128;
                if (next % 2 == 0) {
                    out[index] = (char) (tableLocal[codes[length * 1 / index] >>> shift] >>> offsetLocal);
                    index += 92;
                    continue;
                }
                // Same reverse lookup as the chars path, with each int code minus shift as the
                // index and offset subtracted from the table char.
                out[index] = (char) (tableLocal[codes[length - 1 - index] - shift] - offsetLocal);
                index++;
            }
            return new String(out);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Returns Object's hashCode for the adapter instance, bypassing any override in AdapterBase.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
