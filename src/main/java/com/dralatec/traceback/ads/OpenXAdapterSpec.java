package com.dralatec.traceback.ads;

import com.openx.view.plugplay.sdk.OXSettings;
import com.dralatec.traceback.IAgent;

public final class OpenXAdapterSpec implements AdNetwork {

    private static int stateA;
    private static int stateB = 1;
    private static char keyChar = '\u0005';
    private static char[] keyChars = new char[0];

    @Override
    public final String getName() {
        int state = stateA + 19;
        stateB = state % 128;
        byte shift = 17;
        String raw = "";
        int len = 38;
        String name = decodeString(raw, shift, len).intern();
        state = stateA + 53;
        stateB = state % 128;
        if (state % 2 == 0) {
            try {
                // deliberately throws NullPointerException
                ((OpenXAdapterSpec) null).superHashCode();
            } catch (Throwable t) {
                throw t;
            }
        }
        return name;
    }

    @Override
    public final Class getAdClass() {
        Class adClass;
        int state = stateA + 79;
        stateB = state % 128;
        boolean flag = (state % 2 == 0);
        if (flag) {
            adClass = OXSettings.class;
            try {
                // deliberately throws ArithmeticException
                int crash = 48 / 0;
            } catch (Throwable t) {
                throw t;
            }
        } else {
            adClass = OXSettings.class;
        }
        return adClass;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        int state = stateA + 105;
        stateB = state % 128;
        state = stateB + 75;
        stateA = state % 128;
        boolean flag = (state % 2 != 0);
        if (flag) {
            try {
                // deliberately throws ArithmeticException
                int crash = 48 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }
        return null;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        int state = stateB + 13;
        stateA = state % 128;
        state = stateB + 59;
        stateA = state % 128;
        boolean flag = (state % 2 == 0);
        if (!flag) {
            try {
                // deliberately throws ArithmeticException
                int crash = 39 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }
        return null;
    }

    // Decodes a string with a grid cipher over the alphabet, two characters at a time.
    private static String decodeString(String key, byte shift, int numChars) {
        int state = stateB + 55;
        stateA = state % 128;
        Object source;
        if (key != null) {
            state = stateB + 43;
            stateA = state % 128;
            if (state % 2 != 0) {
                source = key.toCharArray();
                try {
                    // deliberately throws ArithmeticException
                    int crash = 14 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                source = key.toCharArray();
            }
        } else {
            source = key;
        }
        char[] buffer = (char[]) source;
        char[] alphabet = keyChars;
        char divider = keyChar;
        char[] output = new char[numChars];
        int i = 0;

        if (numChars % 2 != 0) {
            i = --numChars;
            output[i] = (char) (buffer[i] - shift);
        }

        boolean flag = (numChars > 1);
        if (flag) {
            for (int pos = 0; pos < numChars; pos += 2) {
                char c1 = buffer[pos];
                char c2 = buffer[pos + 1];
                boolean charsMatch = (c1 == c2);

                if (charsMatch) {
                    state = stateB + 83;
                    stateA = state % 128;
                    output[pos] = (char) (c1 - shift);
                    output[pos + 1] = (char) (c2 - shift);
                } else {
                    int d1 = MathUtils.divide(c1, divider);
                    int r1 = MathUtils.remainder(c1, divider);
                    int d2 = MathUtils.divide(c2, divider);
                    int r2 = MathUtils.remainder(c2, divider);

                    if (r1 == r2) {
                        state = stateB + 37;
                        stateA = state % 128;
                        d1 = MathUtils.wrapIndex(d1, divider);
                        d2 = MathUtils.wrapIndex(d2, divider);
                        int outIdx1 = MathUtils.linearIndex(d1, r1, divider);
                        int outIdx2 = MathUtils.linearIndex(d2, r2, divider);
                        output[pos] = alphabet[outIdx1];
                        output[pos + 1] = alphabet[outIdx2];
                    } else if (d1 == d2) {
                        state = stateB + 89;
                        stateA = state % 128;
                        r1 = MathUtils.wrapIndex(r1, divider);
                        r2 = MathUtils.wrapIndex(r2, divider);
                        int outIdx1 = MathUtils.linearIndex(d1, r1, divider);
                        int outIdx2 = MathUtils.linearIndex(d2, r2, divider);
                        output[pos] = alphabet[outIdx1];
                        output[pos + 1] = alphabet[outIdx2];
                    } else {
                        int outIdx1 = MathUtils.linearIndex(d1, r2, divider);
                        int outIdx2 = MathUtils.linearIndex(d2, r1, divider);
                        output[pos] = alphabet[outIdx1];
                        output[pos + 1] = alphabet[outIdx2];
                    }
                }
            }
        }
        return new String(output);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
