/*
 * Supplies the Amazon entry of the AdNetwork interface, with AdRegistration as its SDK class.
 * Name, settings and the adapter argument are each rebuilt by decode from a slice of the static
 * alphabet.
 */
package com.dralatec.traceback.ads;

import com.amazon.device.ads.AdRegistration;
import com.dralatec.traceback.IAgent;

public final class AmazonProvider implements AdNetwork {
    private static char[] alphabet = {};
    private static long keyFactor = -6593550473623336717L;

    @Override
    public final String getName() {
        return decode(36, '\ue51b', 0).intern();
    }

    @Override
    public final Class getAdClass() {
        return AdRegistration.class;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        return new StringPack.StringDecoderC(decode(20, '\0', 36).intern(),
                                            decode(3, '\0', 56).intern());
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        return new AmazonAdapter(decode(9, '\u9518', 59).intern(), agent);
    }

    // Reads length characters from the alphabet at offset, XORed with a position-dependent key and the mask.
    private static String decode(int length, char mask, int offset) {
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            // index * keyFactor is a long, so the XOR runs in 64 bits and the cast keeps the low
            // 16; at index 0 only the mask applies.
            chars[index] = (char) (int) (alphabet[offset + index] ^ index * keyFactor ^ mask);
            index++;
        }
        return new String(chars);
    }
}
