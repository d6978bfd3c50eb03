/*
 * Implements AdNetwork for the Fuse SDK. It gives a decoded name and the FuseSDK class, but
 * getSettings returns null and createAdapter yields no adapter. Strings pass through
 * StringCipher.decode with the static seed and are then unmixed in place against their first four
 * chars, which are left out of the result. Each call advances the two static counters modulo 128,
 * and each step's parity chooses the branch.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.upsight.mediation.FuseSDK;

/**
 * Traceback-wrapper to Fuse Network
 */
public final class FuseAdapterFactory implements AdNetwork {
    // Seed used when decoding strings
    private static long seed = 6003244924950164046L;
    // Control-flow state, updated on each call
    private static int flowCounter;
    private static int flowState = 1;

    @Override
    public final String getName() {
        int step = flowCounter + 23;
        flowState = step % 128;
        // An odd step gives 38 and so the first branch.
        int branch = step % 2 == 0 ? 85 : 38;
        int fallback = 0;
        String name;
        if (branch != 85) {
            name = decode("")
                    .intern();
        } else {
            name = decode("")
                    .intern();
            try {
                int fault = 99 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = flowCounter + 1;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : fallback) != 1) {
            try {
                ((FuseAdapterFactory) null).superHashCode();
                return name;
            } catch (Throwable e) {
                throw e;
            }
        }
        return name;
    }

    @Override
    public final Class getAdClass() {
        int step = flowState + 95;
        flowCounter = step % 128;
        Class<FuseSDK> adClass;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            adClass = FuseSDK.class;
        } else {
            adClass = FuseSDK.class;
            try {
                ((FuseAdapterFactory) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = flowCounter + 63;
        flowState = nextStep % 128;
        int parity = nextStep % 2;
        return adClass;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        int step = flowCounter + 59;
        flowState = step % 128;
        int parity = step % 2;
        int nextStep = flowState + 33;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        // Always null, so code using this factory must handle a missing settings object.
        return null;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        int step = flowCounter + 7;
        flowState = step % 128;
        int parity = step % 2;
        int nextStep = flowState + 17;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 53 : 30) != 53) {
            // Returns null here; no path in this method returns an adapter.
            return null;
        }
        try {
            int fault = 1 / 0;
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an embedded string; the first four decoded chars form the key and are skipped
    private static String decode(String encoded) {
        char[] input = (char[]) ((encoded != null ? 85 : 95) == 85 ? encoded.toCharArray() : encoded);
        char[] mixed = StringCipher.decode(seed, input);
        int index = 4;
        // Starts at 4 because chars 0..3 act as the key; index % 4 falls in 0..3, so the key chars
        // are only read, never rewritten.
        while ((index < mixed.length ? 1 : 0) == 1) {
            // Example: at index 4 the seed term is 0, so mixed[4] becomes mixed[4] XOR mixed[0];
            // at index 5 it is XORed with mixed[1] and the low 16 bits of seed.
            mixed[index] = (char) (int) (mixed[index] ^ mixed[index % 4] ^ (index - 4) * seed);
            index++;
            int step = flowState + 15;
            flowCounter = step % 128;
            int parity = step % 2;
        }
        // A mixed array shorter than four chars gives a negative count here and throws
        // IndexOutOfBoundsException.
        String result = new String(mixed, 4, mixed.length - 4);
        int step = flowState + 101;
        flowCounter = step % 128;
        int parity = step % 2;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
