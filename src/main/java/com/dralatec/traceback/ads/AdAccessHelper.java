package com.dralatec.traceback.ads;

import java.nio.ByteBuffer;

public final class AdAccessHelper extends AdapterBase {

    private static int branchState = 1;
    private static int branchCounter;
    private static char[] charTable;
    private static long charKey;

    static {
        // Loads the encoded character table and its key.
        try {
            char[] cs = new char[2085];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 2085);
            charTable = cs;
            charKey = 8657775508525461548L;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
