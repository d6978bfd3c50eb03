/*
 * Describes one ad network through the AdNetwork interface: a name, the SDK class, a settings
 * pair, and a factory that builds an AdColonyAdapter bound to an agent. Each text value comes from
 * decode, which deciphers a char string two chars at a time with CharCipher and four fixed char
 * keys. The two static counters are stepped modulo 128 on each call and shared by all methods.
 * Their values never enter any returned text.
 */
package com.dralatec.traceback.ads;

import com.adcolony.sdk.AdColony;
import com.dralatec.traceback.IAgent;

public final class AdColonyInfo implements AdNetwork {

    private static int slotIndex = 1;
    private static char charA = 6561;
    private static char charB = 12073;
    private static int slotSeed;
    private static char charC = 10291;
    private static char charD = 15673;

    @Override
    public final String getName() {
        int seed = slotIndex + 29;
        slotSeed = seed % 128;
        int d2 = seed % 2;
        String value = decode("").intern();
        int seed2 = slotIndex + 93;
        slotSeed = seed2 % 128;
        if (seed2 % 2 == 0) {
            return value;
        }
        int i = ((AdColonyInfo) null).hashCode();
        return value;
    }

    @Override
    public final Class getAdClass() {
        int seed = slotSeed + 17;
        slotIndex = seed % 128;
        if (seed % 2 == 0) {
            int i = ((Object[]) null).length;
        }
        return AdColony.class;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        StringPack.StringDecoderC settings = new StringPack.StringDecoderC(decode("").intern(), decode("").intern());
        int seed = slotSeed + 31;
        slotIndex = seed % 128;
        int d2 = seed % 2;
        return settings;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        AdapterBase adapter = new AdColonyAdapter(decode("").intern(), agent);
        int seed = slotIndex + 45;
        slotSeed = seed % 128;
        int d2 = seed % 2;
        return adapter;
    }

    /**
     * The input needs an even number of chars, because each pass reads index and index + 1. An odd
     * length would read past the end of chars.
     */
    private static String decode(String data) {
        char[] chars;
        if ((data != null ? 'a' : 'O') != 'O') {
            int seed = slotSeed + 95;
            slotIndex = seed % 128;
            if (seed % 2 != 0) {
                chars = data.toCharArray();
            } else {
                chars = data.toCharArray();
                int i = 53 / 0;
            }
        } else {
            chars = null;
        }

        char[] pair = new char[chars.length];
        char[] swapped = new char[2];
        int seed2 = slotSeed + 37;
        slotIndex = seed2 % 128;
        int d2 = seed2 % 2;

        int index = 0;
        while (index < chars.length) {
            swapped[0] = chars[index];
            swapped[1] = chars[index + 1];

            // CharCipher.decrypt rewrites swapped in place, so its two chars are copied into pair
            // before the next two are loaded.
            CharCipher.decrypt(swapped, charD, charA, charC, charB);

            pair[index] = swapped[0];
            pair[index + 1] = swapped[1];

            index += 2;
        }

        // the first decoded char holds the length of the text
        char length = pair[0];
        // For a 6-char input whose first decoded char is 3, the result is pair[1] through pair[3].
        // A count larger than pair.length - 1 makes the String constructor throw.
        return new String(pair, 1, length);
    }
}
