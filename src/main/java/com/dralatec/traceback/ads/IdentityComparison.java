/*
 * Decides a comparison by reference identity and turns an integer compare code into a boolean.
 * getTag decodes a fixed payload through decryptString, which layers its own per-char mixing over
 * StringCipher.decode. The static stateA and stateB counters are shared by every instance and
 * stepped within 0..127 on each call.
 */
package com.dralatec.traceback.ads;

/**
 * A comparison which is true if the two sides differ (for example, != in Java)
 */
public final class IdentityComparison extends ComparisonExpression {
    private static int stateA = 1;
    private static int stateB;

    /**
     * Key value shared by the StringCipher call and the per-char mixing in decryptString.
     */
    private static long seed = -337665962200519920L;

    public IdentityComparison(Result left, Result right, ActionSource token) {
        super(left, right, token);
    }

    @Override
    final boolean matchResult(int i) {
        if ((i == 0 ? (char) '@' : '\\') == '\\') {
            int step = stateB + 47;
            int next = step % 128;
            stateA = next;
            int parity = step % 2;
            int tailStep = next + 73;
            stateB = tailStep % 128;
            int tailParity = tailStep % 2;
            return true;
        }
        return false;
    }

    @Override
    final boolean matchValues(Object left, Object right) {
        int step = stateB + 11;
        stateA = step % 128;
        int parity = step % 2;
        // This is reference identity, not equals: the same object on both sides returns false,
        // while two distinct but equal strings count as different.
        if ((left != right ? 67 : 83) != 67) {
            return false;
        }
        int tailStep = stateA + 101;
        stateB = tailStep % 128;
        return (tailStep % 2 != 0 ? 86 : 84) == 84;
    }

    @Override
    public final String getTag() {
        String tag;
        int i = stateB + 27;
        stateA = i % 128;
        if ((i % 2 == 0 ? (char) 'W' : 'J') != 'W') {
            tag = decryptString("\u1d83\u94f8\u1da2\ubfd5\u9791\u93a5").intern();
        } else {
            tag = decryptString("\u1d83\u94f8\u1da2\ubfd5\u9791\u93a5").intern();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return tag;
    }

    private static String decryptString(String payload) {
        Object source = payload;
        int step = stateA + 79;
        stateB = step % 128;
        int parity = step % 2;
        // A null payload stays null and is passed on to StringCipher.decode unchanged.
        if ((payload != null ? 0 : 1) == 0) {
            int innerStep = stateB + 63;
            stateA = innerStep % 128;
            int innerParity = innerStep % 2;
            source = payload.toCharArray();
        }
        char[] chars = (char[]) source;
        char[] decoded = StringCipher.decode(seed, chars);

        // The first four decoded chars act as a rolling key and are left out of the result; each
        // later char is XORed with decoded[index % 4] and (index - 4) * seed, then cut to 16 bits.
        int index = 4;
        while (index < decoded.length) {
            int loopStep = stateA + 105;
            stateB = loopStep % 128;
            if ((loopStep % 2 != 0 ? 34 : 62) != 62) {
                decoded[index] = (char) (int) ((decoded[index] | decoded[index * 4]) / ((index + 5) * seed));
                index += 53;
                continue;
            }
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * seed);
            index++;
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}
