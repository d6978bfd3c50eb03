/*
 * Bridges the Fyber ad SDK to a generic adapter layer that refers to SDK classes, methods and enum
 * constants only by name. loadClass turns a name into an SDK or proxy class. createHandlers
 * returns a table of named handlers that read values from SDK objects, turn names into enum
 * constants or wrap SDK callbacks, and the to* methods do the name-to-constant step. Each proxy
 * implements one SDK callback interface, reports every callback to the enclosing adapter through
 * dispatchEvent before passing it on, and hands the wrapped callback back through getValue. Every
 * name compared against is read from one static char table that is filled when the class is
 * initialised, so no lookup can work until that table has loaded.
 */
package com.dralatec.traceback.ads;

import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.ads.internal.Offer;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.ads.videos.RewardedVideoActivity;
import com.fyber.ads.videos.mediation.TPNVideoEvent;
import com.fyber.ads.videos.mediation.TPNVideoValidationResult;
import com.fyber.cache.OnVideoCachedListener;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.mediation.MediationUserActivityListener;
import com.fyber.reporters.AdvertiserReporter;
import com.fyber.reporters.InstallReporter;
import com.fyber.reporters.Reporter;
import com.fyber.reporters.RewardedActionReporter;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final public class FyberAdapter extends AdapterBase {
    /**
     * Holds 1616 chars. Each decodeString4 call reads one run of them, and the runs used across
     * the class follow one another from offset 0 to the last run, which starts at 1581 with length
     * 35 and so ends exactly at 1616.
     */
    private static char[] encodedChars;
    /**
     * Multiplied by each char's position inside a run; only the low 16 bits of the resulting long
     * reach the decoded char.
     */
    private static long xorKey;

    // Loads the table that all obfuscated constants of this class are decoded from
    static {
        // Any failure while filling the table, including a BufferUnderflowException from get when
        // fewer than 1616 chars are available, is rethrown unchecked. The class then fails to
        // initialise instead of leaving encodedChars null for later lookups.
        try {
            char[] chars = new char[1616];
            // Viewing the wrapped bytes as chars joins each two bytes into one char, in the
            // buffer's default big-endian order, so 1616 chars need 3232 bytes.
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 1616);
            // Assigned only after the copy has succeeded, so a partly filled array is never stored
            // in the field.
            encodedChars = chars;
            xorKey = 1001053093116179851L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds no state of its own; the key and the agent go straight to AdapterBase.
     */
    public FyberAdapter(String appKey, IAgent agent) {
        super(appKey, agent);
    }

    /**
     * Finds a class for a name by switching on its hashCode and then confirming with equals, so a
     * different name that only shares a hash falls through the break and gets null.
     * OfferWallActivity, RewardedVideoActivity and InterstitialActivity are each returned for two
     * different names of different lengths. A null name throws NullPointerException at hashCode.
     */
    @Override
    final Class loadClass(String className) {
        // Names are matched by hash first, then against the decoded name
        switch (className.hashCode()) {
            case -2030618966:
                // Decoded names are interned, but equals compares contents, so the interning has
                // no effect on whether a name matches.
                if (className.equals(decodeString4(35, '\0', 182).intern())) return OfferWallActivity.class;
                break;
            case -2015334886:
                if (className.equals(decodeString4(8, '\0', 296).intern())) return AdFormat.class;
                break;
            case -1845392259:
                if (className.equals(decodeString4(23, '\u421b', 408).intern())) return VirtualCurrencyResponse.class;
                break;
            case -1704786309:
                if (className.equals(decodeString4(20, '\uc662', 34).intern())) return InterstitialActivity.class;
                break;
            case -1677289343:
                if (className.equals(decodeString4(23, '\0', 249).intern())) return VirtualCurrencyCallback.class;
                break;
            case -1590466717:
                if (className.equals(decodeString4(42, '\u2069', 123).intern())) return RewardedVideoActivity.class;
                break;
            case -1218674746:
                if (className.equals(decodeString4(29, '\0', 5).intern())) return MediationUserActivityListener.class;
                break;
            case -1069386728:
                if (className.equals(decodeString4(31, '\u8773', 457).intern())) return UserActivityListenerProxy.class;
                break;
            case -590903476:
                if (className.equals(decodeString4(18, '\ue6c9', 353).intern())) return AdvertiserReporter.class;
                break;
            case -362395391:
                if (className.equals(decodeString4(8, '\u103b', 272).intern())) return Reporter.class;
                break;
            case -323208911:
                if (className.equals(decodeString4(17, '\u90a3', 232).intern())) return AdRequestCallback.class;
                break;
            case -201835610:
                if (className.equals(decodeString4(17, '\u1ad7', 488).intern())) return RequestCallbackProxy.class;
                break;
            case -196693421:
                if (className.equals(decodeString4(25, '\u329b', 524).intern())) return CurrencyCallbackProxy.class;
                break;
            case -181896420:
                if (className.equals(decodeString4(21, '\u6a09', 102).intern())) return RewardedVideoActivity.class;
                break;
            case 2115:
                if (className.equals(decodeString4(2, '\u2b7c', 280).intern())) return Ad.class;
                break;
            case 68348604:
                // Offset 0 starts the table. The runs used by this switch cover offsets 0 to 548
                // without gaps, and createHandlers continues at 549.
                if (className.equals(decodeString4(5, '\0', 0).intern())) return Fyber.class;
                break;
            case 76098108:
                if (className.equals(decodeString4(5, '\u6639', 452).intern())) return Offer.class;
                break;
            case 320151695:
                if (className.equals(decodeString4(14, '\0', 282).intern())) return InterstitialAd.class;
                break;
            case 373332099:
                if (className.equals(decodeString4(19, '\0', 505).intern())) return AdRequestCallbackProxy.class;
                break;
            case 489039313:
                if (className.equals(decodeString4(13, '\0', 304).intern())) return TPNVideoEvent.class;
                break;
            case 701989717:
                if (className.equals(decodeString4(17, '\0', 165).intern())) return OfferWallActivity.class;
                break;
            case 737393874:
                if (className.equals(decodeString4(21, '\u92a3', 431).intern())) return OnVideoCachedListener.class;
                break;
            case 744682079:
                if (className.equals(decodeString4(24, '\0', 317).intern())) return TPNVideoValidationResult.class;
                break;
            case 1059150716:
                if (className.equals(decodeString4(15, '\0', 371).intern())) return InstallReporter.class;
                break;
            case 1171191775:
                if (className.equals(decodeString4(48, '\u4f0e', 54).intern())) return InterstitialActivity.class;
                break;
            case 1419784148:
                if (className.equals(decodeString4(15, '\0', 217).intern())) return RequestCallback.class;
                break;
            case 1443529945:
                if (className.equals(decodeString4(12, '\0', 341).intern())) return RequestError.class;
                break;
            case 2088355077:
                if (className.equals(decodeString4(22, '\0', 386).intern())) return RewardedActionReporter.class;
                break;
        }

        // Reached for any name not matched above, so callers get null rather than an exception.
        return null;
    }

    /**
     * Builds a fresh map on each call, from names to handlers. Each handler reads its arguments by
     * position and casts them, so a list that is too short throws IndexOutOfBoundsException and a
     * wrong type throws ClassCastException. The first ten handlers either call a getter on an SDK
     * object or turn a name into an enum constant. The last four wrap an SDK callback in a proxy
     * bound to the AdConnector passed with that call.
     */
    @Override
    final Map<String, MethodHandler> createHandlers() {
        // Captured so the anonymous handlers can create the inner proxy classes, which need an
        // enclosing FyberAdapter instance.
        final FyberAdapter outer = this;
        // The keys come from distinct runs of the table; if two ever decoded to the same string,
        // put would keep only the later handler.
        final Map<String, MethodHandler> m = new HashMap<>();
        // Table runs 549 to 825 supply the fourteen handler names, in the order they are put.
        m.put(decodeString4(11, '\0', 549).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                // A null first argument passes the cast and then throws NullPointerException at
                // the getter call; the same holds for every getter handler below.
                Ad ad = (Ad)args.get(0);
                return ad.getAdFormat();
            }
        });
        m.put(decodeString4(14, '\u68d2', 560).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                Ad ad = (Ad)args.get(0);
                return ad.getPlacementId();
            }
        });
        m.put(decodeString4(8, '\0', 574).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                Ad ad = (Ad)args.get(0);
                return ad.canStart();
            }
        });
        m.put(decodeString4(15, '\0', 582).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                // toAdFormat returns null for an unknown name and throws for a null one, so this
                // handler can return null.
                return toAdFormat((String)args.get(0));
            }
        });
        m.put(decodeString4(20, '\0', 597).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                return toTpnVideoEvent((String) args.get(0));
            }
        });
        m.put(decodeString4(31, '\0', 617).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                return toTpnValidationResult((String) args.get(0));
            }
        });
        m.put(decodeString4(19, '\u8c98', 648).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                return toRequestError((String)args.get(0));
            }
        });
        m.put(decodeString4(15, '\u19cf', 667).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                VirtualCurrencyResponse response = (VirtualCurrencyResponse)args.get(0);
                // invoke returns Object, so whatever getDeltaOfCoins returns is handed back boxed
                // if it is primitive.
                return response.getDeltaOfCoins();
            }
        });
        m.put(decodeString4(13, '\0', 682).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                VirtualCurrencyResponse response = (VirtualCurrencyResponse)args.get(0);
                return response.getCurrencyId();
            }
        });
        m.put(decodeString4(15, '\0', 695).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                VirtualCurrencyResponse response = (VirtualCurrencyResponse)args.get(0);
                return response.getCurrencyName();
            }
        });
        m.put(decodeString4(23, '\u582e', 710).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                // The proxy keeps the AdConnector passed to this call, so events from that
                // callback are reported against it. A null callback is accepted because the proxy
                // only forwards when its callback is non-null.
                return outer.new RequestCallbackProxy((RequestCallback)args.get(0), handler);
            }
        });
        m.put(decodeString4(25, '\u4fe5', 733).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                return outer.new AdRequestCallbackProxy((AdRequestCallback)args.get(0), handler);
            }
        });
        m.put(decodeString4(31, '\0', 758).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                return outer.new CurrencyCallbackProxy((VirtualCurrencyCallback)args.get(0), handler);
            }
        });
        m.put(decodeString4(37, '\0', 789).intern(), new MethodHandler(){
            @Override
            public final Object invoke(List<Object> args, AdConnector handler) {
                // Same pattern for the user activity listener; with a null listener,
                // notifyOnBackPressed then answers false.
                return outer.new UserActivityListenerProxy((MediationUserActivityListener)args.get(0), handler);
            }
        });
        return m;
    }

    /**
     * Reports the version constant of the linked SDK library, not any value held by this adapter.
     */
    @Override
    public final String getSdkVersion() {
        return Fyber.RELEASE_VERSION_STRING;
    }

    /**
     * Reports back-press and user-left notifications to the adapter first and only then forwards
     * them. The report therefore happens even when the wrapped listener is null or throws.
     */
    class UserActivityListenerProxy implements MediationUserActivityListener, Supplier {
        /**
         * The four keys are passed to CharCipher.decrypt for every pair of chars, and all
         * instances share them.
         */
        private static char firstKey = '\u662a';
        private static char secondKey = '\u3088';
        private static char thirdKey = '\u0739';
        private static char fourthKey = '\u2f4c';
        /**
         * Explicit handle on the enclosing adapter, used to call dispatchEvent.
         */
        private FyberAdapter outer = FyberAdapter.this;
        /**
         * May be null; each callback checks it before forwarding.
         */
        private MediationUserActivityListener listener;
        /**
         * The AdConnector this proxy was created with, passed along with every dispatched event.
         */
        private AdConnector context;

        public UserActivityListenerProxy(MediationUserActivityListener listener, AdConnector context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public boolean notifyOnBackPressed() {
            outer.dispatchEvent(this, context, decodeString("")
                    .intern());
            // With no listener the back press is reported as not handled by returning false;
            // otherwise the listener's own answer is returned unchanged.
            return listener != null && listener.notifyOnBackPressed();
        }

        @Override
        public void notifyOnUserLeft() {
            outer.dispatchEvent(this, context, decodeString("")
                    .intern());
            if (listener != null)
                listener.notifyOnUserLeft();
        }

        /**
         * Through Supplier, returns the wrapped listener, which may be null, so code that holds
         * only the proxy can reach it.
         */
        @Override
        public final Object getValue() {
            return listener;
        }

        // Deciphers two chars at a time; the first deciphered char holds the length
        private static String decodeString(String encoded) {
            // A null input leaves chars null, and chars.length then throws NullPointerException.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char[] decoded = new char[chars.length];
            char[] pair = new char[2];
            // Steps two at a time and reads index + 1, so the input length must be even; an odd
            // length throws ArrayIndexOutOfBoundsException on the last pair.
            for (int index = 0; index < chars.length; index += 2) {
                pair[0] = chars[index];
                int next = index + 1;
                pair[1] = chars[next];
                CharCipher.decrypt(pair, firstKey, secondKey, thirdKey, fourthKey);
                decoded[index] = pair[0];
                decoded[next] = pair[1];
            }
            // The first deciphered char is the count of chars after it. For an 8-char input a
            // count above 7 makes the String constructor throw StringIndexOutOfBoundsException,
            // and a smaller count drops the trailing chars.
            char length = decoded[0];
            return new String(decoded, 1, length);
        }
    }

    /**
     * Maps a name to one of five AdFormat constants with the same hash-then-equals check as
     * loadClass, reading table runs 826 to 924. An unknown name gives null and a null name throws
     * NullPointerException.
     */
    static Enum toAdFormat(String name) {
        switch (name.hashCode()) {
            case 1152290329:
                if (name.equals(decodeString4(20, '\u9ea6', 826).intern())) return AdFormat.OFFER_WALL;
                break;
            case -987206890:
                if (name.equals(decodeString4(24, '\uf38b', 846).intern())) return AdFormat.REWARDED_VIDEO;
                break;
            case 684612696:
                if (name.equals(decodeString4(22, '\u9544', 870).intern())) return AdFormat.INTERSTITIAL;
                break;
            case -1985425064:
                if (name.equals(decodeString4(16, '\0', 892).intern())) return AdFormat.BANNER;
                break;
            case -1366515842:
                if (name.equals(decodeString4(17, '\0', 908).intern())) return AdFormat.UNKNOWN;
                break;
        }
        return null;
    }

    /**
     * Wraps an ad request callback: each of its three callbacks is reported to the adapter
     * together with its argument, then forwarded if a callback was given.
     */
    class AdRequestCallbackProxy implements AdRequestCallback, Supplier {
        /**
         * Subtracted from every char after its shift, so the net change is the shift minus 157.
         * With a shift of 254 each char rises by 97, and with 257 by 100.
         */
        private static int charOffset = 157;
        private FyberAdapter outer = FyberAdapter.this;
        private AdRequestCallback callback;
        private AdConnector context;

        public AdRequestCallbackProxy(AdRequestCallback callback, AdConnector context){
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void onAdAvailable(Ad ad) {
            // Dispatching before forwarding means the adapter sees the ad even if the wrapped
            // callback throws.
            outer.dispatchEvent(this, context, decodeString("", 254, 31, 9, false)
                    .intern(), ad);
            if (callback != null)
                callback.onAdAvailable(ad);
        }

        @Override
        public void onAdNotAvailable(AdFormat format) {
            // This is the only event name in this proxy that is also reversed after rotation.
            outer.dispatchEvent(this, context, decodeString("", 254, 34, 14, true)
                    .intern(), format);
            if (callback != null)
                callback.onAdNotAvailable(format);
        }

        @Override
        public void onRequestError(RequestError requestError) {
            outer.dispatchEvent(this, context, decodeString("", 257, 32, 26, false)
                    .intern(), requestError);
            if (callback != null)
                callback.onRequestError(requestError);
        }

        /**
         * Returns the wrapped callback, possibly null, through Supplier.
         */
        @Override
        public final Object getValue() {
            return callback;
        }

        // Shifts each char, rotates the result left by the given amount and optionally reverses it
        private static String decodeString(String encoded, int shift, int length, int rotation, boolean reverse) {
            // The input must hold at least length chars, and only the first length are read; a
            // null input throws NullPointerException at the first read.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char[] decoded = new char[length];
            for (int index = 0; index < length; index++) {
                // The addition is done in int and the cast to char wraps it modulo 65536; the
                // subtraction on the char then wraps the same way.
                decoded[index] = (char) (chars[index] + shift);
                decoded[index] -= charOffset;
            }
            // Rotates left by rotation places. For length 31 and rotation 9, split is 22, so chars
            // 9 to 30 move to positions 0 to 21 and chars 0 to 8 move to 22 to 30. A rotation
            // above length makes split negative, and arraycopy throws.
            if (rotation > 0) {
                // The copy is needed because the second arraycopy would otherwise read chars that
                // the first one has already overwritten in decoded.
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] result;
            // Reversal runs after rotation, so for a string that uses both steps their order
            // changes the result.
            if (reverse) {
                result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = decoded[length - index - 1];
                }
            } else {
                result = decoded;
            }
            return new String(result);
        }
    }

    /**
     * Maps a name to one of seven TPNVideoEvent constants, reading table runs 925 to 1073. It
     * follows the same null rules as toAdFormat.
     */
    static Enum toTpnVideoEvent(String name) {
        switch (name.hashCode()) {
            case 1174898360:
                if (name.equals(decodeString4(19, '\u97dd', 925).intern())) return TPNVideoEvent.Started;
                break;
            case 1877305862:
                if (name.equals(decodeString4(19, '\u00ec', 944).intern())) return TPNVideoEvent.Aborted;
                break;
            case 71647483:
                if (name.equals(decodeString4(20, '\0', 963).intern())) return TPNVideoEvent.Finished;
                break;
            case -1396968395:
                if (name.equals(decodeString4(18, '\u98b3', 983).intern())) return TPNVideoEvent.Closed;
                break;
            case -1637284634:
                if (name.equals(decodeString4(20, '\u8c11', 1001).intern())) return TPNVideoEvent.NoVideo;
                break;
            case 1758172056:
                if (name.equals(decodeString4(19, '\ud287', 1021).intern())) return TPNVideoEvent.Timeout;
                break;
            case 954188344:
                if (name.equals(decodeString4(34, '\0', 1040).intern())) return TPNVideoEvent.AdapterNotIntegrated;
                break;
        }
        return null;
    }

    /**
     * Wraps a virtual currency callback: request errors, currency errors and successful responses
     * are each reported with their argument before being forwarded.
     */
    class CurrencyCallbackProxy implements VirtualCurrencyCallback, Supplier {
        /**
         * Cloned on every decode, so whatever cipherBlock does to the key array it is given never
         * reaches this array, which all instances share.
         */
        private static int[] cipherKey = {};
        private FyberAdapter outer = FyberAdapter.this;
        private VirtualCurrencyCallback callback;
        private AdConnector context;

        public CurrencyCallbackProxy(VirtualCurrencyCallback callback, AdConnector context) {
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void onRequestError(RequestError requestError) {
            outer.dispatchEvent(this, context, decodeString(new int[]{}, 38).intern(), requestError);
            if (callback != null)
                callback.onRequestError(requestError);
        }

        @Override
        public void onError(VirtualCurrencyErrorResponse virtualCurrencyErrorResponse) {
            outer.dispatchEvent(this, context, decodeString(new int[]{}, 31).intern(), virtualCurrencyErrorResponse);
            if (callback != null)
                callback.onError(virtualCurrencyErrorResponse);
        }

        @Override
        public void onSuccess(VirtualCurrencyResponse response) {
            outer.dispatchEvent(this, context, decodeString(new int[]{}, 33).intern(), response);
            if (callback != null)
                callback.onSuccess(response);
        }

        @Override
        public final Object getValue() {
            return callback;
        }

        // Each pair of ints holds four chars that are deciphered as one block
        private static String decodeString(int[] encoded, int length) {
            // Each int yields two chars, so the output buffer is twice the input length. The
            // result is then cut to length, which must not exceed that size.
            char[] block = new char[4];
            char[] decoded = new char[encoded.length << 1];
            int[] key = cipherKey.clone();
            // Reads index + 1, so the input must hold an even count of ints; each pair of ints
            // gives one four-char block.
            for (int index = 0; index < encoded.length; index += 2) {
                // The high half comes from an arithmetic shift and the low half from a plain cast.
                // Casting to char keeps only 16 bits, so sign extension has no effect: 0x12345678
                // gives 0x1234 and 0x5678.
                block[0] = (char) (encoded[index] >> 16);
                block[1] = (char) encoded[index];
                int next = index + 1;
                block[2] = (char) (encoded[next] >> 16);
                block[3] = (char) encoded[next];
                XteaCipher.cipherBlock(block, key, false);
                // The block starting at int index i fills chars 2i to 2i + 3, so the char offset
                // is the int index doubled.
                int offset = index << 1;
                decoded[offset] = block[0];
                decoded[offset + 1] = block[1];
                decoded[offset + 2] = block[2];
                decoded[offset + 3] = block[3];
            }
            return new String(decoded, 0, length);
        }
    }

    /**
     * Maps a name to one of seven TPNVideoValidationResult constants from table runs 1074 to 1313;
     * an unknown name gives null and a null one throws.
     */
    static Enum toTpnValidationResult(String name) {
        switch (name.hashCode()) {
            case -377623057:
                if (name.equals(decodeString4(46, '\u3df3', 1074).intern())) return TPNVideoValidationResult.AdapterNotIntegrated;
                break;
            case -655102755:
                if (name.equals(decodeString4(32, '\u20dc', 1120).intern())) return TPNVideoValidationResult.NoVideoAvailable;
                break;
            case 265834689:
                if (name.equals(decodeString4(31, '\0', 1152).intern())) return TPNVideoValidationResult.Timeout;
                break;
            case -1110132745:
                if (name.equals(decodeString4(37, '\0', 1183).intern())) return TPNVideoValidationResult.NetworkError;
                break;
            case 1751068998:
                if (name.equals(decodeString4(34, '\u8fbb', 1220).intern())) return TPNVideoValidationResult.DiskError;
                break;
            case -1220005528:
                if (name.equals(decodeString4(29, '\u753f', 1254).intern())) return TPNVideoValidationResult.Error;
                break;
            case -287423645:
                if (name.equals(decodeString4(31, '\u27af', 1283).intern())) return TPNVideoValidationResult.Success;
                break;
        }
        return null;
    }

    /**
     * Maps a name to one of nine RequestError constants. Its last run starts at 1581 with length
     * 35, so it ends at the table's final char, index 1615.
     */
    static Enum toRequestError(String name) {
        switch (name.hashCode()) {
            case -497103456:
                if (name.equals(decodeString4(34, '\u8a8d', 1314).intern())) return RequestError.DEVICE_NOT_SUPPORTED;
                break;
            case -1867337074:
                if (name.equals(decodeString4(30, '\ub73c', 1348).intern())) return RequestError.CONNECTION_ERROR;
                break;
            case -355081812:
                if (name.equals(decodeString4(27, '\0', 1378).intern())) return RequestError.UNKNOWN_ERROR;
                break;
            case -1295214583:
                if (name.equals(decodeString4(29, '\u8b30', 1405).intern())) return RequestError.SDK_NOT_STARTED;
                break;
            case -1678999990:
                if (name.equals(decodeString4(36, '\u3afa', 1434).intern())) return RequestError.MISMATCH_CALLBACK_TYPE;
                break;
            case 199389130:
                if (name.equals(decodeString4(36, '\0', 1470).intern())) return RequestError.NULL_CONTEXT_REFERENCE;
                break;
            case -831771059:
                if (name.equals(decodeString4(41, '\0', 1506).intern())) return RequestError.SECURITY_TOKEN_NOT_PROVIDED;
                break;
            case -2128444862:
                if (name.equals(decodeString4(34, '\ud584', 1547).intern())) return RequestError.ERROR_REQUESTING_ADS;
                break;
            case 653067361:
                if (name.equals(decodeString4(35, '\ud533', 1581).intern())) return RequestError.UNABLE_TO_REQUEST_ADS;
                break;
        }
        return null;
    }

    /**
     * Wraps a request callback whose success callback carries an Intent rather than an ad. Like
     * the other proxies, it reports each of its three callbacks before forwarding.
     */
    class RequestCallbackProxy implements RequestCallback, Supplier {
        /**
         * Separate from CurrencyCallbackProxy's array, so each proxy's names are deciphered with
         * its own key.
         */
        private static int[] cipherKey = {};
        private FyberAdapter outer = FyberAdapter.this;
        private RequestCallback callback;
        private AdConnector context;

        public RequestCallbackProxy(RequestCallback callback, AdConnector context) {
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void onAdAvailable(Intent intent) {
            // The Intent is passed to dispatchEvent as is, before the wrapped callback sees it.
            outer.dispatchEvent(this, context, decodeString(new int[]{}, 29).intern(), intent);
            if (callback != null)
                callback.onAdAvailable(intent);
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            outer.dispatchEvent(this, context, decodeString(new int[]{}, 32).intern(), adFormat);
            if (callback != null)
                callback.onAdNotAvailable(adFormat);
        }

        @Override
        public void onRequestError(RequestError requestError) {
            outer.dispatchEvent(this, context, decodeString(new int[]{}, 30).intern(), requestError);
            if (callback != null)
                callback.onRequestError(requestError);
        }

        /**
         * Returns the wrapped callback, possibly null, through Supplier.
         */
        @Override
        public final Object getValue() {
            return callback;
        }

        // Each pair of ints holds four chars that are deciphered as one block
        private static String decodeString(int[] encoded, int length) {
            // Same block layout as CurrencyCallbackProxy's decoder; the only difference is the key
            // array it clones.
            char[] block = new char[4];
            char[] decoded = new char[encoded.length << 1];
            int[] key = cipherKey.clone();
            for (int index = 0; index < encoded.length; index += 2) {
                block[0] = (char) (encoded[index] >> 16);
                block[1] = (char) encoded[index];
                int next = index + 1;
                block[2] = (char) (encoded[next] >> 16);
                block[3] = (char) encoded[next];
                XteaCipher.cipherBlock(block, key, false);
                int offset = index << 1;
                decoded[offset] = block[0];
                decoded[offset + 1] = block[1];
                decoded[offset + 2] = block[2];
                decoded[offset + 3] = block[3];
            }
            return new String(decoded, 0, length);
        }
    }

    // Decodes a constant from the shared table by XOR with a position-dependent key
    private static String decodeString4(int length, char key, int offset) {
        // offset + length must stay within 1616, or the read throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // index * xorKey is a long that may overflow and wrap. The XOR runs in long, and the
            // casts to int and then char keep only the low 16 bits. At index 0 the product is 0,
            // so the first char is the table char XORed with key alone, and a key of '\0' leaves
            // out the key step.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ key);
        }
        return new String(chars);
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged, checked or not. The
     * compiler infers T as RuntimeException at the call site and asks for no throws clause. The
     * declared RuntimeException is never returned; it only lets callers write throw
     * sneakyThrow(...) so that the compiler treats the path as ending there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
