/*
 * Implements AdNetwork for TTAdSdk, giving a decoded name, the SDK class, a settings pair and a
 * TikTokAdapter for an IAgent. decode runs char pairs through CharCipher.decrypt with this class's
 * four key chars and reads the string length from the first decoded char. Each public method and
 * decode advance the two static counters modulo 128. Both stay in 0..127, and the branches taken
 * depend on earlier calls.
 */
package com.dralatec.traceback.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dralatec.traceback.IAgent;

/**
 * Traceback-wrapper to TikTok Network
 */
public final class TikTokAdapterFactory implements AdNetwork {
    // Control-flow state, updated on each call
    private static int flowState = 1;
    private static int flowCounter;
    // Keys passed to CharCipher.decrypt when decoding strings
    private static char thirdKey = '\u7fcd';
    private static char firstKey = '\u1e96';
    private static char fourthKey = '\u5b96';
    private static char secondKey = '\uc0d0';

    @Override
    public final String getName() {
        int step = flowCounter + 31;
        flowState = step % 128;
        int parity = step % 2;
        String name = decode("")
                .intern();
        // Reads the flowCounter that decode has just written, so decoding the name shifts this
        // step.
        int nextStep = flowCounter + 121;
        flowState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 33 : 89) != 89) {
            try {
                ((TikTokAdapterFactory) null).superHashCode();
                return name;
            } catch (Throwable e) {
                throw e;
            }
        }
        return name;
    }

    @Override
    public final Class getAdClass() {
        int step = flowCounter + 5;
        flowState = step % 128;
        int parity = step % 2;
        Class<TTAdSdk> adClass = TTAdSdk.class;
        // Both steps read the same flowCounter, so the first write to flowState is overwritten and
        // only flowCounter + 89 remains.
        int nextStep = flowCounter + 89;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return adClass;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        // Decoded before the counters move, so decode's own updates come first and the step below
        // reads what it left.
        StringPack.StringDecoderC settings = new StringPack.StringDecoderC(decode("")
                .intern(), decode("").intern());
        int step = flowCounter + 91;
        flowState = step % 128;
        int parity = step % 2;
        return settings;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        TikTokAdapter adapter = new TikTokAdapter(decode("").intern(), agent);
        int step = flowCounter + 61;
        flowState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return adapter;
        }
        try {
            int fault = 6 / 0;
            return adapter;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an embedded string two characters at a time; the first decoded char holds the length
    private static String decode(String encoded) {
        Object source = encoded;
        int step = flowState + 17;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int present;
            try {
                ((TikTokAdapterFactory) null).superHashCode();
                present = encoded != null ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (present == 1) {
                source = encoded.toCharArray();
            }
        } else if ((encoded != null ? 1 : 0) == 1) {
            source = encoded.toCharArray();
        }
        // In either branch a null input leaves source null, and input.length then throws
        // NullPointerException.
        char[] input = (char[]) source;
        char[] output = new char[input.length];
        char[] pair = new char[2];
        // Consumes two chars per pass, so the encoded text must have even length or
        // input[nextIndex] runs past the end.
        for (int index = 0; index < input.length; index += 2) {
            pair[0] = input[index];
            int nextIndex = index + 1;
            pair[1] = input[nextIndex];
            // The decrypted pair is read back from the same array, so decrypt must rewrite it in
            // place.
            CharCipher.decrypt(pair, firstKey, secondKey, thirdKey, fourthKey);
            output[index] = pair[0];
            output[nextIndex] = pair[1];
        }
        // Example: if output[0] decodes to 4, the result is output[1] through output[4]; a length
        // beyond the remaining chars throws IndexOutOfBoundsException.
        char length = output[0];
        String result = new String(output, 1, length);
        int nextStep = flowState + 63;
        flowCounter = nextStep % 128;
        int parity = nextStep % 2;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
