/*
 * Holds a per-instance prefix, suffix and middle string and one class-wide static string, each
 * built by decodeWithKey. appendText joins the prefix, another decoded string and the caller's
 * text. decodeWithKey copies two key strings, mixes a mask and a shift into the copies, passes
 * them with each index to KeyStream.advance, and XORs each encoded char with one state element and
 * three static keys. The static initializer runs clearStatics before it decodes staticValue,
 * because decodeWithKey reads those keys. Two static counters modulo 128 pick between equivalent
 * branches, and one branch in each pair throws a NullPointerException.
 */
package com.dralatec.traceback.ads;

public final class TextDecoder {
    /**
     * keyOffset, keyChar and keyMask are set by clearStatics and XORed into every decoded char;
     * only the low 16 bits of keyMask survive the char cast.
     */
    private static int keyOffset;
    // Counters that drive the opaque branch predicates below.
    private static int branchState;
    private static char keyChar;
    private static long keyMask;
    /**
     * Decoded once during class initialization and shared by all instances.
     */
    private static String staticValue;
    private static int branchSeed;
    /**
     * Decoded at construction; setPrefix can replace it, and appendText treats null as empty.
     */
    private String prefix = decodeWithKey("",
            "",
            0, '\0', "").intern();
    private String suffix = decodeWithKey("",
            "",
            0, '\0', "").intern();
    private String middle = decodeWithKey("",
            "", -1980731996,
            '\uc003', "").intern();

    static {
        // Set first, before any decode moves the counters.
        branchSeed = 1;
        clearStatics();
        staticValue = decodeWithKey("",
                "", 995195854,
                '\u7810', "").intern();
        int step = branchState + 125;
        branchSeed = step % 128;
        // On an even step the exception escapes the static initializer. The JVM reports it as
        // ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((TextDecoder) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static String getStaticValue() {
        int step = branchSeed + 125;
        branchState = step % 128;
        String s;
        if ((step % 2 != 0 ? 3 : 75) != 3) {
            s = staticValue;
        } else {
            s = staticValue;
            try {
                ((TextDecoder) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = branchState + 23;
        branchSeed = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return s;
        }
        try {
            int length = ((Object[]) null).length;
            return s;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String appendText(String s) {
        StringBuilder builder = new StringBuilder();
        String head;
        // A null prefix contributes an empty head rather than the text "null".
        if ((prefix != null ? 0 : 1) != 0) {
            head = "";
        } else {
            int step = branchState + 95;
            branchSeed = step % 128;
            int parity = step % 2;
            head = prefix;
        }
        // Output order is head, then a freshly decoded string, then s; prefix "ab" and s "x" give
        // "ab", the decoded string, then "x".
        StringBuilder result = builder.append(head)
                .append(decodeWithKey("", "", 2101285612, '\u0d31', "")
                .intern());
        // A null s becomes empty. For a non-null s an odd step throws before anything is returned.
        if ((s != null ? 91 : 21) != 21) {
            int step = branchSeed + 33;
            branchState = step % 128;
            if (step % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
        } else {
            s = "";
        }
        return result.append(s).toString();
    }

    public final String getPrefix() {
        int step = branchState + 61;
        branchSeed = step % 128;
        int parity = step % 2;
        String s = prefix;
        int next = branchSeed + 113;
        branchState = next % 128;
        // An odd next gives 3, so the test fails and the null array access throws.
        if ((next % 2 != 0 ? 3 : 42) != 3) {
            return s;
        }
        try {
            int length = ((Object[]) null).length;
            return s;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String getSuffix() {
        int step = branchSeed + 87;
        branchState = step % 128;
        int parity = step % 2;
        String s = suffix;
        int next = branchState + 11;
        branchSeed = next % 128;
        // An even next gives 3, which differs from 46, so the throwing branch runs.
        if ((next % 2 == 0 ? 3 : 46) != 46) {
            try {
                int length = ((Object[]) null).length;
                return s;
            } catch (Throwable e) {
                throw e;
            }
        }
        return s;
    }

    public final void setPrefix(String s) {
        int step = branchState + 73;
        branchSeed = step % 128;
        int parity = step % 2;
        prefix = s;
        int next = branchState + 55;
        branchSeed = next % 128;
        // An even next throws after prefix has been replaced.
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final void setSuffix(String s) {
        int step = branchState + 115;
        branchSeed = step % 128;
        int parity = step % 2;
        suffix = s;
        int next = branchSeed + 9;
        branchState = next % 128;
        int nextParity = next % 2;
    }

    public final String getMiddle() {
        int step = branchState + 123;
        branchSeed = step % 128;
        int parity = step % 2;
        String s = middle;
        int next = branchSeed + 115;
        branchState = next % 128;
        int nextParity = next % 2;
        return s;
    }

    // Decodes a string by XORing it with a keystream mixed from the two key arrays.
    private static String decodeWithKey(String secondKey, String encoded, int shift, char firstMask, String firstKey) {
        Object firstSource = firstKey;
        Object encodedSource = encoded;
        Object secondSource = secondKey;
        if (firstKey != null) {
            int step = branchState + 89;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                firstSource = firstKey.toCharArray();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                firstSource = firstKey.toCharArray();
            }
        }
        char[] firstChars = (char[]) firstSource;
        if (encoded != null) {
            int step = branchState + 55;
            branchSeed = step % 128;
            if ((step % 2 == 0 ? 58 : 46) != 58) {
                encodedSource = encoded.toCharArray();
            } else {
                encodedSource = encoded.toCharArray();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        char[] encodedChars = (char[]) encodedSource;
        // A null secondKey leaves secondSource null, so the clone below throws
        // NullPointerException.
        char[] secondChars = (char[]) (secondKey != null ? secondKey.toCharArray() : secondSource);
        // The copies are changed in place by the mixing and KeyStream.advance, while firstChars
        // and secondChars stay untouched.
        char[] state = (char[]) firstChars.clone();
        char[] counter = (char[]) secondChars.clone();
        int index = 0;
        // Only state[0] is masked. The code needs state to have at least four elements and counter
        // at least three.
        state[0] = (char) (firstMask ^ state[0]);
        // The shift is cut to a char and added with 16-bit wraparound; a shift of 70000 adds 4464.
        counter[2] += (char) shift;
        int length = encodedChars.length;
        char[] decoded = new char[length];
        for (; (index < length ? 44 : 45) != 45; index++) {
            int step = branchSeed + 11;
            branchState = step % 128;
            int parity = step % 2;
            KeyStream.advance(state, counter, index);
            // (index + 3) % 4 selects state[3] for index 0 and state[0] for index 1, cycling every
            // four chars.
            decoded[index] = (char) (int) (encodedChars[index] ^ state[(index + 3) % 4] ^ keyMask ^ keyOffset ^ keyChar);
        }
        return new String(decoded);
    }

    /**
     * Resets the three XOR keys; calling it again after initialization changes the output for
     * instances constructed afterwards.
     */
    static void clearStatics() {
        keyOffset = 0;
        keyMask = 5060938914666716313L;
        keyChar = '\0';
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
