/*
 * Holds one mutable set of settings per instance (a label, a token, a URL and five boolean flags),
 * each read and written through its own getter and setter. Every accessor also moves two static
 * counters shared by all instances: it adds a fixed odd constant to one and stores the result
 * modulo 128 in the other. The parity of that sum picks between two branches that read or write
 * the same field. On one parity many accessors throw a NullPointerException or ArithmeticException
 * and rethrow it, so whether a call returns depends on earlier calls anywhere in the class.
 */
package com.dralatec.traceback.ads;

public final class SettingsStore {
    // Counters that drive the opaque branch predicates below.
    private static int branchSeed = 1;
    /**
     * XORed into every char that decodeString produces; the cast to char keeps only its low 16
     * bits.
     */
    private static long decodeKey = -5092705588310533498L;
    /**
     * Paired with branchSeed; each write is a non-negative sum modulo 128, so it stays in 0..127.
     */
    private static int branchState;
    private String label = "";
    /**
     * Filled once per instance at construction and interned, so equal tokens share one String
     * instance.
     */
    private String token = decodeString("").intern();
    private boolean enabled = true;
    private boolean visible = true;
    /**
     * The only field that defaults to null, so getUrl returns null until setUrl is called.
     */
    private String url = null;
    private boolean loaded = false;
    private boolean active = true;
    private boolean ready = true;

