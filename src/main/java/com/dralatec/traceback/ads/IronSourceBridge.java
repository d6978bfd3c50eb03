/*
 * Links an agent to the IronSource mediation SDK. createHandlers maps string keys to handlers that
 * return SDK singletons and values, look up adapters, attach a video events listener to a web
 * view, or wrap an app's listener in a proxy. Each proxy implements one IronSource listener
 * interface: every callback first reports its event name and arguments through dispatchEvent with
 * the proxy and its AdConnector, then forwards the call to the wrapped listener when that is not
 * null. loadClass resolves plugin names to SDK and proxy classes. All keys and event names are
 * built at runtime by the static decode helpers.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.IronSourceObject;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoApi;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoManagerListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.ironsource.mediationsdk.utils.RewardedVideoHelper;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.ironsource.sdk.controller.IronSourceWebView;
import com.ironsource.sdk.controller.OpenUrlActivity;
import com.ironsource.sdk.controller.VideoEventsListener;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge exposing IronSource SDK objects and listener proxies to the agent.
 */
public final class IronSourceBridge extends AdapterBase {

    /**
     * Passes the platform name and agent straight to AdapterBase; the bridge keeps no other
     * instance state of its own.
     */
    public IronSourceBridge(String platformName, IAgent agent) {
        super(platformName, agent);

    }

