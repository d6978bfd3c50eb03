/*
 * Implements AdNetwork for Chartboost. It reports a name, the Chartboost SDK class, a
 * StringDecoderC settings pair and a ChartboostAdapter bound to a given IAgent. Each of these
 * strings is produced at call time by decode. Each step reads one static counter and writes the
 * other modulo 128, so both stay in 0..127 and depend on earlier calls. The parity of each step
 * picks a method's branch, and decode runs every char pair through CharCipher.decrypt with the
 * four static key chars.
 */
package com.dralatec.traceback.ads;

import com.chartboost.sdk.Chartboost;
import com.dralatec.traceback.IAgent;

/**
 * Traceback-wrapper to Chartboost Network
 */
public final class ChartboostAdapterFactory implements AdNetwork {
    // Control-flow state, updated on each call
    private static int flowState = 1;
    // Keys passed to CharCipher.decrypt when decoding strings
    private static char firstKey = '\uec4f';
    private static char thirdKey = '\ua4ff';
    private static int flowCounter;
    private static char secondKey = '\ua95b';
    private static char fourthKey = '\u1e9f';

    @Override
    public final String getName() {
        int step = flowState + 1;
        // Modulo 128 wraps the counter: flowState 127 gives step 128 and flowCounter 0.
        flowCounter = step % 128;
        String name;
        if ((step % 2 != 0 ? 32 : 79) != 32) {
            name = decode("")
                    .intern();
        } else {
            name = decode("")
                    .intern();
            try {
                ((ChartboostAdapterFactory) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = flowCounter + 77;
        flowState = nextStep % 128;
        int parity = nextStep % 2;
        return name;
    }

    @Override
    public final Class getAdClass() {
        int step = flowCounter + 93;
        flowState = step % 128;
        Class<Chartboost> adClass;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            adClass = Chartboost.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            adClass = Chartboost.class;
        }
        int nextStep = flowCounter + 49;
        flowState = nextStep % 128;
        int parity = nextStep % 2;
        return adClass;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        // Both strings are decoded before the parity check, so decode runs and moves the counters
        // on every call, whichever branch follows.
        StringPack.StringDecoderC settings = new StringPack.StringDecoderC(decode("")
                .intern(), decode("").intern());
        int step = flowState + 107;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((ChartboostAdapterFactory) null).superHashCode();
                return settings;
            } catch (Throwable e) {
                throw e;
            }
        }
        return settings;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        ChartboostAdapter chartboostAdapter = new ChartboostAdapter(decode("").intern(), agent);
        int step = flowState + 3;
        flowCounter = step % 128;
        int parity = step % 2;
        return chartboostAdapter;
    }

    // Decodes an embedded string two characters at a time; the first decoded char holds the length
    private static String decode(String encoded) {
        Object source = encoded;
        int step = flowState + 13;
        flowCounter = step % 128;
        convert: {
            if ((step % 2 != 0 ? 30 : 94) != 30) {
                // A null input skips the conversion and leaves input null, so input.length below
                // throws NullPointerException.
                if ((encoded != null ? 0 : 1) == 1) {
                    break convert;
                }
            } else {
                int missing;
                try {
                    int fault = 38 / 0;
                    missing = encoded != null ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                if (missing == 1) {
                    break convert;
                }
            }
            int nextStep = flowCounter + 75;
            flowState = nextStep % 128;
            int parity = nextStep % 2;
            source = encoded.toCharArray();
        }
        char[] input = (char[]) source;
        char[] output = new char[input.length];
        char[] pair = new char[2];
        // Reads chars in pairs, so the encoded text must have even length; an odd length makes
        // input[nextIndex] run past the end.
        for (int index = 0; index < input.length; index += 2) {
            pair[0] = input[index];
            int nextIndex = index + 1;
            pair[1] = input[nextIndex];
            // Relies on decrypt rewriting pair in place, since the result is read back from the
            // same array.
            CharCipher.decrypt(pair, firstKey, secondKey, thirdKey, fourthKey);
            output[index] = pair[0];
            output[nextIndex] = pair[1];
        }
        // Example: six input chars give three decrypt calls; if output[0] decodes to 3, the result
        // is output[1] through output[3] and the rest is dropped.
        char length = output[0];
        // Throws IndexOutOfBoundsException when the stored length exceeds the chars after the
        // first.
        return new String(output, 1, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
