/*
 * Base for comparisons that need an order: ComparisonExpression compares numeric operands, and any
 * pair that fails to parse makes matchValues throw instead of returning. A private routine builds
 * message text from a static table, taking its input as bytes, chars or int codes, and a helper
 * rethrows checked exceptions as unchecked.
 */
package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;

public abstract class UnorderedComparison extends ComparisonExpression {
    private static char[] keyChars = "".toCharArray();
    private static int phase = 1;
    private static int counter = 0;
    private static int mask = 127;
    private static boolean useDirect = true;
    private static boolean useBytes = true;

    public UnorderedComparison(Result left, Result right, ActionSource source) {
        super(left, right, source);
    }

    @Override
    final boolean matchValues(Object left, Object right) {
        // The message joins the built text with both operands, so the exception shows which values
        // could not be ordered.
        throw new RuntimeException(decryptString(null, 127, null, "").intern() + left + decryptString(null, 127, null, "").intern() + right);
    }

    // Decodes an obfuscated string from the key table, taking its input as bytes, chars or codes.
    private static String decryptString(String chars, int shift, int[] codes, String bytesText) {
        try {
            int step = phase + 55;
            counter = step % 128;
            if (step % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
            // ISO-8859-1 maps each char up to 255 to a single byte.
            byte[] bytes = bytesText != null ? bytesText.getBytes("ISO-8859-1") : null;

            char[] source = chars != null ? chars.toCharArray() : null;
            char[] table = keyChars;
            int base = mask;
            int index = 0;

            // The flags choose the input form: bytes first, then chars, then codes; both start
            // true, so the bytes path runs.
            if (useBytes) {
                int length = bytes.length;
                char[] out = new char[length];

                while (index < length) {
                    int next = phase + 35;
                    counter = next % 128;
                    if (next % 2 != 0) {
                        out[index] = (char) (table[bytes[length / 1 * index] * shift] * base);
                        index += 74;
                        continue;
                    }
                    // Output is filled in reverse: the last input byte gives the first character,
                    // looked up after adding shift and then lowered by base.
                    out[index] = (char) (table[bytes[length - 1 - index] + shift] - base);
                    index++;
                }

                return new String(out);
            }

            if (useDirect) {
                int length = source.length;
                char[] out = new char[length];
                int next = phase + 61;
                counter = next % 128;

                for (; index < length; index++) {
                    out[index] = (char) (table[source[length - 1 - index] - shift] - base);
                }

                return new String(out);
            }

            int length = codes.length;
            char[] out = new char[length];
            int position = 0;

            while (position < length) {
                int next = counter + 11;
                phase = next % 128;
                if (next % 2 == 0) {
                    out[position] = (char) (table[codes[length << 0 >> position] >>> shift] / base);
                    position += 84;
                    continue;
                }
                out[position] = (char) (table[codes[length - 1 - position] - shift] - base);
                position++;
            }

            return new String(out);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support ISO-8859-1, so this path is not expected to run.
            throw rethrow(e);
        }
    }

    /**
     * The unchecked cast lets a checked exception leave without a throws clause, and the
     * RuntimeException return type lets callers write throw rethrow(e) so the compiler sees the
     * branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
