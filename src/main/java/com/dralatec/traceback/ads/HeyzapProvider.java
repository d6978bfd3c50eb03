/*
 * Reports the HeyzapAds class as an ad network but gives no settings and no adapter. getSettings
 * and createAdapter return null after advancing the counters, so callers must handle null. The
 * name comes from decode, which runs StringCipher with a long key and then a XOR pass keyed by a
 * four-char header. The parity of the two static counters picks each method's branch.
 */
package com.dralatec.traceback.ads;

import com.heyzap.sdk.ads.HeyzapAds;
import com.dralatec.traceback.IAgent;

public final class HeyzapProvider implements AdNetwork {

    // Opaque branch state, updated on every call
    private static int opaqueCounter = 1;
    private static long cipherKey = -1416363914414067446L;
    private static int opaqueState;

    @Override
    public final String getName() {
        int next = opaqueState + 111;
        opaqueCounter = next % 128;
        String name;
        // From opaqueState 0, next is 111 and odd, so the ternary gives 2 and the first branch
        // decodes the name.
        if ((next % 2 == 0 ? 64 : 2) != 64) {
            name = decode("")
                    .intern();
        } else {
            name = decode("")
                    .intern();
            try {
                ((HeyzapProvider) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return name;
    }

    @Override
    public final Class getAdClass() {
        int next = opaqueCounter + 111;
        opaqueState = next % 128;
        int parity = next % 2;
        int one = 1;
        Class<HeyzapAds> adClass;
        if ((parity != 0 ? 0 : 1) != 0) {
            adClass = HeyzapAds.class;
        } else {
            adClass = HeyzapAds.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = opaqueState + 105;
        opaqueCounter = after % 128;
        if ((after % 2 == 0 ? 0 : one) != 0) {
            return adClass;
        }
        try {
            int quotient = 68 / 0;
            return adClass;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        int next = opaqueCounter + 83;
        opaqueState = next % 128;
        int parity = next % 2;
        int after = opaqueState + 41;
        opaqueCounter = after % 128;
        int afterParity = after % 2;
        return null;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        int next = opaqueState + 85;
        opaqueCounter = next % 128;
        if ((next % 2 == 0 ? 50 : 34) != 34) {
            try {
                int quotient = 6 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    // Decodes an obfuscated string constant; the first four chars are the key block
    private static String decode(String encoded) {
        Object source = encoded;
        int next = opaqueCounter + 55;
        opaqueState = next % 128;
        // Either parity branch replaces source with the char array of encoded when encoded is
        // non-null.
        if (next % 2 != 0) {
            int nullFlag;
            try {
                ((HeyzapProvider) null).superHashCode();
                nullFlag = encoded != null ? 62 : 57;
            } catch (Throwable e) {
                throw e;
            }
            if (nullFlag != 57) {
                source = encoded.toCharArray();
            }
        } else if ((encoded != null ? 39 : 51) == 39) {
            source = encoded.toCharArray();
        }
        char[] input = (char[]) source;
        // StringCipher.decode runs first with the long key. Its first four output chars then act
        // as the key block for the loop below.
        char[] output = StringCipher.decode(cipherKey, input);
        int i = 4;
        while (i < output.length) {
            // Each char from index 4 on is XORed with header char i % 4 and with (i - 4) times
            // cipherKey, then cut to 16 bits. For example, i = 5 uses output[1] and cipherKey
            // once. Header chars are read but never rewritten, since i starts at 4.
            output[i] = (char) (output[i] ^ output[i % 4] ^ (i - 4) * cipherKey);
            i++;
            int step = opaqueState + 57;
            opaqueCounter = step % 128;
            int parity = step % 2;
        }
        // The four-char header is dropped, so output needs at least four chars. With fewer, the
        // count is negative and the constructor throws.
        return new String(output, 4, output.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
