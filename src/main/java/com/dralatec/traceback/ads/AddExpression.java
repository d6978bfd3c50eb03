/*
 * Evaluates a binary addition: both operand expressions are run, the two results are concatenated
 * as text if either value is a String, and otherwise they are added as double, long or int
 * depending on their numeric types. The static counters stateA and stateB are advanced by every
 * method, each kept in 0..127 by the modulo, and their parity picks which of two branches performs
 * each type test. getTag returns a string produced by decryptString, which runs pairs of ints
 * through XteaCipher.cipherBlock using a copy of intTable as the key.
 */
package com.dralatec.traceback.ads;

public final class AddExpression extends BinaryExpr {

    /**
     * Shared by all instances and updated without synchronization; after the first update each
     * holds a value from 0 to 127.
     */
    private static int stateA = 1;
    private static int stateB = 0;

    /**
     * Cloned at the start of each decryptString call, so every decode begins from these same
     * values.
     */
    private static int[] intTable = {565195123, -1367190893, -1582289707, -934316010, -2059507638, -1872080589, 199229951,
            971216590, 416352752, 516475668, -1686732614, -27678986, 811524053, -1069701187, 501158894, 1579003560,
            2076239988, 408725911};

    public AddExpression(Result left, Result right, ActionSource source) {
        super(left, right, source);
    }

    @Override
    public final ActionResult execute(ActionList scope, AdConnector connector) {
        // Worked example: with stateA at 1, step is 88, stateB becomes 88, and parity 0 selects
        // the else branch below.
        int step = stateA + 87;
        stateB = step % 128;
        int parity = step % 2;
        int one = 1;
        ActionResult leftValue;
        ActionResult rightValue;
        // Leaving this block means at least one side is a string and both are concatenated.
        numericAdd: {
            if (parity != 0) {
                leftValue = getLeft().run(scope, connector);
                rightValue = getRight().run(scope, connector);
                boolean leftIsString = leftValue.getValue() instanceof String;
                int notString;
                try {
                    int length = ((Object[]) null).length;
                    notString = !leftIsString ? 1 : 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (notString == 0) {
                    break numericAdd;
                }
            } else {
                // Both operands are evaluated left then right before any type test, so their side
                // effects happen even when the result turns out to be a string.
                leftValue = getLeft().run(scope, connector);
                rightValue = getRight().run(scope, connector);
                if (leftValue.getValue() instanceof String) {
                    break numericAdd;
                }
            }
            int checkStep = stateA + 103;
            stateB = checkStep % 128;
            if (checkStep % 2 != 0) {
                boolean rightIsString = rightValue.getValue() instanceof String;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (rightIsString) {
                    break numericAdd;
                }
            } else if (rightValue.getValue() instanceof String) {
                break numericAdd;
            }
            // Numeric widening: any Double gives a double sum, otherwise any Long gives a long
            // sum, otherwise the sum is int.
            Number leftNumber = leftValue.asNumber();
            Number rightNumber = rightValue.asNumber();
            if (!(leftNumber instanceof Double) && !(rightNumber instanceof Double)) {
                longAdd: {
                    // Worked example: Integer 2 plus Long 3 fails this test, finds right is Long,
                    // breaks out, and returns 5L; Integer 2 plus Integer 3 returns int 5.
                    if (!(leftNumber instanceof Long)) {
                        int longStep = stateB + 69;
                        stateA = longStep % 128;
                        if ((longStep % 2 == 0 ? 0 : one) != 0) {
                            if (rightNumber instanceof Long) {
                                break longAdd;
                            }
                        } else {
                            boolean rightIsLong = rightNumber instanceof Long;
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable th) {
                                throw th;
                            }
                            if (rightIsLong) {
                                break longAdd;
                            }
                        }
                        // Int addition wraps on overflow, so 2147483647 plus 1 yields -2147483648.
                        return new ActionResult(leftNumber.intValue() + rightNumber.intValue());
                    }
                }
                // Reached when either operand is a Long.
                return new ActionResult(leftNumber.longValue() + rightNumber.longValue());
            }
            // For example, 1.5 plus Integer 2 gives 3.5.
            ActionResult sum = new ActionResult(leftNumber.doubleValue() + rightNumber.doubleValue());
            int tailStep = stateB + 5;
            stateA = tailStep % 128;
            if (tailStep % 2 == 0) {
                try {
                    int quotient = 16 / 0;
                    return sum;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return sum;
        }
        // StringBuilder.append(Object) uses String.valueOf, so a null value appears as "null" and
        // a number as its toString; "a" plus 1 gives "a1".
        return new ActionResult(new StringBuilder().append(leftValue.getValue()).append(rightValue.getValue()).toString());
    }

    @Override
    public final String getTag() {
        int step = stateB + 113;
        stateA = step % 128;
        int parity = step % 2;
        // Decodes one pair of ints into a single 4-char block and keeps only its first char;
        // intern returns the canonical instance.
        String tag = decryptString(new int[]{-117275493, -1211870029}, 1).intern();
        int tailStep = stateA + 99;
        stateB = tailStep % 128;
        if ((tailStep % 2 != 0 ? (char) 'R' : 'M') != 'M') {
            try {
                ((AddExpression) null).superHashCode();
                return tag;
            } catch (Throwable th) {
                throw th;
            }
        }
        return tag;
    }

    // Decodes pairs of ints as 4-char blocks with the table as key.
    private static String decryptString(int[] arr, int length) {
        int step = stateA + 83;
        stateB = step % 128;
        int parity = step % 2;

        char[] block = new char[4];
        // Two chars per input int; arr must have even length because each pass reads arr[index +
        // 1], and length must not exceed dest.length.
        char[] dest = new char[arr.length << 1];
        int[] keys = (int[]) intTable.clone();
        int index = 0;
        while ((index < arr.length ? 1 : 0) != 0) {
            int loopStep = stateA + 123;
            stateB = loopStep % 128;
            int loopParity = loopStep % 2;

            // Each int supplies two chars, its high 16 bits and then its low 16 bits; for instance
            // 0x00410042 yields 'A' then 'B'.
            block[0] = (char) (arr[index] >> 16);
            block[1] = (char) arr[index];
            int nextIndex = index + 1;
            block[2] = (char) (arr[nextIndex] >> 16);
            block[3] = (char) arr[nextIndex];

            XteaCipher.cipherBlock(block, keys, false);

            // Index advances by 2, so pair k lands in dest slots 4k to 4k+3.
            int destIndex = index << 1;
            dest[destIndex] = block[0];
            dest[destIndex + 1] = block[1];
            dest[destIndex + 2] = block[2];
            dest[destIndex + 3] = block[3];

            index += 2;
            int tailStep = stateA + 7;
            stateB = tailStep % 128;
            int tailParity = tailStep % 2;
        }
        // Chars beyond length are dropped.
        return new String(dest, 0, length);
    }

    /**
     * Calls the inherited hashCode directly.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
