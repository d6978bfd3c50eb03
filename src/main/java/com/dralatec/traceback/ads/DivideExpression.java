/*
 * Divides two numbers for the expression evaluator, choosing the arithmetic from the operand
 * types, and supplies its tag string built from static key tables.
 */
package com.dralatec.traceback.ads;

public final class DivideExpression extends NumericExpression {
    private static int charBase = 309971689;
    private static short[] shortKey;
    private static int offset = 85;
    private static int mask = 1036110855;
    private static byte[] byteKey = new byte[]{-84};
    private static int seqA = 0;
    private static int seqB = 1;

    public DivideExpression(Result left, Result right, ActionSource source) {
        super(left, right, source);
    }

    @Override
    public final Number apply(Number left, Number right) {
        // A Double on either side gives floating division, so 7.0 / 2 is 3.5 and a zero divisor
        // gives Infinity or NaN instead of throwing.
        if (!(left instanceof Double)) {
            int step = seqA + 53;
            seqB = step % 128;
            if (step % 2 == 0) {
                boolean rightIsDouble = right instanceof Double;
                int trap = 81 / 0;
                if (rightIsDouble) {
                    return left.doubleValue() / right.doubleValue();
                }
            } else if (right instanceof Double) {
                return left.doubleValue() / right.doubleValue();
            }

            // If either side is a Long the division is long; otherwise both are cut to int, so 7 /
            // 2 is 3, a Float 7.5 becomes 7, and a zero divisor throws ArithmeticException.
            if (!(left instanceof Long)) {
                int next = seqB + 99;
                seqA = next % 128;
                if (!(right instanceof Long)) {
                    return left.intValue() / right.intValue();
                }
            }

            return left.longValue() / right.longValue();
        }

        return left.doubleValue() / right.doubleValue();
    }

    @Override
    public final String getTag() {
        int step = seqB + 51;
        seqA = step % 128;
        // The counter's parity selects one of two argument sets, and intern returns the canonical
        // String instance.
        String tag = (step % 2 != 0
                ? decryptString2(-1036110855, 86, (short) 54, (byte) 1, -309971642)
                : decryptString2(-1036110855, -86, (short) -25, (byte) 0, -309971642)).intern();
        int next = seqB + 125;
        seqA = next % 128;
        return tag;
    }

    // Decodes an obfuscated string from the byte (or short) key table.
    private static String decryptString2(int start, int lengthCode, short delta, byte flip, int first) {
        StringBuilder builder = new StringBuilder();
        // A sum of -1 means the length is stored in the table itself, at mask + start.
        int length = lengthCode + offset;
        boolean fromTable = length == -1;

        if (fromTable) {
            // byteKey is used whenever it is non-null; shortKey is read only when byteKey is null.
            if (byteKey != null) {
                int step = seqA + 35;
                seqB = step % 128;
                length = (byte) (byteKey[mask + start] + offset);
            } else {
                length = (short) (shortKey[mask + start] + offset);
            }
        }

        // A length of zero or less yields an empty string.
        if (length > 0) {
            // Characters after the first read the table backwards from this index, one entry each;
            // the extra 1 keeps the length slot out of that range.
            int index = start + length - 2 + mask + (fromTable ? 1 : 0);

            char current = (char) (first + charBase);
            builder.append(current);

            for (int position = 1; position < length; ++position) {
                int step = seqA + 29;
                seqB = step % 128;
                if (step % 2 == 0) {
                    int trap = ((Object[]) null).length;
                }
                if (byteKey != null) {
                    // Each character is the previous one plus the adjusted entry, wrapping within
                    // the 16-bit char range.
                    current += (byte) (byteKey[index] + delta) ^ flip;
                } else {
                    current += (short) (shortKey[index] + delta) ^ flip;
                }
                --index;

                builder.append(current);
            }
        }

        return builder.toString();
    }
}
