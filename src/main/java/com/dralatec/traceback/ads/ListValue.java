/*
 * Models a list value whose items are fixed into an array when it is built. execute runs each item
 * in order and collects their values into a new list wrapped in an ActionResult. toString places
 * the joined items between two literals built by decodeSegment. equals and hashCode compare the
 * arrays element by element, so order matters.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListValue extends Result {
    private static int tickA = 1;
    private static int tickB = 0;
    /**
     * Because the array is sized exactly, toArray fills it, and later changes to the caller's list
     * do not reach it.
     */
    private Result[] items;
    /**
     * decodeSegment copies slices from this table, so offset + count must stay within its length.
     */
    private static char[] scrambleTable = {'w', '\u008a'};

    public ListValue(List<Result> list, ActionSource source) {
        super(source);
        // An empty list gives a zero-length array, and execute then returns an empty list. A null
        // list throws here.
        this.items = new Result[list.size()];
        list.toArray(this.items);
    }

    @Override // com.dralatec.traceback.ads.Result
    public final ActionResult execute(ActionList actions, AdConnector callInfo) {
        List<Object> values = new ArrayList<>();
        int r0 = tickB + 87;
        tickA = r0 % 128;
        // If an item's run throws, the exception leaves execute and no result is built.
        for (Result item : this.items) {
            int r1 = tickA + 71;
            tickB = r1 % 128;
            // ArrayList accepts null, so a null value keeps its position in the list.
            values.add(item.run(actions, callInfo).getValue());
            int r2 = tickB + 83;
            tickA = r2 % 128;
        }
        return new ActionResult(values);
    }

    @Override
    public final String toString() {
        String result = new StringBuilder().append(decodeSegment(new int[]{}, true, null).intern())
                .append(Result.joinArgs(this.items))
                .append(decodeSegment(new int[]{}, false, "").intern()).toString();
        int r1 = tickA + 75;
        tickB = r1 % 128;
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        int r0 = tickA + 75;
        tickB = r0 % 128;
        if (r0 % 2 != 0) {
            // deliberate trap: always throws NullPointerException
            ((ListValue) null).superHashCode();
        }
        if (this == obj) {
            int r1 = tickA + 79;
            tickB = r1 % 128;
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ListValue listValue = (ListValue) obj;
            // The items must match in length, and each pair must be equal in the same order.
            return Arrays.equals(this.items, listValue.items);
        }
        int r2 = tickB + 109;
        tickA = r2 % 128;
        if (r2 % 2 == 0) {
            // deliberate trap: always throws NullPointerException
            ((ListValue) null).superHashCode();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int r0 = tickB + 1;
        tickA = r0 % 128;
        // Arrays.hashCode mixes elements in order, which matches the Arrays.equals check.
        int hashCode = Arrays.hashCode(this.items);
        int r1 = tickB + 125;
        tickA = r1 % 128;
        return hashCode;
    }

    // Decodes an obfuscated literal from a slice of the scramble table.
    private static String decodeSegment(int[] rotations, boolean reverse, String str) {
        // rotations must hold at least four entries: offset, count, shift and rotation. The count
        // chars at offset are copied from the table. With a non-null str, each char is doubled,
        // the previous decoded char is subtracted, and 1 is added where the byte equals 1. For
        // example, table chars 10 and 20 with bytes 0 and 1 give 20 and then 40 + 1 - 20 = 21.
        try {
            // ISO-8859-1 gives one byte per char, so bits lines up with chars. str must be at
            // least count long.
            byte[] bits = str != null ? str.getBytes("ISO-8859-1") : null;
            int index = 0;
            int offset = rotations[0];
            int count = rotations[1];
            int shift = rotations[2];
            int rotation = rotations[3];
            char[] table = scrambleTable;
            char[] chars = new char[count];
            System.arraycopy(table, offset, chars, 0, count);
            char[] decoded;
            if (bits != null) {
                decoded = new char[count];
                char previous = '\0';
                for (int k = 0; k < count; k++) {
                    if (bits[k] != 1) {
                        decoded[k] = (char) ((chars[k] << 1) - previous);
                    } else {
                        decoded[k] = (char) ((chars[k] << 1) + 1 - previous);
                    }
                    previous = decoded[k];
                }
            } else {
                decoded = chars;
            }
            // This rotates left by rotation, in the same way as decodeChars.
            if (rotation > 0) {
                char[] copy = new char[count];
                System.arraycopy(decoded, 0, copy, 0, count);
                int split = count - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] result;
            if (reverse) {
                int r0 = tickB + 101;
                tickA = r0 % 128;
                result = new char[count];
                for (int k = 0; k < count; k++) {
                    result[k] = decoded[count - k - 1];
                }
                int r1 = tickB + 71;
                tickA = r1 % 128;
            } else {
                result = decoded;
            }
            // The shift is subtracted only after reversal, so it applies to every char whatever
            // the order.
            if (shift > 0) {
                int r2 = tickB + 121;
                tickA = r2 % 128;
                for (; index < count; index++) {
                    result[index] -= rotations[2];
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement is never reached. Checked exceptions
            // such as UnsupportedEncodingException escape without a throws clause.
            throw ListValue.<RuntimeException>rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