    /**
     * Builds a new map on every call. Each handler reads its inputs from args by position and
     * casts them to the SDK type it needs, so a wrongly typed argument raises ClassCastException
     * and a too-short list raises IndexOutOfBoundsException.
     */
    @Override
    final Map<String, MethodHandler> createHandlers() {
        Map<String, MethodHandler> res = new HashMap<String, MethodHandler>();

        // Returns the SDK singleton itself so the agent can call into it directly.
        res.put(decodeString(19, '\ue814', 508).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return IronSourceObject.getInstance();
            }
        });

        res.put(decodeString(8, '\ub45b', 527).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return IronSourceObject.getInstance().getIronSourceAppKey();
            }
        });

        // Delegates to findAdapter, so any failure in the SDK lookup comes back as null rather
        // than as an exception.
        res.put(decodeString(10, '\udbac', 535).intern(), new MethodHandler() {

            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return findAdapter((String) args.get(0));
            }
        });

        // A null placement is allowed and yields null instead of a NullPointerException.
        res.put(decodeString(16, '\u20a9', 545).intern(), new MethodHandler() {

            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                Placement placement = (Placement) args.get(0);
                return (placement != null ? placement.getPlacementName() : null);
            }
        });

        // Same null rule as the handler above, but for a RewardedVideoHelper argument.
        res.put(decodeString(35, '\0', 561).intern(), new MethodHandler() {

            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                RewardedVideoHelper placement = (RewardedVideoHelper) args.get(0);
                return (placement != null ? placement.getPlacementName() : null);
            }
        });

        // Changes the web view given as the first argument by installing the second argument as
        // its video events listener; there is no result, so it returns null, and a null web view
        // throws.
        res.put(decodeString(22, '\u4a69', 596).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {

                IronSourceWebView webView = (IronSourceWebView) args.get(0);

                webView.setVideoEventsListener(
                        (VideoEventsListener) args.get(1)
                );
                
                return null;
            }
        });

        // Reads the advertiser id for the Context passed as the first argument.
        res.put(decodeString(15, '\0', 618).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return IronSourceObject.getInstance().getAdvertiserId((Context) args.get(0));
            }
        });

        // Each proxy handler wraps args.get(0) together with the caller's AdConnector, so later
        // SDK callbacks report to that connector; the returned proxy is what should be registered
        // with the SDK in place of the original listener.
        res.put(decodeString(28, '\u751c', 633).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return new InterstitialProxy((InterstitialListener) args.get(0), responseHandler);
            }

        });

        res.put(decodeString(25, '\0', 661).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return new OfferwallProxy((OfferwallListener) args.get(0), responseHandler);
            }
        });

        res.put(decodeString(29, '\ua297', 686).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return new RewardedVideoProxy((RewardedVideoListener) args.get(0), responseHandler);
            }
        });

        res.put(decodeString(27, '\0', 715).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return new VideoEventsProxy((VideoEventsListener) args.get(0), responseHandler);
            }
        });

        res.put(decodeString(36, '\ub7e5', 742).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, AdConnector responseHandler) {
                return new ManagerListenerProxy(
                        (RewardedVideoManagerListener) args.get(0), responseHandler);
            }
        });

        return res;

    }


    /**
     * Sits between the SDK and an app's InterstitialListener; the wrapped listener and the
     * connector are fixed at construction and may be null.
     */
    class InterstitialProxy implements InterstitialListener, Supplier {

        private InterstitialListener mListener;
        private AdConnector mResponseHandler;

        InterstitialProxy(InterstitialListener listener, AdConnector handler) {
            mListener = listener;
            mResponseHandler = handler;
        }

        @Override
        public void onInterstitialAdReady() {

            // Reporting comes before forwarding, so the agent sees the event even if the wrapped
            // listener then throws; a null listener just skips forwarding.
            dispatchEvent(this, mResponseHandler,
                    decodeString4(-1467767447, -12, (short) -49, (byte) 0, 53047281).intern());

            if(mListener != null)
            {
                mListener.onInterstitialAdReady();
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            // The same error instance goes to the agent and to the wrapped listener.
            dispatchEvent(this, mResponseHandler,
                    decodeString4(-1467767405, -12, (short) -16, (byte) 0, 53047281).intern(), ironSourceError);

            if(mListener != null)
            {
                mListener.onInterstitialAdLoadFailed(ironSourceError);
            }
        }

        @Override
        public void onInterstitialAdOpened() {
            dispatchEvent(this, mResponseHandler,
                    decodeString4(-1467767358, -12, (short) -83, (byte) 0, 53047281).intern());

            if(mListener != null)
            {
                mListener.onInterstitialAdOpened();
            }
        }

        @Override
        public void onInterstitialAdClosed() {
            dispatchEvent(this, mResponseHandler,
                    decodeString4(-1467767315, -12, (short) -105, (byte) 0, 53047281).intern());

            if(mListener != null)
            {
                mListener.onInterstitialAdClosed();
            }
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            dispatchEvent(this, mResponseHandler,
                    decodeString4(-1467767272, -12, (short) -26, (byte) 0, 53047281).intern());

            if(mListener != null)
            {
                mListener.onInterstitialAdShowSucceeded();
            }
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            dispatchEvent(this, mResponseHandler,
                    decodeString4(-1467767222, -12, (short) 42, (byte) 0, 53047281).intern(), ironSourceError);

            if(mListener != null)
            {
                mListener.onInterstitialAdShowFailed(ironSourceError);
            }
        }

        @Override
        public void onInterstitialAdClicked() {
            dispatchEvent(this, mResponseHandler,
                    decodeString4(-1467767175, -12, (short) 3, (byte) 0, 53047281).intern());

            if(mListener != null)
            {
                mListener.onInterstitialAdClicked();
            }
        }

        /**
         * Lets callers unwrap the proxy; the result may be null.
         */
        @Override
        public final Object getValue() {
            return this.mListener;
        }

        /**
         * Read only when decodeBytes is null.
         */
        private static short[] decodeShorts;

        private static byte[] decodeBytes = new byte[]
{
};

        /**
         * Added to lengthAdjust to get the string length, and to a length read from the table.
         */
        private static int decodeBase = 11;

        private static int decodeOffset = -53047208;

        /**
         * Added to every index before the table is read, so each call's index is relative to this
         * value.
         */
        private static int decodeSeed = 1467767447;

        // Decodes a string from the byte (or short) table, reading it backwards from the given index.
        private static String decodeString4(int index, int lengthAdjust, short keySeed, byte mask, int base)
        {
            StringBuilder ret = new StringBuilder();
            // Every call here passes lengthAdjust -12, and -12 + 11 gives -1, so the length is
            // always taken from the table entry at decodeSeed + index plus decodeBase. For the
            // ready event, -1467767447 + 1467767447 puts that entry at table position 0.
            int length = lengthAdjust + decodeBase;
            boolean lengthFromTable = length == -1;

            if (lengthFromTable)
            {
                if (decodeBytes != null)
                {
                    length = (byte) (decodeBytes[decodeSeed + index] + decodeBase);
                }
                else
                {
                    length = (short) (decodeShorts[decodeSeed + index] + decodeBase);
                }
            }

            if (length > 0)
            {
                // pos starts at the last table entry for this string (one further when the length
                // came from the table) and steps backward once per appended char.
                int pos = index + length - 2 + decodeSeed + (lengthFromTable ? 1 : 0);
                // The first char comes only from base + decodeOffset, not from the table.
                char current = (char) (base + decodeOffset);
                ret.append(current);

                for (int j = 1; j < length; j++)
                {
                    if (decodeBytes == null)
                    {
                        // Every later char is the previous char plus the masked table entry, so
                        // the table holds differences between neighbouring chars; this path keeps
                        // 16 bits of each entry before the XOR.
                        current += (short) (decodeShorts[pos] + keySeed) ^ mask;
                    }
                    else
                    {
                        // The byte path keeps only 8 bits of entry plus keySeed before the XOR
                        // with mask.
                        current = (char) (current + ((byte) (decodeBytes[pos] + keySeed) ^ mask));
                    }
                    pos--;
                    ret.append(current);
                }
            }
            return ret.toString();
        }

    }

    /**
     * Same report-then-forward pattern as the interstitial proxy, for OfferwallListener.
     */
    class OfferwallProxy implements OfferwallListener, Supplier {

        private OfferwallListener mListener;
        private AdConnector mResponseHandler;

        OfferwallProxy(OfferwallListener listener, AdConnector handler) {
            mListener = listener;
            mResponseHandler = handler;
        }

        @Override
        public void onOfferwallAvailable(boolean isAvailable) {
            dispatchEvent(this , mResponseHandler, decodeString3("").intern(), isAvailable);

            if(mListener != null)
            {
                mListener.onOfferwallAvailable(isAvailable);
            }
        }

        @Override
        public void onOfferwallOpened() {
            dispatchEvent(this , mResponseHandler, decodeString3("").intern());

            if(mListener != null)
            {
                mListener.onOfferwallOpened();
            }
        }

        @Override
        public void onOfferwallShowFailed(IronSourceError error) {
            dispatchEvent(this , mResponseHandler, decodeString3("").intern(), error);

            if(mListener != null)
            {
                mListener.onOfferwallShowFailed(error);
            }
        }

        /**
         * Reports all three credit values, then returns the wrapped listener's answer, or false
         * when no listener is set.
         */
        @Override
        public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
            dispatchEvent(this , mResponseHandler, decodeString3("").intern(), credits, totalCredits, totalCreditsFlag);

            return mListener != null ? mListener.onOfferwallAdCredited(credits,totalCredits,totalCreditsFlag) : false;
        }

        @Override
        public void onGetOfferwallCreditsFailed(IronSourceError error) {
            dispatchEvent(this , mResponseHandler,  decodeString3("").intern(), error);
            if(mListener != null)
            {
                mListener.onGetOfferwallCreditsFailed(error);
            }
        }

        @Override
        public void onOfferwallClosed() {
            dispatchEvent(this , mResponseHandler, decodeString3("").intern());
            if(mListener != null)
            {
                mListener.onOfferwallClosed();
            }
        }

        @Override
        public final Object getValue() {
            return this.mListener;
        }

        /**
         * The four chars from 366 to 372 form the key for CharCipher.decrypt, passed in the order
         * C, D, A, B.
         */
        private static char decodeCharA = '\u2666';

        private static char decodeCharB = '\uefb0';

        private static char decodeCharC = '\u1415';

        private static char decodeCharD = '\u4b94';

        // Decrypts the input two chars at a time; the first decoded char holds the length.
        private static String decodeString3(String args)
        {
            // Input is read two chars at a time, so it must have an even length or keyChars[i + 1]
            // goes out of bounds.
            char[] keyChars = args.toCharArray();
            char[] ret = new char[keyChars.length];
            char[] charSlice = new char[2];

            for (int i = 0; i < keyChars.length; i += 2)
            {
                charSlice[0] = keyChars[i];
                charSlice[1] = keyChars[i + 1];
                // Decrypts the pair in place; the same two-char buffer is reused for each pair.
                CharCipher.decrypt(charSlice, decodeCharC, decodeCharD, decodeCharA, decodeCharB);
                ret[i] = charSlice[0];
                ret[i + 1] = charSlice[1];
            }



            // The first decrypted char holds the length, so the result starts at index 1 and
            // ret[0] must not exceed the number of chars that follow it.
            return new String(ret, 1, (int) ret[0]);
        }
    };

    /**
     * Same report-then-forward pattern, for RewardedVideoListener.
     */
    class RewardedVideoProxy implements RewardedVideoListener, Supplier {

        private RewardedVideoListener mListener;
        private AdConnector mResponseHandler;

        RewardedVideoProxy(RewardedVideoListener listener, AdConnector handler) {
            mListener = listener;
            mResponseHandler = handler;
        }

        @Override
        public void onRewardedVideoAdOpened() {
            // The second argument sets how many deciphered chars are kept; it must not exceed
            // twice the number of ints supplied.
            dispatchEvent(this, mResponseHandler, decodeString2(new int[]{}, 45).intern());
            if(mListener != null)
            {
                mListener.onRewardedVideoAdOpened();
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            dispatchEvent(this, mResponseHandler, decodeString2(new int[]{}, 45).intern());
            if(mListener != null)
            {
                mListener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            dispatchEvent(this, mResponseHandler, decodeString2(new int[]{}, 56).intern(), available);
            if(mListener != null)
            {
                mListener.onRewardedVideoAvailabilityChanged(available);
            }
        }

        @Override
        public void onRewardedVideoAdStarted() {
            dispatchEvent(this, mResponseHandler, decodeString2(new int[]{}, 46).intern());
            if(mListener != null)
            {
                mListener.onRewardedVideoAdStarted();
            }
        }

        @Override
        public void onRewardedVideoAdEnded() {
            dispatchEvent(this, mResponseHandler, decodeString2(new int[]{}, 43).intern());
            if(mListener != null)
            {
                mListener.onRewardedVideoAdEnded();
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            dispatchEvent(this, mResponseHandler, decodeString2(new int[]{}, 47).intern(), placement);
            if(mListener != null)
            {
                mListener.onRewardedVideoAdRewarded(placement);
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
            dispatchEvent(this, mResponseHandler, decodeString2(new int[]{}, 49).intern(), ironSourceError);
            if(mListener != null)
            {
                mListener.onRewardedVideoAdShowFailed(ironSourceError);
            }
        }

        @Override
        public final Object getValue() {
            return this.mListener;
        }

        /**
         * Shared key for XteaCipher; decodeString2 only ever passes it on as a copy.
         */
        private static int[] decodeKeys = new int[]{}

;

        // Each int pair forms a four-char block that is deciphered in place.
        private static String decodeString2(int[] data, int dataLength) 
        {
            char[] chunk = new char[4];
            char[] ret = new char[(data.length << 1)];

            // Cloned so cipherBlock works on its own array and decodeKeys stays unchanged whatever
            // the cipher does to its argument.
            int[] keys = decodeKeys.clone();

            for (int i = 0, j = 0; i < data.length; i += 2) 
            {
                // Each int gives two chars, high 16 bits first, so an int pair fills one four-char
                // block; data must hold an even number of ints.
                chunk[0] = (char) (data[i] >> 16);
                chunk[1] = (char) data[i];
                chunk[2] = (char) (data[i + 1] >> 16);
                chunk[3] = (char) data[i + 1];

                XteaCipher.
                    cipherBlock
                    (
                    chunk,
                    keys,
                    false
                    );

                // Int index i maps to char index 2i; for example the pair at i = 2 fills chars 4
                // to 7.
                j = i << 1;
                ret[j] = chunk[0];
                ret[j + 1] = chunk[1];
                ret[j + 2] = chunk[2];
                ret[j + 3] = chunk[3];
            }

            // Keeps only the first dataLength chars of the deciphered output.
            return new String(ret, 0, dataLength);
        }
    }

    /**
     * Same report-then-forward pattern, for VideoEventsListener.
     */
    class VideoEventsProxy implements VideoEventsListener, Supplier {

        private VideoEventsListener mListener;
        private AdConnector mResponseHandler;

        VideoEventsProxy(VideoEventsListener listener, AdConnector handler) {
            mListener = listener;
            mResponseHandler = handler;
        }

        @Override
        public void onVideoStarted() {

            dispatchEvent(this , mResponseHandler,
                    decodeString1(null, 127, null, "").intern());

            if(mListener != null)
            {
                mListener.onVideoStarted();
            }
        }

        @Override
        public void onVideoPaused() {
            dispatchEvent(this , mResponseHandler,
                    decodeString1(null, 127, null, "").intern());

            if(mListener != null)
            {
                mListener.onVideoPaused();
            }
        }

        @Override
        public void onVideoResumed() {
            dispatchEvent(this , mResponseHandler,
                    decodeString1(null, 127, null, "").intern());
            if(mListener != null)
            {
                mListener.onVideoResumed();
            }
        }

        @Override
        public void onVideoEnded() {
            dispatchEvent(this , mResponseHandler,
                    decodeString1(null, 127, null, "").intern());

            if(mListener != null)
            {
                mListener.onVideoEnded();
            }
        }

        @Override
        public void onVideoStopped() {
            dispatchEvent(this , mResponseHandler,
                    decodeString1(null, 127, null, "").intern());

            if(mListener != null)
            {
                mListener.onVideoStopped();
            }
        }

        @Override
        public final Object getValue() {
            return this.mListener;
        }

        /**
         * Subtracted from each alphabet entry to give the output char.
         */
        private static int decodeOffset = 293;

        /**
         * With both flags true the byte path is always taken; the char and int paths run only if
         * these flags are changed.
         */
        private static boolean useCharInput = true;

        private static boolean useByteInput = true;

        private static char[] decodeChars = new char[]{}

;

        // Maps the input (bytes, chars or ints, read backwards) through the alphabet table.
        private static String decodeString1(String toDecrypt, int rotCount, int[] keys, String orderingHexStr)
        {
            byte[] orderingHex = null;
            if (orderingHexStr != null)
            {
                try
                {
                    orderingHex = orderingHexStr.getBytes("");
                }
                catch (UnsupportedEncodingException e)
                {
                    // The checked encoding exception leaves unchecked through sneakyThrow.
                    throw sneakyThrow(e);
                }
            }
            char[] input = toDecrypt != null ? toDecrypt.toCharArray() : null;

            char[] alphabet = decodeChars;

            int offset = decodeOffset;

            if (useByteInput)
            {
                int length = orderingHex.length;
                char[] ret = new char[length];

                for (int i = 0; i < length; i++)
                {
                    // In the byte path rotCount is added; in the char and int paths it is
                    // subtracted.
                    ret[i] = (char) (alphabet[orderingHex[length - 1 - i] + rotCount] - offset);
                }
                return new String(ret);
            }

            if (useCharInput)
            {
                int length = input.length;
                char[] ret = new char[length];

                for (int i = 0; i < length; i++)
                {
                    ret[i] = (char) (alphabet[input[length - 1 - i] - rotCount] - offset);
                }
                return new String(ret);
            }

            // Last fallback, reached only when both flags are false; keys must then be non-null.
            int keyCount = keys.length;
            char[] ret = new char[keyCount];

            for (int i = 0; i < keyCount; i++)
            {
                ret[i] = (char) (alphabet[keys[keyCount - 1 - i] - rotCount] - offset);
            }

            return new String(ret);
        }
    }

    /**
     * Same report-then-forward pattern, for RewardedVideoManagerListener; each event also carries
     * the adapter that raised it.
     */
    class ManagerListenerProxy implements RewardedVideoManagerListener, Supplier {

        private RewardedVideoManagerListener mListener;
        private AdConnector mResponseHandler;

        ManagerListenerProxy(RewardedVideoManagerListener listener, AdConnector handler) {
            mListener = listener;
            mResponseHandler = handler;
        }

        public void onRewardedVideoAvailabilityChanged(boolean mediationAvailable, AbstractAdapter adapter) {
            dispatchEvent(this, mResponseHandler,
                    decodeString5("", "", '\0', 239135070, "").intern(),
                    mediationAvailable, adapter);

            if(mListener != null)
            {
                mListener.onRewardedVideoAvailabilityChanged(mediationAvailable, adapter);
            }
        }

        public void onRewardedVideoAdOpened(AbstractAdapter adapter) {
            dispatchEvent(this, mResponseHandler,
                    decodeString5("", "", '\u6333', 0, "").intern(),
                    adapter);

            if(mListener != null)
            {
                mListener.onRewardedVideoAdOpened(adapter);
            }
        }

        public void onRewardedVideoAdClosed(AbstractAdapter adapter) {
            dispatchEvent(this, mResponseHandler,
                    decodeString5("", "", '\u5c80', 0, "").intern(),
                    adapter);

            if(mListener != null)
            {
                mListener.onRewardedVideoAdClosed(adapter);
            }
        }

        public void onRewardedVideoAdStarted(AbstractAdapter adapter){
            dispatchEvent(this, mResponseHandler,
                    decodeString5("", "", '\u449c', 659666463, "").intern(),
                    adapter);

            if(mListener != null)
            {
                mListener.onRewardedVideoAdStarted(adapter);
            }
        }

        public void onRewardedVideoAdEnded(AbstractAdapter adapter){
            dispatchEvent(this, mResponseHandler,
                    decodeString5("", "", '\0', -869550377, "").intern(),
                    adapter);
            if(mListener != null)
            {
                mListener.onRewardedVideoAdEnded(adapter);
            }
        }

        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError, AbstractAdapter adapter){
                dispatchEvent(this, mResponseHandler,
                        decodeString5("", "", '\u2a4e', 0, "").intern(),
                        ironSourceError, adapter);
            if(mListener != null)
            {
                mListener.onRewardedVideoAdShowFailed(ironSourceError,adapter);
            }
        }

        public void onRewardedVideoAdRewarded(Placement placement, AbstractAdapter adapter){
            dispatchEvent(this, mResponseHandler,
                    decodeString5("", "", '\u5d03', 0, "").intern(),
                    placement, adapter);

            if(mListener != null)
            {
                mListener.onRewardedVideoAdRewarded(placement,adapter);
            }
        }

        @Override
        public final Object getValue() {
            return this.mListener;
        }

        private static char keyChar;

        /**
         * Folded into every char that decodeString5 produces, together with keyLong and keyChar.
         */
        private static int keyMask = 809451191;

        private static long keyLong;

        // XORs each input char with a key stream advanced per position.
        private static String decodeString5(String encoded, String stateA, char seed, int shift, String stateB)
        {
            // Both state strings are copied before use, so the seed and shift changes apply to one
            // call only; stateA must hold at least four chars and stateB at least three.
            char[] stateBChars = stateB != null ? stateB.toCharArray() : null;
            char[] stateAChars = stateA != null ? stateA.toCharArray() : null;
            char[] data = encoded != null ? encoded.toCharArray() : null;
            char[] keyA = stateAChars.clone();
            char[] keyB = stateBChars.clone();
            // The seed changes only the first char of keyA, and the shift, cut down to a char, is
            // added to the third char of keyB.
            keyA[0] = (char) (seed ^ keyA[0]);
            keyB[2] += (char) shift;
            int length = data.length;
            char[] ret = new char[length];

            for (int i = 0; i < length; i++)
            {
                // The key stream moves on once per position before that position is used, so each
                // char is decoded with a different key.
                KeyStream.advance(keyA, keyB, i);
                // The keyA slot rotates with the position: i = 0 uses keyA[3], i = 1 uses keyA[0],
                // and so on modulo 4.
                ret[i] = (char) (data[i] ^ keyA[(i + 3) % 4] ^ keyLong ^ keyMask ^ keyChar);
            }

            return new String(ret);
        }

    }

    /**
     * Tests names in a fixed order and returns the first match, or null when none matches; the
     * three activity classes each accept two names, and a null pluginName throws. The offsets run
     * back to back in the shared table: 0 + 15 = 15, 15 + 16 = 31, and so on up to 478 + 30 = 508,
     * where the handler keys begin.
     */
    @Override
    public final Class loadClass(String pluginName) {
        if (pluginName.equals(decodeString(15, '\u61d5', 0).intern())) {
            return AbstractAdapter.class;
        }
        if (pluginName.equals(decodeString(16, '\0', 15).intern())) {
            return IronSourceObject.class;
        }
        if (pluginName.equals(decodeString(9, '\0', 31).intern())) {
            return Placement.class;
        }
        if (pluginName.equals(decodeString(16, '\u161c', 40).intern())) {
            return RewardedVideoApi.class;
        }
        if (pluginName.equals(decodeString(19, '\u6505', 56).intern())) {
            return RewardedVideoHelper.class;
        }
        if (pluginName.equals(decodeString(18, '\0', 75).intern())
                || pluginName.equals(decodeString(48, '\ue8b5', 93).intern())) {
            return ControllerActivity.class;
        }
        if (pluginName.equals(decodeString(20, '\u4b00', 141).intern())
                || pluginName.equals(decodeString(50, '\0', 161).intern())) {
            return InterstitialActivity.class;
        }
        if (pluginName.equals(decodeString(17, '\u26e8', 211).intern())) {
            return IronSourceWebView.class;
        }
        if (pluginName.equals(decodeString(15, '\0', 228).intern())
                || pluginName.equals(decodeString(45, '\0', 243).intern())) {
            return OpenUrlActivity.class;
        }
        if (pluginName.equals(decodeString(19, '\ub326', 288).intern())) {
            return VideoEventsListener.class;
        }
        if (pluginName.equals(decodeString(20, '\u9017', 307).intern())) {
            return InterstitialListener.class;
        }
        if (pluginName.equals(decodeString(17, '\u05ab', 327).intern())) {
            return OfferwallListener.class;
        }
        if (pluginName.equals(decodeString(21, '\u4f59', 344).intern())) {
            return RewardedVideoListener.class;
        }
        if (pluginName.equals(decodeString(28, '\0', 365).intern())) {
            return RewardedVideoManagerListener.class;
        }
        if (pluginName.equals(decodeString(22, '\u39cf', 393).intern())) {
            return InterstitialProxy.class;
        }
        if (pluginName.equals(decodeString(19, '\u04f7', 415).intern())) {
            return OfferwallProxy.class;
        }
        if (pluginName.equals(decodeString(23, '\0', 434).intern())) {
            return RewardedVideoProxy.class;
        }
        if (pluginName.equals(decodeString(21, '\0', 457).intern())) {
            return VideoEventsProxy.class;
        }
        if (pluginName.equals(decodeString(30, '\0', 478).intern())) {
            return ManagerListenerProxy.class;
        }
        return null;
    }

    /**
     * Reports the version string from IronSourceUtils, not from the bridge itself.
     */
    @Override
    public final String getSdkVersion() {
        return IronSourceUtils.getSDKVersion();
    }

    /**
     * Catches every Throwable, errors included, so a failed or missing lookup always returns null.
     */
    private static Object findAdapter(String adapterName) {
        Object adapter = null;
        try
        {
            adapter = IronSourceObject.getInstance().getExistingAdapter(adapterName);
        }
        catch(Throwable e)
        {
            // lookup failures yield null
        }
        return adapter;
    }

    /**
     * Filled once by the static initializer and shared by all decodeString calls; it holds 778
     * chars.
     */
    private static char[] encodedChars;

    private static long charKeyStep;

    static {
        // Wraps the bytes, views them as big-endian chars and copies exactly 778 of them, so the
        // bytes must supply at least 1556; anything thrown is rethrown unchecked and makes class
        // initialization fail. The size matches the key layout: the handler keys end at 742 + 36 =
        // 778.
        try {
            char[] chars = new char[778];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 778);
            encodedChars = chars;
            charKeyStep = 4269742120157711514L;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a string from the shared char table at the given offset.
    private static String decodeString(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ i * charKeyStep ^ key);
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
