/*
 * Evaluates a logical OR with short-circuiting. The right side is run only when the left one is
 * not truthy. The result is always a Boolean, never an operand's own value. The static counters
 * advance on each call but do not affect what execute returns.
 */
package com.dralatec.traceback.ads;

/**
 * A logical OR
 */
public final class OrExpression extends BinaryExpr {

    private static int stateA;
    private static int stateB = 1;
    private static char[] charTable = {'\u26ab', '\u1753'};
    private static long key = -3032466565706468872L;

    public OrExpression(Result left, Result right, ActionSource operator) {
        super(left, right, operator);
    }

    @Override
    public final ActionResult execute(ActionList scope, AdConnector contextEngine) {
        boolean leftTruthy = getLeft().run(scope, contextEngine).isTruthy();
        boolean result = false;
        // If left is false and right is true, both sides run and the result is true; if left is
        // true, the right side is never run.
        if (!leftTruthy && (getRight().run(scope, contextEngine).isTruthy() ? 0 : 1) == 1) {
            int step = stateB + 85;
            stateA = step % 128;
            if (step % 2 != 0) {
            }
        } else {
            int step = stateA + 67;
            stateB = step % 128;
            int parity = step % 2;
            result = true;
        }
        Boolean value = result;
        return new ActionResult(value);
    }

    @Override
    public final String getTag() {
        int step = stateA + 25;
        stateB = step % 128;
        String tag = ((step % 2 == 0 ? 0 : 1) != 0 ? decryptString(2, '\u26d7', 0) : decryptString(5, '\u26d7', 0)).intern();
        int tailStep = stateA + 87;
        stateB = tailStep % 128;
        int tailParity = tailStep % 2;
        return tag;
    }

    /**
     * Each output char is charTable[offset + index] XORed with index * key and c, then cut to its
     * low 16 bits.
     */
    private static String decryptString(int length, char c, int offset) {
        int step = stateA + 57;
        stateB = step % 128;
        if (step % 2 == 0) {
        }
        int index = 0;
        char[] chars = new char[length];
        while (index < length) {
            chars[index] = (char) (int) (charTable[offset + index] ^ index * key ^ c);
            index++;
            int loopStep = stateB + 11;
            stateA = loopStep % 128;
            if (loopStep % 2 != 0) {
            }
        }
        return new String(chars);
    }
}
