package com.dralatec.traceback.ads;

import com.facebook.ads.AdSettings;
import com.dralatec.traceback.IAgent;

/**
 * Traceback-wrapper to Facebook Network
 */
public final class FacebookAdapterFactory implements AdNetwork {
    // Control-flow state, updated on each call
    private static int flowCounter;
    // Width of the character grid used when decoding strings
    private static char gridWidth = '\u0005';
    private static int flowState = 1;
    private static char[] alphabet = {};

    @Override
    public final String getName() {
        int step = flowState + 61;
        flowCounter = step % 128;
        return ((step % 2 != 0 ? 99 : 95) != 99
                ? decode("",
                (byte) 81, 27)
                : decode("",
                (byte) 77, 95)).intern();
    }

    @Override
    public final Class getAdClass() {
        int step = flowState + 89;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return AdSettings.class;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        StringPack.StringDecoderC settings = new StringPack.StringDecoderC(decode("",
                (byte) 28, 19).intern(), decode("", (byte) 59, 3).intern());
        int step = flowState + 19;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return settings;
            } catch (Throwable e) {
                throw e;
            }
        }
        return settings;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        FacebookAdsBridge facebookAdsBridge = new FacebookAdsBridge(decode("", (byte) 114, 8).intern(), agent);
        int step = flowState + 27;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return facebookAdsBridge;
            } catch (Throwable e) {
                throw e;
            }
        }
        return facebookAdsBridge;
    }

    // Decodes an embedded string pair by pair using positions in the character grid
    private static String decode(String encoded, byte shift, int length) {
        Object source = encoded;
        if ((encoded != null ? 40 : 50) != 50) {
            int step = flowState + 55;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                source = encoded.toCharArray();
                try {
                    int fault = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                source = encoded.toCharArray();
            }
        }
        char[] input = (char[]) source;
        char[] grid = alphabet;
        char width = gridWidth;
        char[] output = new char[length];
        if ((length % 2 != 0 ? 36 : 72) == 36) {
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            for (int index = 0; (index < length ? 0 : 1) != 1; index += 2) {
                char first = input[index];
                int nextIndex = index + 1;
                char second = input[nextIndex];
                if (first == second) {
                    int step = flowCounter + 91;
                    flowState = step % 128;
                    int parity = step % 2;
                    output[index] = (char) (first - shift);
                    output[nextIndex] = (char) (second - shift);
                } else {
                    int firstRow = MathUtils.divide(first, width);
                    int firstColumn = MathUtils.remainder(first, width);
                    int secondRow = MathUtils.divide(second, width);
                    int secondColumn = MathUtils.remainder(second, width);
                    if (firstColumn == secondColumn) {
                        int firstShifted = MathUtils.wrapIndex(firstRow, width);
                        int secondShifted = MathUtils.wrapIndex(secondRow, width);
                        int firstCell = MathUtils.linearIndex(firstShifted, firstColumn, width);
                        int secondCell = MathUtils.linearIndex(secondShifted, secondColumn, width);
                        output[index] = grid[firstCell];
                        output[nextIndex] = grid[secondCell];
                    } else if (firstRow == secondRow) {
                        int firstShifted = MathUtils.wrapIndex(firstColumn, width);
                        int secondShifted = MathUtils.wrapIndex(secondColumn, width);
                        int firstCell = MathUtils.linearIndex(firstRow, firstShifted, width);
                        int secondCell = MathUtils.linearIndex(secondRow, secondShifted, width);
                        output[index] = grid[firstCell];
                        output[nextIndex] = grid[secondCell];
                    } else {
                        int firstCell = MathUtils.linearIndex(firstRow, secondColumn, width);
                        int secondCell = MathUtils.linearIndex(secondRow, firstColumn, width);
                        output[index] = grid[firstCell];
                        output[nextIndex] = grid[secondCell];
                        int step = flowCounter + 57;
                        flowState = step % 128;
                        int parity = step % 2;
                    }
                }
            }
        }
        return new String(output);
    }
}
