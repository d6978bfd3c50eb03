/*
 * Evaluates to a Boolean ActionResult that is true only when both operands, read through
 * BinaryExpr's accessors, are truthy. getTag returns a constant built by decode, which copies a
 * slice of alphabet and then may unfold it with flag bits, rotate it, reverse it and subtract a
 * shift. Methods also step the static counters.
 */
package com.dralatec.traceback.ads;

import java.nio.charset.StandardCharsets;

/**
 * {@link Result} node that represents a logical and between two nodes
 * Semantics: the right side is only evaluated when the left side is truthy
 */
public final class LogicalAndNode extends BinaryExpr {
    // Opaque state that is stepped along the control-flow paths.
    private static int counter = 1;
    private static int shadowCounter;
    private static char[] alphabet = {'_', '\u00be'};

    public LogicalAndNode(Result left, Result right, ActionSource source) {
        super(left, right, source);
    }

    @Override
    public final ActionResult execute(ActionList decision, AdConnector connector) {
        boolean truthy = getLeft().run(decision, connector).isTruthy();
        boolean result = true;
        // Java's && short-circuits, so a falsy left yields false without running the right node;
        // both falsy cases reach the else branch.
        if (truthy && getRight().run(decision, connector).isTruthy()) {
            int step = shadowCounter + 97;
            counter = step % 128;
        } else {
            int step = shadowCounter + 103;
            counter = step % 128;
            result = false;
        }
        // Autoboxes the primitive before wrapping it in ActionResult.
        Boolean value = result;
        return new ActionResult(value);
    }

    @Override
    public final String getTag() {
        int step = shadowCounter + 97;
        counter = step % 128;
        String tag = decode(new int[]{}, false, "\0\0").intern();
        step = counter + 81;
        shadowCounter = step % 128;
        if (step % 2 == 0) {
            return tag;
        }
        int quotient = 88 / 0;
        return tag;
    }

    /**
     * Decodes an obfuscated string constant from a slice of the alphabet.
     */
    private static String decode(int[] key, boolean reverse, String flags) {
        byte[] bits = flags != null ? flags.getBytes(StandardCharsets.ISO_8859_1) : null;
        // key holds start, count, shift and rotation in that order, so it needs at least four
        // entries.
        int start = key[0];
        int count = key[1];
        int shift = key[2];
        int rotation = key[3];
        char[] source = new char[count];
        // start plus count must not exceed the alphabet length, or arraycopy throws.
        System.arraycopy(alphabet, start, source, 0, count);
        char[] decoded;
        if (bits != null) {
            int step = shadowCounter + 3;
            counter = step % 128;
            decoded = new char[count];
            char previous = '\0';
            for (int index = 0; index < count; index++) {
                int inner = counter + 59;
                shadowCounter = inner % 128;
                if (bits[index] == 1) {
                    int next = shadowCounter + 97;
                    counter = next % 128;
                    // Each char becomes twice the source char plus its flag bit minus the previous
                    // decoded char; source 3 and 5 with bits 1 and 0 give 7, then 10 minus 7,
                    // which is 3. A flag byte other than 1 acts as 0, and flags must hold at least
                    // count bytes.
                    decoded[index] = (char) ((source[index] << 1) + 1 - previous);
                } else {
                    decoded[index] = (char) ((source[index] << 1) - previous);
                }
                previous = decoded[index];
            }
        } else {
            decoded = source;
        }
        if (rotation > 0) {
            char[] copy = new char[count];
            System.arraycopy(decoded, 0, copy, 0, count);
            // Rotates left by rotation places: count 5 with rotation 2 turns abcde into cdeab;
            // rotation must not exceed count.
            int split = count - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
        }
        char[] ordered;
        if (reverse) {
            int step = counter + 55;
            shadowCounter = step % 128;
            ordered = new char[count];
            int index = 0;
            while (index < count) {
                int inner = counter + 101;
                shadowCounter = inner % 128;
                if (inner % 2 != 0) {
                    ordered[index] = decoded[count % index - 1];
                    index += 47;
                    continue;
                }
                // Mirrors the array so the last decoded char comes first.
                ordered[index] = decoded[count - index - 1];
                index++;
            }
        } else {
            // No copy is needed, since decoded is already a fresh array in both branches above.
            ordered = decoded;
        }
        if (shift > 0) {
            int step = counter + 115;
            shadowCounter = step % 128;
            for (int index = 0; index < count; index++) {
                // Subtracts the shift from each char; char arithmetic wraps modulo 65536.
                ordered[index] -= key[2];
            }
        }
        return new String(ordered);
    }
}
