/*
 * Describes one ad network to the AdNetwork interface: a name, the Presage class, a two-string
 * settings object, and a PresageBridge adapter bound to an IAgent. Each string comes from
 * decodeString, which deciphers pairs of ints with XteaCipher.cipherBlock under a copy of keyInts
 * and keeps a requested number of chars. The static counters stateA and stateB are rewritten on
 * every call as the other counter plus a constant, mod 128. The parity of the last sum in
 * decodeString decides whether it returns its string or rethrows a NullPointerException, so that
 * outcome depends on earlier calls.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import io.presage.Presage;

public final class PresageAdapterSpec implements AdNetwork {

    /**
     * Start at 0 and 1; each update keeps them in 0..127.
     */
    private static int stateA;
    private static int stateB = 1;
    private static int[] keyInts = new int[0];

    @Override
    public final String getName() {
        int state = stateA + 101;
        stateB = state % 128;

        // From fresh state, stateB becomes 101 before the decode runs.
        String ordered = decodeString(new int[]{}, 18).intern();

        state = stateB + 75;
        stateA = state % 128;
        return ordered;
    }

    @Override
    public final Class getAdClass() {
        Class adClass;

        int state = stateA + 121;
        stateB = state % 128;
        adClass = Presage.class;

        state = stateA + 85;
        stateB = state % 128;

        return adClass;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        StringPack.StringDecoderC settings;

        String first = decodeString(new int[]{}, 16);
        String second = decodeString(new int[]{}, 3);

        // Both strings are interned before being paired, so equal names share one instance.
        settings = new StringPack.StringDecoderC(first.intern(), second.intern());

        int state = stateB + 45;
        stateA = state % 128;
        return settings;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        String raw = decodeString(new int[]{}, 5);
        String name = raw.intern();

        // The 5-char decoded name goes with the agent into the bridge.
        PresageBridge bridge = new PresageBridge(name, agent);

        int state = stateB + 119;
        stateA = state % 128;

        return bridge;
    }

    // Decrypts the packed blocks and returns the first length characters.
    private static String decodeString(int[] input, int length) {
        char[] chunk = new char[4];
        char[] output = new char[input.length << 1];
        // A private copy keeps keyInts out of whatever cipherBlock does with its key.
        int[] clone = (int[]) keyInts.clone();

        int state = stateA + 43;
        stateB = state % 128;

        // Two ints form one 64-bit block of four 16-bit chars, so input needs an even length.
        for (int i = 0; i < input.length; i += 2) {
            state = stateB + 55;
            stateA = state % 128;

            chunk[0] = (char) (input[i] >> 16);
            chunk[1] = (char) input[i];
            chunk[2] = (char) (input[i + 1] >> 16);
            chunk[3] = (char) input[i + 1];

            XteaCipher.cipherBlock(chunk, clone, false);

            // Block i lands at chars 2i to 2i + 3; for example, i = 4 fills 8 to 11.
            int offset = i << 1;
            output[offset] = chunk[0];
            output[offset + 1] = chunk[1];
            output[offset + 2] = chunk[2];
            output[offset + 3] = chunk[3];
        }

        // length above twice input.length makes the String constructor throw
        // StringIndexOutOfBoundsException.
        String decoded = new String(output, 0, length);

        state = stateB + 73;
        stateA = state % 128;
        // If stateB is 10, state is 83, which is odd, so the call on null below runs and its
        // exception is rethrown; an even sum returns decoded.
        boolean flag = state % 2 != 0;
        if (flag) {
            try {
                // deliberately throws NullPointerException
                PresageAdapterSpec spec = null;
                int hash = spec.superHashCode();
            } catch (Throwable t) {
                throw t;
            }
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
