package com.dralatec.traceback.ads;

public final class EmptyExpression extends Result {
    private static long key;
    private static int stateB;
    private static char[] charTable;
    private static EmptyExpression instance;
    private static int stateA;

    static {
        stateA = 1;
        initTables();
        instance = new EmptyExpression();
        int step = stateB + 49;
        stateA = step % 128;
        int parity = step % 2;
    }

    public EmptyExpression() {
        super(ActionSource.create("", -1));
    }

    public static synchronized EmptyExpression getInstance() {
        int step = stateA + 5;
        stateB = step % 128;
        int parity = step % 2;
        EmptyExpression current = instance;
        int tailStep = stateA + 19;
        stateB = tailStep % 128;
        int tailParity = tailStep % 2;
        return current;
    }

    @Override
    public final ActionResult execute(ActionList context, AdConnector contextEngine) {
        ActionResult result = new ActionResult(null);
        int step = stateB + 55;
        stateA = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final String toString() {
        int step = stateA + 85;
        stateB = step % 128;
        int parity = step % 2;
        String text = decryptString(4, '\u0000', 0).intern();
        int tailStep = stateB + 119;
        stateA = tailStep % 128;
        int tailParity = tailStep % 2;
        return text;
    }

    private static String decryptString(int length, char c, int offset) {
        int step = stateB + 83;
        stateA = step % 128;
        int parity = step % 2;
        char[] chars = new char[length];
        for (int index = 0; (index < length ? 97 : 30) != 30; index++) {
            int loopStep = stateA + 103;
            stateB = loopStep % 128;
            int loopParity = loopStep % 2;
            chars[index] = (char) (int) (charTable[offset + index] ^ index * key ^ c);
        }
        String s = new String(chars);
        int tailStep = stateB + 71;
        stateA = tailStep % 128;
        int tailParity = tailStep % 2;
        return s;
    }

    static void initTables() {
        charTable = new char[]{'n', '\u0c4b', '\u1810', '\u24d6'};
        key = 2850713321831664702L;
    }
}
