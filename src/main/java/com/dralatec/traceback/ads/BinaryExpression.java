/*
 * Holds the two operand nodes of a two-sided Result and gives them value semantics: subclasses
 * read them through the final getLeft and getRight, while equals and hashCode compare and combine
 * both sides, each allowed to be null. toString joins the left text, a decoded constant, the right
 * text and that constant again. Most methods also step the static counter and shadowCounter, so
 * their values depend on call order across all instances.
 */
package com.dralatec.traceback.ads;

import java.nio.charset.StandardCharsets;

public abstract class BinaryExpression extends Result {

    // Opaque state that is stepped along the control-flow paths.
    private static int counter = 1;
    private static int shadowCounter;
    /**
     * Only their initialisers set these decode inputs here; with useBytes true, decode takes its
     * byte branch.
     */
    private static int charOffset = 243;
    private static char[] alphabet = {'\u014e', '\u0150'};
    private static boolean useText = true;
    private static boolean useBytes = true;

    private Result left;
    private Result right;

    BinaryExpression(Result left, Result right, ActionSource source) {
        super(source);
        this.left = left;
        this.right = right;
    }

    /**
     * Returns the stored operand unchanged; being final, neither accessor can be overridden by a
     * subclass.
     */
    final Result getLeft() {
        int step = counter + 59;
        shadowCounter = step % 128;
        Result value = left;
        step = shadowCounter + 19;
        counter = step % 128;
        return value;
    }

    final Result getRight() {
        int step = shadowCounter + 21;
        counter = step % 128;
        Result value = right;
        step = counter + 71;
        shadowCounter = step % 128;
        return value;
    }

    @Override
    public String toString() {
        // The decoded constant sits between the operands and after the right one; intern returns
        // the pooled copy of it.
        String text = left.toString() + decode(null, 127, null, "").intern() + right.toString() + decode(null, 127, null, "").intern();
        int step = counter + 109;
        shadowCounter = step % 128;
        if (step % 2 != 0) {
            int quotient = 36 / 0;
            return text;
        }
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        int step = shadowCounter + 87;
        counter = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof keeps two different subclasses unequal
        // even when their operands match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        BinaryExpression that = (BinaryExpression) obj;

        // Each side compares null-safely: null matches only null, otherwise the operand's own
        // equals decides.
        if (left == null) {
            if (that.left != null) {
                return false;
            }
        } else if (!left.equals(that.left)) {
            step = counter + 69;
            shadowCounter = step % 128;
            return false;
        }
        if (right != null) {
            step = counter + 37;
            shadowCounter = step % 128;
            return right.equals(that.right);
        }
        return that.right == null;
    }

    @Override
    public int hashCode() {
        int result;
        if (left == null) {
            int step = counter + 39;
            shadowCounter = step % 128;
            result = 0;
        } else {
            int step = counter + 109;
            shadowCounter = step % 128;
            result = left.hashCode();
        }
        // Combines as 31 times the left hash plus the right hash, a null side counting 0; left
        // hash 2 and right hash 5 give 67. It uses the same fields as equals, so equal nodes hash
        // alike.
        return result * 31 + (right != null ? right.hashCode() : 0);
    }

    /**
     * Decodes an obfuscated string constant from characters, codes or bytes.
     */
    private static String decode(String text, int shift, int[] codes, String bytesText) {
        int step = counter + 41;
        shadowCounter = step % 128;
        if (step % 2 != 0) {
            ((BinaryExpression) null).superHashCode();
        }
        byte[] bytes = null;
        if (bytesText != null) {
            int next = counter + 71;
            shadowCounter = next % 128;
            // ISO-8859-1 maps each char up to 255 to one byte; Java bytes are signed, so values
            // above 127 turn negative before shift is added.
            bytes = bytesText.getBytes(StandardCharsets.ISO_8859_1);
        }
        char[] chars = text != null ? text.toCharArray() : null;
        char[] table = alphabet;
        int offset = charOffset;
        if (!useBytes) {
            if (useText) {
                int next = counter + 21;
                shadowCounter = next % 128;
                int length = chars.length;
                char[] output = new char[length];
                next = shadowCounter + 31;
                counter = next % 128;
                for (int index = 0; index < length; index++) {
                    // Each branch walks its input from the end, so output index 0 comes from the
                    // last element; the element minus shift indexes alphabet, and charOffset is
                    // subtracted from the char found there.
                    output[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
                }
                return new String(output);
            }
            int length = codes.length;
            char[] output = new char[length];
            int next = counter + 67;
            int index = 0;
            while (true) {
                shadowCounter = next % 128;
                if (index >= length) {
                    return new String(output);
                }
                output[index] = (char) (table[codes[length - 1 - index] - shift] - offset);
                index++;
                next = counter + 125;
            }
        }
        int length = bytes.length;
        char[] output = new char[length];
        for (int index = 0; index < length; index++) {
            int next = shadowCounter + 41;
            counter = next % 128;
            // Here shift is added instead of subtracted, so each byte plus shift must land inside
            // alphabet.
            output[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
        }
        return new String(output);
    }

    /**
     * Calls the Result hashCode directly, skipping the operand-based override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
