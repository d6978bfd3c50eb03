/*
 * A leaf node whose execution yields a null-valued result marked forced; an enclosing
 * ExpressionList stops at such a result and returns it. toString returns a decoded constant.
 */
package com.dralatec.traceback.ads;

public final class EmptyMatch extends Node {

    private static char separator = 0x3;
    private static char[] table = {};

    @Override
    public final ActionResult execute(ActionList localVars, AdConnector callee) {
        ActionResult result = new ActionResult(null);
        result.setForced();

        return result;
    }

    @Override
    public final String toString() {

        String resultStr = decodePairs("", (byte) 0x63, 9).intern();

        return resultStr;
    }

    // Decodes a string constant pair by pair against the lookup table.
    private static String decodePairs(String input, byte pairOffset, int charCount) {
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] charTable = EmptyMatch.table;
        char tableSeparator = EmptyMatch.separator;
        char[] resultBuffer = new char[charCount];
        // With an odd count, the last char is decoded alone by subtracting pairOffset, leaving an
        // even count for the pair loop.
        if (0 != (charCount % 2)) {
            charCount--;
            resultBuffer[charCount] = (char) (inputChars[charCount] - pairOffset);
        }
        if (charCount > 1) {
            int tick = 0;

            while (tick < charCount) {
                char firstChar = inputChars[tick];
                char secondChar = inputChars[tick + 1];
                // A pair of equal chars is decoded by simply subtracting pairOffset from both.
                if (0 == (firstChar != secondChar ? 1 : 0)) {
                    resultBuffer[tick] = (char) (firstChar - pairOffset);
                    resultBuffer[tick + 1] = (char) (secondChar - pairOffset);
                    tick += 2;
                    continue;
                }
                // Unequal chars are each split by MathUtils into two coordinates against the
                // separator.
                int a = MathUtils.divide(firstChar, tableSeparator);
                int b = MathUtils.remainder(firstChar, tableSeparator);
                int c = MathUtils.divide(secondChar, tableSeparator);
                int d = MathUtils.remainder(secondChar, tableSeparator);

                int val1;
                int val2;
                int pos1;
                int pos2;
                // If the second coordinates match, the first ones go through wrapIndex. If the
                // first coordinates match, the second ones do. Otherwise the two chars swap second
                // coordinates. Each resulting coordinate pair is then turned into a table
                // position.
                if (b == d) {
                    val1 = MathUtils.wrapIndex(a, tableSeparator);
                    val2 = MathUtils.wrapIndex(c, tableSeparator);
                    pos1 = MathUtils.linearIndex(val1, b, tableSeparator);
                    pos2 = MathUtils.linearIndex(val2, d, tableSeparator);
                } else if (a == c) {
                    val1 = MathUtils.wrapIndex(b, tableSeparator);
                    val2 = MathUtils.wrapIndex(d, tableSeparator);
                    pos1 = MathUtils.linearIndex(a, val1, tableSeparator);
                    pos2 = MathUtils.linearIndex(c, val2, tableSeparator);
                } else {
                    pos1 = MathUtils.linearIndex(a, d, tableSeparator);
                    pos2 = MathUtils.linearIndex(c, b, tableSeparator);
                }
                resultBuffer[tick] = charTable[pos1];
                resultBuffer[tick + 1] = charTable[pos2];
                tick += 2;
            }
        }

        return new String(resultBuffer);
    }
}
