/*
 * Holds four strings and joins them with fixed text segments into one string. Callers supply the
 * first and third values. Each nested subclass fills the second and fourth from its own decoder,
 * and the decoders differ in how they turn stored data into chars. assemble decodes slices of the
 * shared table and interleaves them with the four fields in order. decode passes anything it
 * catches on unchanged through rethrow.
 */
package com.dralatec.traceback.ads;

public class StringPack {
    /**
     * Derives its second and fourth strings with transform, which shifts each char by offset minus
     * shift, rotates the chars left and can reverse them.
     */
    public static final class StringDecoderA extends StringPack {

        public StringDecoderA(String first, String third) {
            super(first,
                    transform("", 189, 4, 4, true).intern(),
                    third,
                    transform("", 183, 8, 2, true).intern());
        }

        /**
         * Each of the first copyLen input chars gets offset added and shift subtracted; the buffer
         * is then rotated left by rotate, so with copyLen 4 and rotate 2, abcd becomes cdab, and
         * reversing gives badc. input must hold at least copyLen chars.
         */
        private static String transform(String input, int offset, int copyLen, int rotate, boolean reverse) {
            char[] chars = input != null ? input.toCharArray() : null;
            char[] buffer = new char[copyLen];
            for (int i = 0; i < copyLen; i++) {
                buffer[i] = (char) (chars[i] + offset);
                buffer[i] = (char) (buffer[i] - StringDecoderA.shift);
            }
            if (rotate > 0) {
                char[] tmp = new char[copyLen];
                System.arraycopy(buffer, 0, tmp, 0, copyLen);
                System.arraycopy(tmp, 0, buffer, copyLen - rotate, rotate);
                System.arraycopy(tmp, rotate, buffer, 0, copyLen - rotate);
            }
            char[] output = buffer;
            if (reverse) {
                output = new char[copyLen];
                for (int i = 0; i < copyLen; i++) {
                    output[i] = buffer[copyLen - i - 1];
                }
            }
            return new String(output);
        }

        private static int shift = 84;
    }

    /**
     * Fills the second and fourth strings with decodePair, each from a separate stored input.
     */
    public static final class StringDecoderB extends StringPack {

        public StringDecoderB(String first, String third) {
            super(first,
                    decodePair("").intern(),
                    third,
                    decodePair("").intern());
        }

        /**
         * Walks the input two chars at a time, hands each pair and the four keys to
         * CharCipher.decrypt and reads the pair back from buffer, so the input length must be
         * even. The first decoded char is the result length: a value of 3 returns the decoded
         * chars at positions 1 to 3.
         */
        private static String decodePair(String paired) {
            char[] chars = paired != null ? paired.toCharArray() : null;
            char[] output = new char[chars.length];
            int i = 0;
            char[] buffer = new char[2];
            while (i < chars.length) {
                buffer[0] = chars[i];
                buffer[1] = chars[i + 1];
                CharCipher.decrypt(buffer, k3, k2, k1, k4);
                output[i] = buffer[0];
                output[i + 1] = buffer[1];
                i += 2;
            }
            // the first decoded char holds the length of the result
            return new String(output, 1, output[0]);
        }

        private static char k1 = '\u460a';
        private static char k2 = '\u314f';
        private static char k3 = '\ua8ad';
        private static char k4 = '\u873f';
    }

    /**
     * Fills the second and fourth strings from consecutive slices of codes: indices 0 to 3, then 4
     * to 11.
     */
    public static final class StringDecoderC extends StringPack {

        public StringDecoderC(String first, String third) {
            super(first,
                    decodeChars(4, '\u457c', 0).intern(),
                    third,
                    decodeChars(8, '\ucf37', 4).intern());
        }

        /**
         * Each output char is eB XOR codes[baseIdx + i] XOR i * key; i * key is a long and the
         * cast keeps its low 16 bits. At i = 0 the key term is zero, so the first char is just eB
         * XOR the code.
         */
        private static String decodeChars(int len, char eB, int baseIdx) {
            char[] output = new char[len];
            int i = 0;
            while (i < len) {
                output[i] = (char) (eB ^ StringDecoderC.codes[baseIdx + i] ^ i * key);
                i += 1;
            }
            return new String(output);
        }

