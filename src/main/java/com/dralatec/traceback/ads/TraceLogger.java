/*
 * Sends info and error messages to the app's logging helpers, adding a fixed prefix to each tag.
 * The prefix is rebuilt on every call by decodeTag, which unpacks pairs of ints into characters
 * and runs them through XteaCipher with a copy of MASTER_KEY.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

public final class TraceLogger {
    /**
     * The tag is appended after a four-character prefix, and the message passes unchanged to
     * LogUtils.LogInfo.
     */
    public static void info(String tag, String message) {
        LogUtils.LogInfo(new StringBuilder().append(decodeTag(new int[]{-862238487, 2120482040}, 4).intern())
            .append(tag).toString(), message);
        int i = INIT_C + 55;
        CIPHER_ROUNDS = i % 128;
        if (i % 2 != 0) {
            ((TraceLogger) null).hashCode();
        }
    }

    /**
     * Uses a different prefix from info. It also passes the message's hash in hex as an extra
     * value, together with the throwable and a trailing null.
     */
    public static void error(String tag, String message, Throwable throwable) {
        DebugLog.logDetailed(new StringBuilder().append(decodeTag(new int[]{508252175, -1450995406}, 4)
            .intern()).append(tag).toString(), message, Integer.toHexString(message.hashCode()), throwable, null);
        int i = INIT_C + 87;
        CIPHER_ROUNDS = i % 128;
        int i2 = i % 2;
    }

    /**
     * Each pair of ints yields four characters: the high and low 16 bits of the first int, then
     * those of the second. The two-int arrays used here make one block of four, and a length of 4
     * keeps all of them.
     */
    private static String decodeTag(int[] encoded, int length) {
        char[] block = new char[4];
        char[] output = new char[encoded.length << 1];
        // Working on a clone keeps the contents of MASTER_KEY unchanged, whatever cipherBlock
        // writes into key.
        int[] key = (int[]) MASTER_KEY.clone();
        int i2 = INIT_C + 25;
        CIPHER_ROUNDS = i2 % 128;
        int i3 = i2 % 2;
        for (int i4 = 0; i4 < encoded.length; i4 += 2) {
            int i5 = CIPHER_ROUNDS + 59;
            INIT_C = i5 % 128;
            block[0] = (char) (encoded[i4] >> 16);
            block[1] = (char) encoded[i4];
            block[2] = (char) (encoded[i4 + 1] >> 16);
            block[3] = (char) encoded[i4 + 1];
            XteaCipher.cipherBlock(block, key, false);
            // Int index i4 maps to output index i4 * 2, so the block from ints 2 and 3 would fill
            // characters 4 to 7.
            int i6 = i4 << 1;
            output[i6] = block[0];
            output[i6 + 1] = block[1];
            output[i6 + 2] = block[2];
            output[i6 + 3] = block[3];
        }
        String str = new String(output, 0, length);
        int i7 = CIPHER_ROUNDS + 89;
        INIT_C = i7 % 128;
        if (i7 % 2 == 0) {
            ((Object[]) null).hashCode();
        }
        return str;
    }

    private static int CIPHER_ROUNDS;
    private static int INIT_C = 1;
    private static int[] MASTER_KEY = {};
}
