/*
 * Supplies the AdNetwork description for one SDK: a name, UrlBuilder as its class, a settings
 * pair, and a factory for an AerServBridge adapter bound to an agent. Texts come from decode,
 * which runs the chars through StringCipher.decode with a fixed 64-bit key, reworks each char from
 * index 4 on, and returns only that tail. The static counters step modulo 128 on each call. In
 * decode, their parity chooses which formula reworks the next char.
 */
package com.dralatec.traceback.ads;

import com.aerserv.sdk.utils.UrlBuilder;
import com.dralatec.traceback.IAgent;

public final class AerServInfo implements AdNetwork {

    private static int slotIndex;
    private static int slotSeed = 1;
    private static long xorKey = 6544829676854698458L;

    @Override
    public final String getName() {
        int seed = slotIndex + 67;
        slotSeed = seed % 128;
        int d2 = seed % 2;
        String value = decode("").intern();
        int seed2 = slotIndex + 61;
        slotSeed = seed2 % 128;
        if ((seed2 % 2 == 0 ? 'A' : '\002') != 'A') {
            return value;
        }
        int i = ((Object[]) null).length;
        return value;
    }

    @Override
    public final Class getAdClass() {
        int seed = slotSeed + 11;
        slotIndex = seed % 128;
        int d2 = seed % 2;
        Class<UrlBuilder> result = UrlBuilder.class;
        int seed2 = slotIndex + 43;
        slotSeed = seed2 % 128;
        int d3 = seed2 % 2;
        return result;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        StringPack.StringDecoderC settings = new StringPack.StringDecoderC(decode("").intern(), decode("").intern());
        int seed = slotIndex + 91;
        slotSeed = seed % 128;
        if ((seed % 2 == 0 ? '*' : 'b') != 'b') {
            int i = ((Object[]) null).length;
            return settings;
        }
        return settings;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        AdapterBase adapter = new AerServBridge(decode("").intern(), agent);
        int seed = slotSeed + 21;
        slotIndex = seed % 128;
        if ((seed % 2 != 0 ? '\004' : '*') != '*') {
            int i = ((Object[]) null).length;
            return adapter;
        }
        return adapter;
    }

    private static String decode(String data) {
        char[] source;
        if (data != null) {
            int seed = slotIndex + 109;
            slotSeed = seed % 128;
            if (seed % 2 != 0) {
                source = data.toCharArray();
            } else {
                source = data.toCharArray();
                int i = ((Object[]) null).length;
            }
        } else {
            source = null;
        }

        // Chars 0 to 3 of buffer serve only as mixing input and are dropped from the returned
        // text.
        char[] buffer = StringCipher.decode(xorKey, source);

        int index = 4;
        while ((index < buffer.length ? ',' : 'C') == ',') {
            int seed2 = slotIndex + 23;
            slotSeed = seed2 % 128;
            if (seed2 % 2 == 0) {
                // This branch ORs the char with buffer[index >>> 2], takes a modulus, and then
                // jumps 34 positions ahead.
                buffer[index] = (char) ((buffer[index] | buffer[index >>> 2]) % ((index << 4) & xorKey));
                index += 34;
            } else {
                // Each char is XORed with one of the first four chars, chosen by index % 4, and
                // with the low 16 bits of (index - 4) times the key. At index 4 the product is
                // zero, so only buffer[0] is mixed in.
                buffer[index] = (char) (buffer[index] ^ buffer[index % 4] ^ ((index - 4)) * xorKey);
                index++;
            }


            int seed3 = slotSeed + 3;
            slotIndex = seed3 % 128;
            int d2 = seed3 % 2;
        }

        // A 4-char buffer gives an empty string. A shorter buffer makes the count negative, and
        // the constructor throws.
        return new String(buffer, 4, buffer.length - 4);
    }
}