        private static char[] codes = {};
        private static long key = -6179733720156316732L;
    }

    /**
     * Same pairwise scheme as StringDecoderB with its own keys, but the last two keys reach
     * CharCipher.decrypt in the opposite order.
     */
    public static final class StringDecoderD extends StringPack {

        public StringDecoderD(String first, String third) {
            super(first,
                    decodePair("").intern(),
                    third,
                    decodePair("").intern());
        }

        private static String decodePair(String paired) {
            char[] chars = paired != null ? paired.toCharArray() : null;
            char[] output = new char[chars.length];
            int i = 0;
            char[] buffer = new char[2];
            while (i < chars.length) {
                buffer[0] = chars[i];
                buffer[1] = chars[i + 1];
                CharCipher.decrypt(buffer, k3, k2, k4, k1);
                output[i] = buffer[0];
                output[i + 1] = buffer[1];
                i += 2;
            }
            // the first decoded char holds the length of the result
            return new String(output, 1, output[0]);
        }

        private static char k1 = '\u9321';
        private static char k2 = '\u91c4';
        private static char k3 = '\udb0d';
        private static char k4 = '\u81de';
    }

    /**
     * Shared source for every decode call in assemble; each call copies the slice given by its
     * start and length.
     */
    private static char[] table = {};

    private String first;
    private String second;
    private String third;
    private String fourth;

    /**
     * Private, so only the nested decoder subclasses can build a pack, each supplying its own
     * second and fourth values.
     */
    private StringPack(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final String getFirst() {
        return first;
    }

    public final String getThird() {
        return third;
    }

    /**
     * Result order is segment, first, segment, second, segment, third, segment, fourth; the second
     * segment is the only one decoded without reversal.
     */
    public final String assemble() {
        return decode(new int[]{}, true, "").intern() +
                first + decode(new int[]{}, false, "").intern() + second + decode(new int[]{}, true, "").intern()
                + third + decode(new int[]{}, true, "").intern() + fourth;
    }

    /**
     * Decodes a slice of the table. The params hold the start, the length, a value
     * subtracted from every char and a rotation.
     */
    private static String decode(int[] params, boolean reverse, String mask) {
        try {
            byte[] bytes = mask != null ? mask.getBytes("") : null;
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] buffer = new char[length];
            System.arraycopy(table, start, buffer, 0, length);
            char[] result;
            // With a mask, each char is rebuilt from the one before it: twice the stored char,
            // plus one where the mask byte is 1, minus the previous result. Stored chars 5 and 7
            // with mask bytes 1 and 0 give 11, then 14 minus 11, which is 3.
            if (bytes != null) {
                result = new char[length];
                char prevC = 0;
                for (int i = 0; i < length; i++) {
                    if (bytes[i] == 1) {
                        result[i] = (char) ((buffer[i] << 1) + 1 - prevC);
                    } else {
                        result[i] = (char) ((buffer[i] << 1) - prevC);
                    }
                    prevC = result[i];
                }
            } else {
                result = buffer;
            }
            // Rotates left by rotation: length 5 and rotation 2 turn abcde into cdeab. rotation
            // must not exceed length.
            if (rotation > 0) {
                char[] tmpResult = new char[length];
                System.arraycopy(result, 0, tmpResult, 0, length);
                System.arraycopy(tmpResult, 0, result, length - rotation, rotation);
                System.arraycopy(tmpResult, rotation, result, 0, length - rotation);
            }
            char[] output;
            if (reverse) {
                output = new char[length];
                for (int i = 0; i < length; i++) {
                    output[i] = result[length - i - 1];
                }
            } else {
                output = result;
            }
            // The shift applies to every char alike, so doing it after rotation and reversal gives
            // the same result as doing it first.
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    output[i] -= params[2];
                }
            }
            return new String(output);
        } catch (Throwable e) {
            // decode declares no checked exceptions, yet getBytes can throw one for an unknown
            // charset; rethrow lets such a throwable leave unchanged.
            throw rethrow(e);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is not checked at run time, so the original throwable leaves as it is; the
        // RuntimeException return type lets callers write throw rethrow(e), so the compiler treats
        // that line as ending the method.
        throw (T) thrown;
    }
}
