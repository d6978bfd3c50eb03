package com.dralatec.traceback.ads;

import com.mobfox.sdk.logging.MobFoxReport;
import com.dralatec.traceback.IAgent;

public final class MobFoxDescriptor implements AdNetwork {

    @Override
    public final String getName() {
        int next = callCounter + 33;
        stateIndex = next % 128;
        String name;
        if (next % 2 == 0) {
            name = decodeChars("", (byte) 67, 51).intern();
        } else {
            name = decodeChars("", (byte) 97, 35).intern();
        }
        int after = stateIndex + 97;
        callCounter = after % 128;
        int afterParity = after % 2;
        return name;
    }

    @Override
    public final Class getAdClass() {
        int next = callCounter + 103;
        stateIndex = next % 128;
        Class<MobFoxReport> adClass;
        if (next % 2 != 0) {
            adClass = MobFoxReport.class;
        } else {
            adClass = MobFoxReport.class;
            // deliberately throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return adClass;
    }

    @Override
    public StringPack.StringDecoderC getSettings() {
        int first = stateIndex + 29;
        callCounter = first % 128;
        int firstParity = first % 2;
        int second = stateIndex + 37;
        callCounter = second % 128;
        int secondParity = second % 2;
        return null;
    }

    @Override
    public AdapterBase createAdapter(IAgent agent) {
        int first = stateIndex + 41;
        callCounter = first % 128;
        int firstParity = first % 2;
        int second = callCounter + 107;
        stateIndex = second % 128;
        if (second % 2 == 0) {
            // deliberately throws NullPointerException
            int length = ((Object[]) null).length;
            return null;
        }
        return null;
    }

    private static char seedChar = '\u0005';
    private static int callCounter;
    private static int stateIndex = 1;
    private static char[] charTable = {};

    private static String decodeChars(String str, byte shift, int quantity) {
        Object source = str;
        int next = callCounter + 29;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            if (str != null) {
                source = str.toCharArray();
            }
        } else {
            // deliberately throws ArithmeticException
            int crash = 30 / 0;
            if (str != null) {
                source = str.toCharArray();
            }
        }
        char[] chars = (char[]) source;
        final char[] f = charTable;
        final char s = seedChar;

        char[] nStr = new char[quantity];
        int i = 0;

        if (quantity % 2 != 0) {
            quantity--;
            nStr[quantity] = (char) (chars[quantity] - shift);
        }

        if (quantity > 1) {
            int loopStart = callCounter + 123;
            stateIndex = loopStart % 128;
            int loopParity = loopStart % 2;
            for (; i < quantity; i += 2) {
                int step = stateIndex + 77;
                callCounter = step % 128;
                char c1;
                char c2;
                if (step % 2 != 0) {
                    c1 = chars[i];
                    c2 = chars[i >>> 0];
                    if (c1 == c2) {
                        nStr[i] = (char) (c1 - shift);
                        nStr[i + 1] = (char) (c2 - shift);
                        continue;
                    }
                } else {
                    c1 = chars[i];
                    c2 = chars[i + 1];
                    if (c1 == c2) {
                        nStr[i] = (char) (c1 - shift);
                        nStr[i + 1] = (char) (c2 - shift);
                        continue;
                    }
                }

                int q1 = MathUtils.divide(c1, s);
                int d1 = MathUtils.remainder(c1, s);

                int q2 = MathUtils.divide(c2, s);
                int d2 = MathUtils.remainder(c2, s);

                if (d1 == d2) {
                    int w1 = MathUtils.wrapIndex(q1, s);
                    int w2 = MathUtils.wrapIndex(q2, s);
                    int e1 = MathUtils.linearIndex(w1, d1, s);
                    int e2 = MathUtils.linearIndex(w2, d2, s);
                    nStr[i] = f[e1]; nStr[i + 1] = f[e2];
                } else if (q1 == q2) {
                    int w1 = MathUtils.wrapIndex(d1, s);
                    int w2 = MathUtils.wrapIndex(d2, s);
                    int e1 = MathUtils.linearIndex(q1, w1, s);
                    int e2 = MathUtils.linearIndex(q2, w2, s);
                    nStr[i] = f[e1]; nStr[i + 1] = f[e2];
                } else {
                    int e1 = MathUtils.linearIndex(q1, d2, s);
                    int e2 = MathUtils.linearIndex(q2, d1, s);
                    nStr[i] = f[e1]; nStr[i + 1] = f[e2];
                    int tail = callCounter + 109;
                    stateIndex = tail % 128;
                    int tailParity = tail % 2;
                }
            }
        }
        return new String(nStr);
    }
}
