/*
 * Tests equality, numerically when both operands parse as decimals and otherwise by object
 * identity, and supplies a two-character tag built from its key table.
 */
package com.dralatec.traceback.ads;

public final class EqualityExpression extends ComparisonExpression {
    private static int guardA = 1;
    private static int guardB = 0;
    private static char[] keyChars = new char[]{'\u17e3', '\ub9da'};
    private static long keySeed = -7486751236383003079L;

    public EqualityExpression(Result left, Result right, ActionSource source) {
        super(left, right, source);
    }

    @Override
    final boolean matchResult(int comparison) {
        int step = guardB + 1;
        guardA = step % 128;
        // Only a compareTo of zero counts, so 1.0 and 1.00 match despite their different scale.
        if (comparison != 0) {
            int next = guardA + 113;
            guardB = next % 128;
            if (next % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
            return false;
        }

        int next = guardA + 21;
        guardB = next % 128;
        if (next % 2 != 0) {
            int trap = 64 / 0;
        }
        return true;
    }

    @Override
    final boolean matchValues(Object left, Object right) {
        // Identity, not equals(): two distinct String objects with the same text do not match,
        // while two nulls do.
        if (left == right) {
            int step = guardB + 81;
            guardA = step % 128;
            int next = guardA + 59;
            guardB = next % 128;
            if (next % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
            return true;
        }

        return false;
    }

    @Override
    public final String getTag() {
        int step = guardA + 71;
        guardB = step % 128;
        // The length 2 matches the two entries of keyChars, read from offset 0.
        String tag = decryptString(2, '\u17de', 0).intern();
        int next = guardB + 95;
        guardA = next % 128;
        if (next % 2 == 0) {
            int trap = ((Object[]) null).length;
        }

        return tag;
    }

    // Decodes an obfuscated string from the key table.
    private static String decryptString(int length, char key, int offset) {
        int step = guardA + 105;
        guardB = step % 128;
        char[] out = new char[length];

        int next = guardA + 35;
        guardB = next % 128;

        for (int index = 0; index < length; ++index) {
            int round = guardA + 113;
            guardB = round % 128;

            // Each character is its table entry XOR the index times keySeed XOR key, with the cast
            // keeping the low 16 bits.
            out[index] = (char) (int) (keyChars[offset + index] ^ index * keySeed ^ key);
        }

        return new String(out);
    }
}
