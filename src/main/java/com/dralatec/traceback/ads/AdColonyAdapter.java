/*
 * Connects the AdColony SDK to the AdapterBase framework, so the framework can reach SDK classes,
 * calls and callbacks by name. loadClass turns a class-name string into an SDK or proxy class, and
 * createHandlers builds a table of named operations that take a positional argument list. The two
 * inner proxy listeners catch SDK callbacks, report each one through dispatchEvent with their
 * AdConnector, and then forward it to the listener they wrap. Every name and lookup key is rebuilt
 * at run time by decryptString from a character table that class initialization loads before any
 * method here can run.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyCustomMessage;
import com.adcolony.sdk.AdColonyEventTracker;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdColonyAdapter extends AdapterBase {
    /**
     * Holds every lookup key and class name used by the outer class, read back by decryptString as
     * slices laid end to end: 0 to 28, 28 to 73, and so on up to 572 to 578, which is the table's
     * full length.
     */
    private static char[] encodedChars;
    /**
     * Mixed into every character by decryptString, scaled by the character's position in its
     * slice.
     */
    private static long xorKey;

    // Loads the encoded string table used by decryptString
    static {
        try {
            // A CharBuffer view over a ByteBuffer reads two bytes per char in big-endian order,
            // the ByteBuffer default, and get throws if fewer than 578 chars are available.
            char[] chars = new char[578];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 578);
            encodedChars = chars;
            xorKey = 7534112871526837155L;
        } catch (Throwable e) {
            // sneakyThrow rethrows the original throwable unchecked, and the JVM wraps any
            // non-Error in ExceptionInInitializerError, so later uses of the class fail with
            // NoClassDefFoundError.
            throw sneakyThrow(e);
        }
    }

    public AdColonyAdapter(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    public final Class loadClass(String className) {
        // The hash only narrows the choice, because distinct strings can share a hash code; equals
        // then confirms the exact name, and a mismatch or an unknown hash gives null.
        switch (className.hashCode()) {
            case -2101398755:
                if (className.equals(decryptString(8, '\uc16a', 93).intern())) {
                    return AdColony.class;
                } else {
                    return null;
                }
            case -1776668871:
                if (className.equals(decryptString(21, '\000', 252).intern())) {
                    return AdColonyCustomMessage.class;
                } else {
                    return null;
                }
            case -1525291860:
                if (className.equals(decryptString(14, '\000', 113).intern())) {
                    return AdColonyReward.class;
                } else {
                    return null;
                }
            case -1526488704:
                if (className.equals(decryptString(22, '\u787d', 127).intern())) {
                    return AdColonyRewardListener.class;
                } else {
                    return null;
                }
            case -1455871255:
                if (className.equals(decryptString(20, '\uef70', 73).intern())) {
                    return AdColonyInterstitial.class;
                } else {
                    return null;
                }
            case -1072655317:
                if (className.equals(decryptString(30, '\u914c', 297).intern())) {
                    // Returning the inner proxy classes as well lets the framework refer to the
                    // wrappers by name, just as it does the SDK classes.
                    return InterstitialListenerProxy.class;
                } else {
                    return null;
                }
            case -1005530530:
                if (className.equals(decryptString(17, '\uaa66', 177).intern())) {
                    return AdColonyAdOptions.class;
                } else {
                    return null;
                }
            case -609160087:
                if (className.equals(decryptString(12, '\000', 101).intern())) {
                    return AdColonyZone.class;
                } else {
                    return null;
                }
            case -523281731:
                if (className.equals(decryptString(28, '\ufb7a', 149).intern())) {
                    return AdColonyInterstitialListener.class;
                } else {
                    return null;
                }
            case 527257360:
                if (className.equals(decryptString(45, '\u3947', 28).intern())) {
                    // Two different names, checked in this case and the next, both resolve to the
                    // same activity class.
                    return AdColonyInterstitialActivity.class;
                } else {
                    return null;
                }
            case 769558808:
                if (className.equals(decryptString(28, '\000', 0).intern())) {
                    return AdColonyInterstitialActivity.class;
                } else {
                    return null;
                }
            case 1016435671:
                if (className.equals(decryptString(20, '\u1d6c', 194).intern())) {
                    return AdColonyUserMetadata.class;
                } else {
                    return null;
                }
            case 1029487674:
                if (className.equals(decryptString(18, '\u8f31', 214).intern())) {
                    return AdColonyAppOptions.class;
                } else {
                    return null;
                }
            case 1984955758:
                if (className.equals(decryptString(24, '\uef41', 273).intern())) {
                    return RewardListenerProxy.class;
                } else {
                    return null;
                }
            case 2075229947:
                if (className.equals(decryptString(20, '\u2eea', 232).intern())) {
                    return AdColonyEventTracker.class;
                } else {
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final String getSdkVersion() {
        String sdkVersion = AdColony.getSDKVersion();
        // TextUtils.isEmpty is true for both null and a zero-length string, so in either case a
        // fixed name from the table, 7 chars at offset 327, is returned instead of the SDK value.
        return TextUtils.isEmpty(sdkVersion) ? decryptString(7, '\000', 327).intern() : sdkVersion;
    }

    @Override
    final Map<String, AdapterBase.MethodHandler> createHandlers() {
        // A new map is built on each call, keyed by names taken from consecutive table slices
        // starting at 334 and ending exactly at 578.
        Map<String, AdapterBase.MethodHandler> handlers = new HashMap<>();
        // Captured so the anonymous handlers can construct the non-static inner proxies with
        // adapter.new.
        final AdColonyAdapter adapter = this;
        handlers.put(decryptString(11, '\ub61f', 334).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                // Handlers cast their arguments by position, so a list of the wrong type throws
                // ClassCastException and an empty list throws IndexOutOfBoundsException.
                return ((AdColonyInterstitial) args.get(0)).getListener();
            }
        });
        handlers.put(decryptString(16, '\000', 345).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                // Wrapping the caller's listener with the responseHandler makes every interstitial
                // callback reach the framework before it reaches that listener.
                return adapter.new InterstitialListenerProxy((AdColonyInterstitialListener) args.get(0), responseHandler);
            }
        });
        handlers.put(decryptString(11, '\ued44', 361).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                ((AdColonyInterstitial) args.get(0)).setListener((AdColonyInterstitialListener) args.get(1));
                return null;
            }
        });
        handlers.put(decryptString(13, '\u67e9', 372).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdColonyInterstitial) args.get(0)).getZoneID();
            }
        });
        handlers.put(decryptString(9, '\uf7cd', 385).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                // Looks up the zone by its string id and maps a rewarded zone to the
                // REWARDED_VIDEO value and any other zone to the INTERSTITIAL value.
                return !AdColony.getZone((String) args.get(0)).isRewarded() ? Advertising.AdType.INTERSTITIAL.getValue() : Advertising.AdType.REWARDED_VIDEO.getValue();
            }
        });
        handlers.put(decryptString(17, '\000', 394).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                return AdColony.getRewardListener();
            }
        });
        handlers.put(decryptString(22, '\000', 411).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                // Fetches the wrapped listener through AdapterBase.getArgument with index 0 and
                // the expected type, rather than with a raw cast.
                return adapter.new RewardListenerProxy(getArgument(args, 0, AdColonyRewardListener.class), responseHandler);
            }
        });
        handlers.put(decryptString(17, '\u946c', 433).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                // Installs the listener globally in the SDK; passing a RewardListenerProxy here is
                // what routes reward callbacks through dispatchEvent.
                AdColony.setRewardListener(getArgument(args, 0, AdColonyRewardListener.class));
                return null;
            }
        });
        handlers.put(decryptString(8, '\u621b', 450).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                // The option key is the final table slice, 6 chars at offset 572, ending at index
                // 578.
                return AdColony.getAppOptions().getOption(decryptString(6, '\000', 572).intern());
            }
        });
        handlers.put(decryptString(15, '\000', 458).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                // The int result is autoboxed to Integer because handlers return Object; success
                // below is boxed to Boolean in the same way.
                return ((AdColonyReward) args.get(0)).getRewardAmount();
            }
        });
        handlers.put(decryptString(13, '\000', 473).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdColonyReward) args.get(0)).getRewardName();
            }
        });
        handlers.put(decryptString(15, '\ue1e2', 486).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdColonyReward) args.get(0)).getZoneID();
            }
        });
        handlers.put(decryptString(15, '\u4231', 501).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdColonyReward) args.get(0)).success();
            }
        });
        handlers.put(decryptString(11, '\000', 516).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdColonyZone) args.get(0)).getZoneType();
            }
        });
        handlers.put(decryptString(21, '\ue1ed', 527).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                // Unlike getSdkVersion, this returns the SDK value as is, with no fallback for
                // null or empty.
                return AdColony.getSDKVersion();
            }
        });
        handlers.put(decryptString(10, '\000', 548).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdColonyCustomMessage) args.get(0)).getMessage();
            }
        });
        handlers.put(decryptString(14, '\u3fa5', 558).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, AdConnector responseHandler) {
                return ((AdColonyCustomMessage) args.get(0)).getType();
            }
        });
        return handlers;
    }

    private static String decryptString(int length, char mask, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The int i is promoted to long before it is multiplied by xorKey, so the product can
            // wrap without effect, since the char cast keeps only the low 16 bits. At i = 0 the
            // middle term is zero, so the first char is the table char XOR mask; with mask 0, as
            // in decryptString(7, '\000', 327), it is table[327] unchanged. The sum offset +
            // length must not exceed 578, or the loop throws ArrayIndexOutOfBoundsException.
            chars[i] = (char) (encodedChars[offset + i] ^ i * xorKey ^ mask);
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes without a throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(e), so the
        // compiler sees that the path ends.
        throw (T) thrown;
    }

    /**
     * Holds the wrapped reward listener through ValueHolder and implements the SDK interface, so
     * the SDK can install it in place of that listener.
     */
    class RewardListenerProxy extends ValueHolder<AdColonyRewardListener> implements AdColonyRewardListener {
        private AdColonyAdapter adapter;
        private AdConnector callback;

        RewardListenerProxy(AdColonyRewardListener listener, AdConnector cb) {
            super(listener);
            // Keeps its own reference to the enclosing adapter for dispatching events.
            this.adapter = AdColonyAdapter.this;
            this.callback = cb;
        }

        @Override
        public void onReward(AdColonyReward reward) {
            // The event is reported before it is forwarded, so the framework sees every reward
            // even when no listener is wrapped.
            this.adapter.dispatchEvent(this, this.callback, decryptString("").intern(), reward);
            // With a null wrapped listener, the reward is only reported and never forwarded.
            if (getValue() != null) {
                getValue().onReward(reward);
            }
        }

        private static String decryptString(String str) {
            Object chars = null;
            if (str != null) {
                chars = str.toCharArray();
            }
            // The first four decoded chars act as a per-string key. The loop starts at index 4 and
            // never changes them, so charArray[i % 4] always reads that fixed prefix; for example,
            // i = 5 is XORed with charArray[1] and with 1 times the constant.
            char[] charArray = StringCipher.decode(-7620836613518745604L, (char[]) chars);
            for (int i = 4; i < charArray.length; i++) {
                charArray[i] = (char) ((charArray[i] ^ charArray[i % 4]) ^ (((long) (i - 4)) * -7620836613518745604L));
            }
            // The four-char prefix is dropped from the result, so a decoded array shorter than
            // four chars makes the String constructor throw.
            return new String(charArray, 4, charArray.length - 4);
        }
    }

    /**
     * Stands in for the caller's interstitial listener, and exposes that listener through getValue
     * to meet the Supplier contract.
     */
    class InterstitialListenerProxy extends AdColonyInterstitialListener implements Supplier {

        /**
         * This is a separate table and key from the outer class's, so the offsets passed to
         * decryptString in this class index only this table.
         */
        private static char[] encodedChars = {};
        private static long xorKey = 2886603176566489847L;
        private AdColonyAdapter adapter;
        private AdColonyInterstitialListener delegate;
        private AdConnector context;

        InterstitialListenerProxy(AdColonyInterstitialListener listener, AdConnector cb) {
            this.adapter = AdColonyAdapter.this;
            this.delegate = listener;
            this.context = cb;
        }

        @Override
        public final Object getValue() {
            return this.delegate;
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
            // Every callback below follows the same order: report through dispatchEvent first,
            // then forward only if a delegate was given. Early return and an if block behave the
            // same way here.
            this.adapter.dispatchEvent(this, this.context, decryptString(44, '\ua4e3', 0).intern(), adColonyInterstitial);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onRequestFilled(adColonyInterstitial);
        }

        @Override
        public void onRequestNotFilled(AdColonyZone adColonyZone) {
            this.adapter.dispatchEvent(this, this.context, decryptString(47, '\000', 44).intern(), adColonyZone);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onRequestNotFilled(adColonyZone);
        }

        @Override
        public void onOpened(AdColonyInterstitial adColonyInterstitial) {
            this.adapter.dispatchEvent(this, this.context, decryptString(37, '\uf6f8', 91).intern(), adColonyInterstitial);
            if (this.delegate != null) {
                this.delegate.onOpened(adColonyInterstitial);
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial adColonyInterstitial) {
            this.adapter.dispatchEvent(this, this.context, decryptString(37, '\000', 128).intern(), adColonyInterstitial);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onClosed(adColonyInterstitial);
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial adColonyInterstitial, String productID, int engagementType) {
            // engagementType is boxed so that it can travel with productID among the Object
            // arguments of dispatchEvent.
            this.adapter.dispatchEvent(this, this.context, decryptString(39, '\u1753', 165).intern(), adColonyInterstitial, productID, Integer.valueOf(engagementType));
            if (this.delegate != null) {
                this.delegate.onIAPEvent(adColonyInterstitial, productID, engagementType);
            }
        }

        @Override
        public void onExpiring(AdColonyInterstitial adColonyInterstitial) {
            this.adapter.dispatchEvent(this, this.context, decryptString(39, '\000', 204).intern(), adColonyInterstitial);
            if (this.delegate != null) {
                this.delegate.onExpiring(adColonyInterstitial);
            }
        }

        @Override
        public void onLeftApplication(AdColonyInterstitial adColonyInterstitial) {
            this.adapter.dispatchEvent(this, this.context, decryptString(46, '\u06d8', 243).intern(), adColonyInterstitial);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onLeftApplication(adColonyInterstitial);
        }

        @Override
        public void onClicked(AdColonyInterstitial adColonyInterstitial) {
            this.adapter.dispatchEvent(this, this.context, decryptString(38, '\000', 289).intern(), adColonyInterstitial);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onClicked(adColonyInterstitial);
        }

        @Override
        public void onAudioStopped(AdColonyInterstitial adColonyInterstitial) {
            this.adapter.dispatchEvent(this, this.context, decryptString(43, '\u9887', 327).intern(), adColonyInterstitial);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onAudioStopped(adColonyInterstitial);
        }

        @Override
        public void onAudioStarted(AdColonyInterstitial adColonyInterstitial) {
            this.adapter.dispatchEvent(this, this.context, decryptString(43, '\u5c5a', 370).intern(), adColonyInterstitial);
            if (this.delegate == null) {
                return;
            }
            this.delegate.onAudioStarted(adColonyInterstitial);
        }

        private static String decryptString(int length, char mask, int offset) {
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                // Uses the same formula as the outer decryptString, with explicit long casts. The
                // ten event names use consecutive slices of 44, 47, 37, 37, 39, 39, 46, 38, 43 and
                // 43 chars, so the last call reads up to index 413.
                chars[i] = (char) ((int) ((((long) encodedChars[offset + i]) ^ (((long) i) * xorKey)) ^ ((long) mask)));
            }
            return new String(chars);
        }
    }
}
