/*
 * Implements AdNetwork for Flurry, giving its name, the FlurryAgent class, a settings pair and a
 * FlurryAdapter for an IAgent. Every string is sliced from the shared encodedChars array by
 * decode, which takes a length, a key and a start offset. It XORs each char with the key and a
 * multiple of xorKey.
 */
package com.dralatec.traceback.ads;

import com.flurry.android.FlurryAgent;
import com.dralatec.traceback.IAgent;

/**
 * Traceback-wrapper to Flurry Network
 */
public final class FlurryAdapterFactory implements AdNetwork {
    // Control-flow state, updated on each call
    private static int flowState = 1;
    private static int flowCounter;
    // Encoded characters of all strings, read by offset
    private static char[] encodedChars = {};
    private static long xorKey = -1038614131421348982L;

    @Override
    public final String getName() {
        int step = flowState + 97;
        flowCounter = step % 128;
        // Odd parity reads 120 chars from offset 0, even reads 30, ending at 29 just before the
        // settings slice.
        String name = decode((step % 2 != 0 ? 0 : 1) != 1 ? 120 : 30, '\0', 0).intern();
        int nextStep = flowCounter + 69;
        flowState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 65 : 41) != 41) {
            try {
                int fault = 11 / 0;
                return name;
            } catch (Throwable e) {
                throw e;
            }
        }
        return name;
    }

    @Override
    public final Class getAdClass() {
        int step = flowCounter + 51;
        flowState = step % 128;
        int parity = step % 2;
        Class<FlurryAgent> adClass = FlurryAgent.class;
        int nextStep = flowState + 45;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return adClass;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        // Slices sit back to back: 17 chars from 30 end at 46, 3 from 47 end at 49, and the
        // adapter string starts at 50.
        StringPack.StringDecoderC settings = new StringPack.StringDecoderC(decode(17, '\u7d03', 30).intern(), decode(3, '\0', 47).intern());
        int step = flowCounter + 11;
        flowState = step % 128;
        int parity = step % 2;
        return settings;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        FlurryAdapter flurryAdapter = new FlurryAdapter(decode(6, '\u17de', 50).intern(), agent);
        int step = flowCounter + 109;
        flowState = step % 128;
        int parity = step % 2;
        return flurryAdapter;
    }

    // Decodes length chars starting at offset in encodedChars
    private static String decode(int length, char key, int offset) {
        // encodedChars must hold offset plus length chars, or the read throws
        // ArrayIndexOutOfBoundsException.
        char[] output = new char[length];
        int index = 0;
        while (true) {
            int mode = 2;
            if ((index < length ? 0 : 1) == 1) {
                break;
            }
            int step = flowCounter + 57;
            // Only flowState changes in the loop, so this step and the chosen path stay the same
            // for every index.
            flowState = step % 128;
            if (step % 2 != 0) {
                mode = 12;
            }
            if (mode != 12) {
                output[index] = (char) (int) (encodedChars[offset / index] / (index & xorKey) - key);
                index += 14;
                continue;
            }
            // index times xorKey is a long product whose low 16 bits survive the casts. At index 0
            // that term is 0, so output[0] is encodedChars[offset] XOR key.
            output[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ key);
            index++;
        }
        String result = new String(output);
        int step = flowState + 23;
        flowCounter = step % 128;
        int parity = step % 2;
        return result;
    }
}
