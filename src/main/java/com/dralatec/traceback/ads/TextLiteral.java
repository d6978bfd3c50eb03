package com.dralatec.traceback.ads;

public final class TextLiteral extends Literal<String> {
    private static int stateA = 1;
    private static int stateB = 0;
    private static char[] charTable = {34};
    private static long key = 1271802044150525500L;

    public TextLiteral(String text, ActionSource token) {
        super(StringCodec.intern(text), token);
    }

    @Override
    public final String toString() {
        String s = new StringBuilder().append(decryptString(1, '\u0000', 0).intern()).append(super.toString())
                .append(decryptString(1, '\u0000', 0).intern()).toString();
        int step = stateA + 83;
        stateB = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            try {
                int quotient = 48 / 0;
                return s;
            } catch (Throwable th) {
                throw th;
            }
        }
        return s;
    }

    private static String decryptString(int length, char c, int offset) {
        int step = stateA + 17;
        stateB = step % 128;
        int parity = step % 2;
        char[] chars = new char[length];
        int innerStep = stateB + 17;
        stateA = innerStep % 128;
        int innerParity = innerStep % 2;
        for (int index = 0; (index < length ? 1 : 0) == 1; index++) {
            chars[index] = (char) (int) (charTable[offset + index] ^ index * key ^ c);
        }
        return new String(chars);
    }
}
