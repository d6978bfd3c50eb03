/*
 * Models a node with two operand Results and a tag supplied by each subclass. toString renders the
 * left operand, a separator, the tag, the separator again and then the right operand. equals and
 * hashCode compare the exact class and both operands, treating nulls as values. Most methods also
 * advance two static counters, and some branch on the counters' parity.
 */
package com.dralatec.traceback.ads;

public abstract class BinaryExpr extends Result {
    /**
     * tickE and tickF are static, so every instance and every method advance the same pair. Each
     * write takes a value mod 128, which keeps both in 0..127 from their non-negative starts.
     */
    private static int tickE = 0;
    /**
     * decodeChars subtracts base from each shifted char, so a char comes out as source + offset -
     * base.
     */
    private static int base = 123;
    private static int tickF = 1;
    private Result left;
    private Result right;

    public abstract String getTag();

    public BinaryExpr(Result left, Result right, ActionSource source) {
        super(source);
        this.left = left;
        this.right = right;
    }

    public final Result getLeft() {
        // The parity of r0 picks the branch. With tickE at its start of 0, r0 is 75 and tickF
        // becomes 75; 75 is odd, so the guarded block is skipped.
        int r0 = tickE + 75;
        tickF = r0 % 128;
        Result result = this.left;
        if (r0 % 2 == 0) {
            // deliberate trap: always throws ArithmeticException
            int trap = 60 / 0;
        }
        // The new tickF feeds tickE: with tickF at 75, r1 is 176 and tickE becomes 48.
        int r1 = tickF + 101;
        tickE = r1 % 128;
        return result;
    }

    public final Result getRight() {
        int r0 = tickF + 33;
        tickE = r0 % 128;
        Result result = this.right;
        if (r0 % 2 != 0) {
            // deliberate trap: always throws ArithmeticException
            int trap = 3 / 0;
        }
        return result;
    }

    @Override
    public String toString() {
        // StringBuilder.append(Object) writes a null operand as "null", so toString works with
        // missing operands.
        String result = new StringBuilder().append(this.left).append(decodeChars("", 155, 1, 1, false).intern())
                .append(getTag()).append(decodeChars("", 155, 1, 1, false).intern()).append(this.right).toString();
        int r0 = tickF + 95;
        tickE = r0 % 128;
        if (r0 % 2 != 0) {
            // deliberate trap: always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            int r0 = tickF + 55;
            tickE = r0 % 128;
            return true;
        }
        if (o != null) {
            int r1 = tickF + 75;
            tickE = r1 % 128;
            if (r1 % 2 != 0) {
                // deliberate trap: always throws ArithmeticException
                int trap = 43 / 0;
            }
            // Comparing getClass rather than using instanceof makes two different subclasses with
            // equal operands unequal. The tag is therefore never compared on its own.
            if (getClass() == o.getClass()) {
                BinaryExpr other = (BinaryExpr) o;
                // Both-null operands count as equal; exactly one null makes the objects unequal.
                if (this.left != null ? !this.left.equals(other.left) : other.left != null) {
                    return false;
                }
                if (this.right == null) {
                    return other.right == null;
                }
                return this.right.equals(other.right);
            }
        }
        // Reached only when o is null or its class differs.
        int r2 = tickE + 113;
        tickF = r2 % 128;
        if (r2 % 2 == 0) {
            // deliberate trap: always throws ArithmeticException
            int trap = 75 / 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int r0 = tickF + 9;
        tickE = r0 % 128;
        if (r0 % 2 != 0) {
            // deliberate trap: always throws ArithmeticException
            int trap = 35 / 0;
        }
        // The hash is 31 * hash(left) + hash(right), with null counting as 0. For example, left
        // hash 2 and right hash 5 give 67. This agrees with equals, although two subclasses with
        // equal operands can share a hash.
        int leftHash = this.left != null ? this.left.hashCode() : 0;
        int result = leftHash * 31;
        int rightHash = 0;
        if (this.right != null) {
            int r1 = tickE + 65;
            tickF = r1 % 128;
            rightHash = this.right.hashCode();
            if (r1 % 2 == 0) {
                // deliberate trap: always throws NullPointerException
                ((BinaryExpr) null).superHashCode();
            }
        }
        return result + rightHash;
    }

    // Decodes an obfuscated literal by shifting, rotating and optionally reversing its chars.
    private static String decodeChars(String str, int offset, int length, int rotation, boolean reverse) {
        // The method adds offset minus base to each char, rotates the array left by rotation and
        // then optionally reverses it. For length greater than 0, str must be non-null and hold at
        // least length chars.
        char[] source = str != null ? str.toCharArray() : null;
        char[] chars = new char[length];
        int index = 0;
        for (int k = 0; k < length; k++) {
            chars[k] = (char) (source[k] + offset);
            chars[k] -= base;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // For example, "abcde" with rotation 2 has split 3 and becomes "cdeab". A rotation
            // larger than length makes split negative and arraycopy throws.
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
            int r0 = tickF + 83;
            tickE = r0 % 128;
        }
        char[] result;
        // Reversal runs after rotation, so "cdeab" becomes "baedc".
        if (reverse) {
            result = new char[length];
            while (index < length) {
                result[index] = chars[length - index - 1];
                index++;
                int r1 = tickE + 77;
                tickF = r1 % 128;
            }
        } else {
            result = chars;
        }
        return new String(result);
    }

    /**
     * Skips this class's override and calls the Result implementation directly.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
