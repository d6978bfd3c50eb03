/*
 * Describes one ad network to the AdNetwork interface: a name, the MMSDK class, a two-string
 * settings object, and an AdBridgeFunctions adapter bound to an IAgent. Every string comes from
 * decodeString, which deciphers pairs of ints with XteaCipher.cipherBlock under a copy of keyInts.
 * The static counters stateA and stateB are rewritten by each method as the other counter plus a
 * constant, mod 128, and in getName and getAdClass their parity picks a branch. Results can
 * therefore depend on which methods ran before.
 */
package com.dralatec.traceback.ads;

import com.millennialmedia.MMSDK;
import com.dralatec.traceback.IAgent;

public final class MillennialAdapterSpec implements AdNetwork {

    /**
     * Shared by all methods, including decodeString; each update keeps them in 0..127.
     */
    private static int stateA = 1;
    private static int stateB;
    /**
     * Cloned on every decode, so whatever cipherBlock does to its key stays on the copy.
     */
    private static int[] keyInts = new int[0];

    @Override
    public final String getName() {
        int state = stateB + 75;
        stateA = state % 128;
        // With the starting stateB of 0, state is 75, which is odd, so the call with length 25 is
        // taken.
        boolean flag = state % 2 == 0;

        String name = flag
                ? decodeString(new int[]{}, 1)
                : decodeString(new int[]{}, 25);

        return name.intern();
    }

    @Override
    public final Class getAdClass() {
        int state = stateB + 95;
        stateA = state % 128;

        Class adClass = MMSDK.class;

        state = stateA + 63;
        stateB = state % 128;
        // An even sum returns at once; an odd one goes on to the division below, and the catch
        // rethrows its exception to the caller.
        boolean flag = state % 2 == 0;

        if (flag) {
            return adClass;
        }
        try {
            // deliberately throws ArithmeticException
            int crash = 60 / 0;
            return adClass;
        } catch (Throwable t) {
            throw t;
        }
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        String first = decodeString(new int[]{}, 21);
        String second = decodeString(new int[]{}, 3);

        StringPack.StringDecoderC settings = new StringPack.StringDecoderC(first.intern(), second.intern());

        int state = stateB + 101;
        stateA = state % 128;

        return settings;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        String raw = decodeString(new int[]{}, 10);
        String name = raw.intern();

        AdBridgeFunctions bridge = new AdBridgeFunctions(name, agent);

        int state = stateA + 93;
        stateB = state % 128;

        return bridge;
    }

    // Decrypts the packed blocks and returns the first length characters.
    private static String decodeString(int[] keys, int length) {
        char[] chunk = new char[4];
        // Each pair of ints yields four chars, so keys must have an even length, since i + 1 is
        // read.
        char[] output = new char[keys.length << 1];
        int[] clone = keyInts.clone();

        for (int i = 0; i < keys.length; i += 2) {
            int state = stateA + 57;
            stateB = state % 128;

            // The high then the low 16 bits of each int; for example, 0x00410042 gives 'A' then
            // 'B'.
            chunk[0] = (char) (keys[i] >> 16);
            chunk[1] = (char) keys[i];
            chunk[2] = (char) (keys[i + 1] >> 16);
            chunk[3] = (char) keys[i + 1];

            XteaCipher.cipherBlock(chunk, clone, false);

            // The block at ints i and i + 1 fills chars 2i to 2i + 3; i = 2 writes indices 4 to 7.
            int outIdx = i << 1;
            output[outIdx] = chunk[0];
            output[outIdx + 1] = chunk[1];
            output[outIdx + 2] = chunk[2];
            output[outIdx + 3] = chunk[3];

            state = stateB + 23;
            stateA = state % 128;
        }

        // length must not exceed twice keys.length, or the String constructor throws
        // StringIndexOutOfBoundsException.
        String decoded = new String(output, 0, length);

        int state = stateA + 65;
        stateB = state % 128;

        return decoded;
    }
}
