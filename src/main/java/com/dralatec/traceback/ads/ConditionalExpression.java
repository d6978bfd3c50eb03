/*
 * Represents an if/else node. Execution runs the test Result against the local variables and
 * connector and then executes only one branch. When the test is false and there is no else branch,
 * it returns a FALSE result instead. toString builds text from decoded constant pieces, picking
 * between two separators by whether each branch is an ExpressionList. equals and hashCode compare
 * the three parts field by field.
 */
package com.dralatec.traceback.ads;

public final class ConditionalExpression extends Node {

    private Result test;            // Test Expression
    private Node thenBranch;   // Expression
    /**
     * May be null; both execute and toString treat a null else branch as having no else part.
     */
    private Node elseBranch;   // Expression

    public ConditionalExpression(Result test, Node thenBranch, Node elseBranch) {
        this.test = test;
        this.thenBranch = thenBranch;
        this.elseBranch = elseBranch;
    }

    @Override
    public final ActionResult execute(ActionList localVars, AdConnector callee) {

        // The test is run on every execution and its truthiness picks the branch. Only the chosen
        // branch executes, so side effects of the other branch never happen.
        if (!test.run(localVars, callee).isTruthy()) {
            if (elseBranch == null) {
                // A false test with no else branch yields a fresh FALSE result rather than null,
                // so callers always get an ActionResult to inspect.
                return new ActionResult(Boolean.FALSE);
            }
            return elseBranch.execute(localVars, callee);
        } else {
            return thenBranch.execute(localVars, callee);
        }

    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decodeString(new int[]{413777439,-1261469468},4).intern());
        stringBuilder.append(test);
        stringBuilder.append(decodeString(new int[]{-783588369,1830368220},1).intern());
        // An ExpressionList branch gets one decoded separator and any other node gets the other;
        // the same choice is made again for the else branch below.
        boolean hasBrackets = !(thenBranch instanceof ExpressionList);
        if (hasBrackets) {
            stringBuilder.append(decodeString(new int[]{-1177697772,435259830},1).intern());
        } else {
            stringBuilder.append(decodeString(new int[]{813444727,-718261962},1).intern());
        }
        stringBuilder.append(thenBranch);
        if (elseBranch != null) {
            hasBrackets = !(elseBranch instanceof ExpressionList);
            if (hasBrackets) {
                stringBuilder.append(decodeString(new int[]{-1177697772,435259830},1).intern());
            } else {
                stringBuilder.append(decodeString(new int[]{813444727,-718261962},1).intern());
            }
            stringBuilder.append(decodeString(new int[]{2146669643,375451822},4).intern());
            hasBrackets = elseBranch instanceof ExpressionList;
            if (!hasBrackets) {
                stringBuilder.append(decodeString(new int[]{-1177697772,435259830},1).intern());
            } else {
                stringBuilder.append(decodeString(new int[]{813444727,-718261962},1).intern());
            }
            stringBuilder.append(elseBranch);
        }
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        ConditionalExpression that = (ConditionalExpression) other;

        // Each field comparison tolerates null: two null fields count as equal, while null against
        // non-null does not.
        boolean testCheck = test != null ? test.equals(that.test) : that.test == null;
        if (!testCheck) {
            return false;
        }
        boolean thenBranchCheck = thenBranch != null ? thenBranch.equals(that.thenBranch) : that.thenBranch == null;
        if (!thenBranchCheck) {
            return false;
        }

        if (elseBranch != null) {
            return elseBranch.equals
                (that.elseBranch);
        } else {
            return that.elseBranch == null;
        }
    }

    @Override
    public final int hashCode() {
        int finalResult = test != null ? test.hashCode() : 0;
        int addedVal = thenBranch != null ? thenBranch.hashCode() : 0;
        // Combines the three hashes as (test*31 + then)*31 + else. For example, hashes 1, 2 and 3
        // give (1*31+2)*31+3 = 1026. Null fields contribute 0, which matches how equals treats
        // them.
        finalResult = (finalResult * 31 + addedVal) * 31;
        addedVal = elseBranch != null ? elseBranch.hashCode() : 0;
        finalResult += addedVal;
        return finalResult;
    }

    private static int[] keyBytes = {};

    // Decodes a string constant stored as pairs of ints, two chars per int.
    private static String decodeString(int[] strCodes, int strLen) {
        char[] cipherBuf = new char[4];
        // Each int carries two 16-bit chars, so the buffer holds twice as many chars as there are
        // ints. strLen then trims the result to the wanted length.
        char[] resultBuf = new char[strCodes.length << 1];
        int[] keyInts = keyBytes.clone();
        // Ints are consumed two at a time as one four-char block, so strCodes needs an even
        // length.
        for (int i = 0; i < strCodes.length;) {
            cipherBuf[0] = (char) (strCodes[i] >> 16);
            cipherBuf[1] = (char) strCodes[i];
            cipherBuf[2] = (char) (strCodes[i + 1] >> 16);
            cipherBuf[3] = (char) strCodes[i + 1];
            // The block is passed to XteaCipher with the direction flag false, using a clone of
            // the static key table rather than the table itself.
            XteaCipher.cipherBlock(cipherBuf, keyInts, false);
            resultBuf[i << 1] = cipherBuf[0];
            resultBuf[(i << 1) + 0 + 1] = cipherBuf[1];
            resultBuf[(i << 1) + 1 + 1] = cipherBuf[2];
            resultBuf[(i << 1) + 2 + 1] = cipherBuf[3];
            i += 2;
        }
        return new String(resultBuf, 0, strLen);
    }
}
