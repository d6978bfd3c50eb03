/*
 * Computes the remainder of two numbers using the same widening rule as addition: any Double gives
 * a double result, otherwise any Long gives a long result, otherwise the result is int. getTag
 * builds its string with decryptString3, which reads the static byte or short table and the keyA,
 * indexShift and indexOffset constants. The static counters lastStateA and lastStateB are advanced
 * on each call and kept in 0..127.
 */
package com.dralatec.traceback.ads;

public final class ModuloExpression extends NumericExpression {
    private static int lastStateB = 1;
    private static int lastStateA;
    /**
     * byteTable3 is non-null as initialized, so decryptString3 reads it instead of shortTable3.
     */
    private static short[] shortTable3;
    private static byte[] byteTable3 = {0};
    private static int keyA = 652261646;
    private static int indexShift = 108;
    private static int indexOffset = 1231873906;

    public ModuloExpression(Result left, Result right, ActionSource operator) {
        super(left, right, operator);
    }

    @Override
    public final Number apply(Number left, Number right) {
        // Java % takes the dividend's sign, so -7 % 3 is -1; int or long remainder by zero throws
        // ArithmeticException, while a double remainder by zero gives NaN.
        if (!(left instanceof Double)) {
            int step = lastStateA + 99;
            lastStateB = step % 128;
            int parity = step % 2;
            if (!(right instanceof Double)) {
                boolean firstIsLong = left instanceof Long;
                int zero = 0;
                if ((!firstIsLong ? 0 : 1) == 0) {
                    int branchStep = lastStateA + 61;
                    lastStateB = branchStep % 128;
                    if (branchStep % 2 == 0) {
                        boolean secondIsLong = right instanceof Long;
                        int longFlag;
                        try {
                            ((ModuloExpression) null).superHashCode();
                            longFlag = secondIsLong ? 1 : zero;
                        } catch (Throwable th) {
                            throw th;
                        }
                        if (longFlag != 1) {
                            // Both operands are neither Double nor Long here, for example 7 % 3
                            // returns Integer 1.
                            return left.intValue() % right.intValue();
                        }
                    } else if ((right instanceof Long ? 1 : zero) != 1) {
                        return left.intValue() % right.intValue();
                    }
                }
                // Reached when either side is a Long; 10L % 4 returns 2L.
                return left.longValue() % right.longValue();
            }
        }
        // Reached when either side is a Double; 5.5 % 2 returns 1.5.
        return left.doubleValue() % right.doubleValue();
    }

    @Override
    public final String getTag() {
        int step = lastStateB + 113;
        lastStateA = step % 128;
        int parity = step % 2;

        // offset cancels indexOffset to 0 and lengthSeed plus indexShift is 1, so the result is a
        // single char taken from first plus keyA and the loop never runs.
        String s = decryptString3(-1231873906, -107, (short) 0, (byte) 0, -652261609).intern();
        int tailStep = lastStateB + 105;
        lastStateA = tailStep % 128;
        if ((tailStep % 2 != 0 ? (char) 'H' : (char) '\u0018') != '\u0018') {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return s;
    }

    // Decodes a string from the static byte or short table.
    private static String decryptString3(int offset, int lengthSeed, short delta, byte mask, int first) {
        StringBuilder builder = new StringBuilder();
        // A computed length of -1 means the real length is read from the table at indexOffset plus
        // offset, with indexShift added again.
        int length = lengthSeed + indexShift;
        int extra = 0;
        int index = 1;
        int lengthMissing;
        if (length == -1) {
            lengthMissing = 1;
        } else {
            lengthMissing = 0;
        }
        if ((lengthMissing != 0 ? 0 : 1) != 1) {
            if ((byteTable3 != null ? 0 : 1) != 0) {
                length = (short) (shortTable3[indexOffset + offset] + indexShift);
            } else {
                length = (byte) (byteTable3[indexOffset + offset] + indexShift);
            }
        }
        // A length of zero or less yields an empty string.
        if (length > 0) {
            int step = lastStateB + 47;
            lastStateA = step % 128;
            int parity = step % 2;
            int start = offset + length - 2 + indexOffset;
            if ((lengthMissing != 0 ? 1 : 0) != 0) {
                int flagStep = lastStateB + 101;
                lastStateA = flagStep % 128;
                if (flagStep % 2 != 0) {
                }
                extra = 1;
            }
            int position = start + extra;
            // Char conversion keeps the low 16 bits of the sum.
            char c = (char) (first + keyA);
            builder.append(c);
            int loopStep = lastStateB + 7;
            lastStateA = loopStep % 128;
            int loopParity = loopStep % 2;
            // Each later char is the previous char plus the table entry (with delta added, then
            // XOR mask); the position moves backward one entry per char and char arithmetic wraps
            // modulo 65536.
            for (; index < length; index++) {
                int nextPosition;
                if ((byteTable3 != null ? 7 : 67) != 67) {
                    byte[] bytes = byteTable3;
                    nextPosition = position - 1;
                    c += (byte) (bytes[position] + delta) ^ mask;
                } else {
                    short[] shorts = shortTable3;
                    nextPosition = position - 1;
                    c += (short) (shorts[position] + delta) ^ mask;
                }
                position = nextPosition;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Calls the inherited hashCode directly.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