    public final String getLabel() {
        // With branchSeed at its initial 1, step is 96, which is even, so the ternary yields 12,
        // 12 != 25 holds, and label is returned plainly.
        int step = branchSeed + 95;
        branchState = step % 128;
        String s;
        if ((step % 2 != 0 ? 25 : 12) != 25) {
            s = label;
        } else {
            // On an odd step the value is read, but the call through a null reference throws
            // NullPointerException, which is rethrown unchanged.
            s = label;
            try {
                ((SettingsStore) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return s;
    }

    public final void setLabel(String s) {
        int step = branchSeed + 123;
        branchState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            label = s;
        } else {
            // On an odd step label is already stored when the division by zero throws, so the
            // write survives the exception.
            label = s;
            try {
                int trap = 56 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // An even next takes the null array branch and throws after label has been set.
        int next = branchState + 53;
        branchSeed = next % 128;
        if ((next % 2 == 0 ? 93 : 2) != 2) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The lock is the instance monitor, which guards token against setToken but does not cover the
     * static counters that other methods change unlocked.
     */
    public final synchronized String getToken() {
        int step = branchSeed + 49;
        branchState = step % 128;
        int parity = step % 2;
        String s = token;
        // An odd next yields 35, which differs from 70, so the odd case reaches the throwing path
        // after s is read.
        int next = branchSeed + 121;
        branchState = next % 128;
        if ((next % 2 != 0 ? 35 : 70) != 70) {
            try {
                int length = ((Object[]) null).length;
                return s;
            } catch (Throwable e) {
                throw e;
            }
        }
        return s;
    }

    public final synchronized void setToken(String s) {
        // No branch throws here: both parities are computed and discarded, so the assignment
        // always takes effect.
        int step = branchState + 13;
        branchSeed = step % 128;
        int parity = step % 2;
        token = s;
        int next = branchState + 83;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    public final boolean isEnabled() {
        // Both checks use branchSeed and throw on an odd sum, so a normal return needs branchSeed
        // odd; with branchSeed 1 the sums are 66 and 78.
        int step = branchSeed + 65;
        branchState = step % 128;
        boolean value;
        if ((step % 2 != 0 ? 6 : 23) != 6) {
            value = enabled;
        } else {
            value = enabled;
            try {
                int trap = 22 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = branchSeed + 77;
        branchState = next % 128;
        if ((next % 2 != 0 ? 50 : 87) != 87) {
            try {
                int trap = 60 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    public final void setEnabled(boolean value) {
        int step = branchState + 13;
        branchSeed = step % 128;
        if ((step % 2 == 0 ? 66 : 93) != 66) {
            enabled = value;
        } else {
            // An even step reaches this branch; enabled is already updated when the division by
            // zero throws.
            enabled = value;
            try {
                int trap = 53 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = branchSeed + 13;
        branchState = next % 128;
        int nextParity = next % 2;
    }

    public final boolean isVisible() {
        int step = branchState + 103;
        branchSeed = step % 128;
        int parity = step % 2;
        boolean value = visible;
        // An odd next gives 73, which is not 78, so the null call throws even though visible was
        // read.
        int next = branchSeed + 7;
        branchState = next % 128;
        if ((next % 2 != 0 ? 73 : 78) != 78) {
            try {
                ((SettingsStore) null).superHashCode();
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    public final void setVisible(boolean value) {
        int step = branchState + 19;
        branchSeed = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            visible = value;
        } else {
            // An even step stores the value and then throws.
            visible = value;
            try {
                int trap = 76 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final String getUrl() {
        int step = branchSeed + 35;
        branchState = step % 128;
        String value;
        if ((step % 2 != 0 ? 95 : 20) != 20) {
            // An odd step yields 95, which differs from 20, so the URL is read and the null array
            // access then throws.
            value = this.url;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = this.url;
        }
        return value;
    }

    public final void setUrl(String url) {
        int step = branchState + 23;
        branchSeed = step % 128;
        int parity = step % 2;
        this.url = url;
        // An odd next gives 0, which differs from 1, so the null array access throws after url has
        // been stored.
        int next = branchSeed + 31;
        branchState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final boolean isLoaded() {
        int step = branchSeed + 85;
        branchState = step % 128;
        boolean value;
        if ((step % 2 != 0 ? 91 : 81) != 91) {
            value = loaded;
        } else {
            value = loaded;
            try {
                ((SettingsStore) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        // Here the early return is the normal exit for an even sum, and falling through reaches
        // the division. A normal return needs branchSeed odd; 1 gives 86 and 50.
        int next = branchSeed + 49;
        branchState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return value;
        }
        try {
            int trap = 90 / 0;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setLoaded(boolean value) {
        int step = branchSeed + 33;
        branchState = step % 128;
        if ((step % 2 != 0 ? 36 : 69) != 69) {
            // An odd step stores the flag and then throws.
            loaded = value;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            loaded = value;
        }
    }

    public final boolean isActive() {
        int step = branchState + 17;
        branchSeed = step % 128;
        int parity = step % 2;
        // flag stays 1, so the second test passes exactly when next is odd.
        int flag = 1;
        boolean value;
        // Both sums come from branchState, so a normal return needs branchState even; the initial
        // 0 gives 17 and 123, both odd.
        if ((parity == 0 ? 0 : 1) != 0) {
            value = active;
        } else {
            value = active;
            try {
                int trap = 90 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = branchState + 123;
        branchSeed = next % 128;
        if ((next % 2 == 0 ? 0 : flag) != 0) {
            return value;
        }
        try {
            int trap = 26 / 0;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setActive(boolean value) {
        int step = branchSeed + 39;
        branchState = step % 128;
        int parity = step % 2;
        active = value;
        int next = branchState + 61;
        branchSeed = next % 128;
        // An odd next returns here; an even next falls through and throws, with active already
        // set.
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final boolean isReady() {
        // No throwing path: the parities are unused, so ready is always returned.
        int step = branchSeed + 125;
        branchState = step % 128;
        int parity = step % 2;
        boolean value = ready;
        int next = branchState + 111;
        branchSeed = next % 128;
        int nextParity = next % 2;
        return value;
    }

    public final void setReady(boolean value) {
        int step = branchState + 121;
        branchSeed = step % 128;
        // An even step gives 80, so the else branch stores ready and then throws.
        if ((step % 2 == 0 ? 80 : 13) != 80) {
            ready = value;
        } else {
            ready = value;
            try {
                int trap = 98 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // XOR-decodes an obfuscated string; its first char is the per-string key.
    private static String decodeString(String s) {
        Object source = s;
        int step = branchState + 43;
        branchSeed = step % 128;
        int path = step % 2 == 0 ? 13 : 23;
        int index = 1;
        // A null s leaves source null, so chars[0] throws NullPointerException. An even step takes
        // the other path, whose null array access throws first.
        if (path != 13) {
            if (s != null) {
                source = s.toCharArray();
            }
        } else {
            int present;
            try {
                int length = ((Object[]) null).length;
                present = s != null ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (present != 0) {
                source = s.toCharArray();
            }
        }
        char[] chars = (char[]) source;
        char first = chars[0];
        char[] decoded = new char[chars.length - 1];
        // Output char i-1 is chars[i] XOR (i times the key char) XOR decodeKey, cut to 16 bits, so
        // the result is one char shorter than the input.
        for (; (index < chars.length ? 52 : 90) != 90; index++) {
            decoded[index - 1] = (char) (int) (chars[index] ^ index * first ^ decodeKey);
        }
        String result = new String(decoded);
        int next = branchSeed + 103;
        branchState = next % 128;
        // An odd next throws after the string has been built, so the result is lost.
        if (next % 2 != 0) {
            try {
                ((SettingsStore) null).superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Returns the identity hash from Object; every call in this class is made on a null reference,
     * so each throws NullPointerException.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
