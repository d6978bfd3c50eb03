/*
 * Reports the InMobiSdk class as an ad network and binds an InMobiAdapter to the caller's IAgent.
 * The name, settings and adapter string come from decode. decode runs CharCipher.decrypt over the
 * input two chars at a time with four fixed key chars, then reads the text length from the first
 * decoded char. Methods advance two static counters modulo 128, and their parity picks the branch
 * taken.
 */
package com.dralatec.traceback.ads;

import com.inmobi.sdk.InMobiSdk;
import com.dralatec.traceback.IAgent;

public final class InMobiProvider implements AdNetwork {

    // Opaque branch state, updated on every call
    private static int opaqueCounter = 1;
    /**
     * These keys go to decrypt as key0, key1, key2, key3, not in declaration order, so reordering
     * them changes every decoded string.
     */
    private static char key2 = '\ub9a6';
    private static char key3 = '\ud303';
    private static char key0 = '\ub949';
    private static char key1 = '\ue950';
    private static int opaqueState;

    @Override
    public final String getName() {
        int next = opaqueCounter + 33;
        opaqueState = next % 128;
        String name;
        // From opaqueCounter 1, next is 34 and even, so the first branch decodes the name and it
        // is returned after the counters move again.
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            name = decode("")
                    .intern();
        } else {
            name = decode("")
                    .intern();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = opaqueCounter + 29;
        opaqueState = after % 128;
        int parity = after % 2;
        return name;
    }

    @Override
    public final Class getAdClass() {
        int next = opaqueState + 61;
        opaqueCounter = next % 128;
        Class<InMobiSdk> adClass;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            adClass = InMobiSdk.class;
        } else {
            adClass = InMobiSdk.class;
            try {
                int quotient = 46 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return adClass;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        StringPack.StringDecoderC settings = new StringPack.StringDecoderC(decode("")
                .intern(), decode("").intern());
        int next = opaqueState + 103;
        opaqueCounter = next % 128;
        if ((next % 2 == 0 ? 18 : 32) != 18) {
            return settings;
        }
        try {
            ((InMobiProvider) null).superHashCode();
            return settings;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        InMobiAdapter bridge = new InMobiAdapter(decode("").intern(), agent);
        int next = opaqueCounter + 11;
        opaqueState = next % 128;
        if ((next % 2 != 0 ? 58 : 8) != 8) {
            try {
                int quotient = 52 / 0;
                return bridge;
            } catch (Throwable e) {
                throw e;
            }
        }
        return bridge;
    }

    // Decodes an obfuscated string constant two chars at a time
    private static String decode(String encoded) {
        // source is replaced by the char array of encoded only when encoded is non-null, and the
        // cast below relies on that.
        Object source = encoded;
        int next = opaqueCounter + 83;
        opaqueState = next % 128;
        if (next % 2 != 0) {
            int nullFlag;
            try {
                ((InMobiProvider) null).superHashCode();
                nullFlag = encoded != null ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (nullFlag == 0) {
                source = encoded.toCharArray();
            }
        } else if ((encoded != null ? 1 : 0) == 1) {
            source = encoded.toCharArray();
        }
        char[] input = (char[]) source;
        char[] output = new char[input.length];
        char[] pair = new char[2];
        // Here the counters move once before the loop, not once per pair.
        int step = opaqueState + 31;
        opaqueCounter = step % 128;
        int parity = step % 2;
        // Pairs are read at i and i + 1, so input needs an even length, or the last pair reads
        // past the end.
        for (int i = 0; (i < input.length ? 17 : 30) != 30; i += 2) {
            pair[0] = input[i];
            int nextIndex = i + 1;
            pair[1] = input[nextIndex];
            CharCipher.decrypt(pair, key0, key1, key2, key3);
            output[i] = pair[0];
            output[nextIndex] = pair[1];
        }
        // The first decoded char holds the length
        char length = output[0];
        // Text runs from output[1] for output[0] chars, so that value may be at most input.length
        // minus 1. For example, an 8-char input allows up to 7.
        return new String(output, 1, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
