/*
 * Reports the Fyber class as an ad network and binds a FyberAdapter to the caller's IAgent. Every
 * string is cut from one static char table by decode, using a length, a mask and an offset. Each
 * method advances two static counters modulo 128, and their parity picks the branch taken.
 */
package com.dralatec.traceback.ads;

import com.fyber.Fyber;
import com.dralatec.traceback.IAgent;

public final class FyberProvider implements AdNetwork {

    // Opaque branch state, updated on every call
    private static int opaqueCounter = 1;
    private static int opaqueState;
    private static char[] encodedChars = {};
    private static long cipherKey = -5653234214143338649L;

    @Override
    public final String getName() {
        int next = opaqueState + 17;
        opaqueCounter = next % 128;
        // Starting from opaqueState 0, next is 17 and odd, giving length 15 at offset 0 with a
        // zero mask.
        return decode((next % 2 == 0 ? 1 : 0) != 0 ? 116 : 15, '\0', 0).intern();
    }

    @Override
    public final Class getAdClass() {
        int next = opaqueCounter + 59;
        opaqueState = next % 128;
        Class<Fyber> adClass;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            adClass = Fyber.class;
        } else {
            adClass = Fyber.class;
            try {
                int quotient = 83 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = opaqueCounter + 31;
        opaqueState = after % 128;
        if ((after % 2 != 0 ? 23 : 15) != 23) {
            return adClass;
        }
        try {
            int length = ((Object[]) null).length;
            return adClass;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        // Together with getName and createAdapter, the slices sit back to back in the table: 0 to
        // 14, 15 to 30, 31 to 33, and 34 to 38.
        final StringPack.StringDecoderC settings = new StringPack.StringDecoderC(
                decode(16, '\u7072', 15).intern(),
                decode(3, '\0', 31)
                        .intern()
        );
        int next = opaqueCounter + 85;
        opaqueState = next % 128;
        int parity = next % 2;
        return settings;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        FyberAdapter adapter = new FyberAdapter(decode(5, '\uba29', 34).intern(), agent);
        int next = opaqueState + 113;
        opaqueCounter = next % 128;
        if ((next % 2 == 0 ? 32 : 41) != 32) {
            return adapter;
        }
        try {
            int length = ((Object[]) null).length;
            return adapter;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string from the shared char table
    private static String decode(int length, char mask, int offset) {
        char[] result = new char[length];
        int i = 0;
        while ((i < length ? 37 : 75) != 75) {
            int step = opaqueState + 71;
            opaqueCounter = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                // Each char is the table char XORed with i times cipherKey and with mask, then cut
                // to its low 16 bits by the cast. An opaqueState of 0 gives step 71, which is odd
                // and selects this branch.
                result[i] = (char) (encodedChars[offset + i] ^ i * cipherKey ^ mask);
                i++;
                continue;
            }
            result[i] = (char) (encodedChars[offset >> i] * (i % cipherKey) + mask);
            i += 114;
        }
        String decoded = new String(result);
        int after = opaqueCounter + 5;
        opaqueState = after % 128;
        int parity = after % 2;
        return decoded;
    }
}
