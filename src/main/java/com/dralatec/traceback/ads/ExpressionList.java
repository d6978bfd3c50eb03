/*
 * Represents a block of child nodes run in order against one ActionList built from the caller's.
 * Execution stops at the first child whose result is flagged, explicit or forced, and returns that
 * result. Otherwise the last child's result is returned. toString wraps each child between decoded
 * constants, and equals and hashCode are based on the children field.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public final class ExpressionList extends Node {

    private Node[] children;

    public ExpressionList(List<Node> expressionList) {
        // Copies the list into an array of exactly its size, so later changes to the list do not
        // reach this node.
        this.children = new Node[expressionList.size()];
        expressionList.toArray(this.children);
    }

    @Override
    public final ActionResult execute(ActionList localVars, AdConnector callee) {
        // An empty block returns this fresh null-valued result as it is.
        ActionResult result = new ActionResult(null);
        // All children receive this same newScope object, which is built from localVars once per
        // execution of the block.
        ActionList newScope = new ActionList(localVars);
        for (Node node : children) {
            // execute expressions
            result = node.execute(newScope, callee);

            // Flagged, explicit or forced results end the block early. ConstantMatch produces
            // explicit results and EmptyMatch produces forced ones.
            if (result.isFlag()) {
                return result;
            }
            if (result.isExplicit() || result.isForced()) {
                return result;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(decodeChars("", 207, 2, 1, false).intern());

        for (Node node : children) {
            stringBuilder.append(decodeChars("", 173, 4, 3, false).intern());
            stringBuilder.append(node.toString());
            stringBuilder.append(decodeChars("", 151, 1, 1, true).intern());
        }

        stringBuilder.append(decodeChars("", 266, 1, 1, true).intern());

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

        ExpressionList that = (ExpressionList) other;

        if (children != null) {
            return children.equals(that.children);
        } else {
            if (that.children == null) {
                return true;
            }
            return false;

        }
    }

    @Override
    public final int hashCode() {
        return children != null ? children.hashCode() : 0;
    }

    private static int key = 141;

    // Decodes a string constant by shifting, rotating and optionally reversing its chars.
    private static String decodeChars(String input, int keySeed, int codeOffset, int charOffset, boolean reversed) {
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] resultBuffer = new char[codeOffset];

        // Each char is shifted by keySeed minus the static key. codeOffset is the output length
        // and must not exceed the input length.
        for (int i = 0; i < codeOffset; i++) {
            resultBuffer[i] = (char) (inputChars[i] + keySeed);
            resultBuffer[i] -= key;
        }

        // A positive charOffset rotates the buffer left by that many chars. For example, with
        // length 4 and charOffset 3, abcd becomes dabc.
        if (charOffset > 0) {
            char[] offsetBuffer = new char[codeOffset];
            System.arraycopy(resultBuffer, 0, offsetBuffer, 0, offsetBuffer.length);
            System.arraycopy(offsetBuffer, 0, resultBuffer, resultBuffer.length - charOffset, charOffset);
            System.arraycopy(offsetBuffer, charOffset, resultBuffer, 0, resultBuffer.length - charOffset);
        }

        // Reversal happens after rotation, so for reversed calls the rotation is applied to the
        // chars before they are reversed.
        if (reversed) {
            char[] reversedBuffer = new char[codeOffset];
            for (int i = 0; i < reversedBuffer.length; i++) {
                reversedBuffer[i] = resultBuffer[resultBuffer.length - i - 1];
            }
            resultBuffer = reversedBuffer;

        }

        return new String(resultBuffer);
    }
}
