/*
 * Wraps one delegate Result and adds nothing to its evaluation: execute runs the delegate and
 * hands back its ActionResult, while equals and hashCode defer to the delegate with null handled.
 * toString frames the delegate's text between two decoded constants. decode XORs each text char
 * with a key-stream char and the static cipher fields, stepping the stream through KeyStream once
 * per char.
 */
package com.dralatec.traceback.ads;

/**
 * A {@link Result} that wraps another {@link Result} and evaluates to the
 * result of that delegate.
 */
public final class WrapperNode extends Result {
    // Opaque state that is stepped along the control-flow paths.
    private static int counter = 1;
    private static int shadowCounter;
    /**
     * All three values are XORed into every decoded char, alongside the key stream.
     */
    private static long cipherKey = 2542246752179201034L;
    private static int cipherSalt;
    private static char cipherMask;
    /**
     * The {@link Result} delegate to wrap.
     */
    private Result delegate;

    public WrapperNode(Result delegate, ActionSource token) {
        super(token);
        this.delegate = delegate;
    }

    @Override
    public final ActionResult execute(ActionList decision, AdConnector connector) {
        int step = counter + 47;
        shadowCounter = step % 128;
        ActionResult result;
        if (step % 2 == 0) {
            // The delegate's result is returned as the same object, not rewrapped.
            result = delegate.run(decision, connector);
        } else {
            result = delegate.run(decision, connector);
            ((WrapperNode) null).superHashCode();
        }
        step = counter + 125;
        shadowCounter = step % 128;
        if (step % 2 == 0) {
            return result;
        }
        int length = ((Object[]) null).length;
        return result;
    }

    @Override
    public final String toString() {
        // Concatenation goes through String.valueOf, so a null delegate appears as the text null.
        String text = decode("", "", '\ufab4', 2092028677, "").intern() + delegate
                + decode("", "", '\u6f42', 1472329304, "").intern();
        int step = shadowCounter + 99;
        counter = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
            return text;
        }
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass equality keeps any other class unequal, even one holding the same delegate.
        if (obj == null || getClass() != obj.getClass()) {
            int step = counter + 1;
            shadowCounter = step % 128;
            if (step % 2 == 0) {
                return false;
            }
            int length = ((Object[]) null).length;
            return false;
        }
        WrapperNode other = (WrapperNode) obj;

        // Two wrappers with null delegates are equal; otherwise the delegate's equals decides.
        if (delegate != null) {
            int step = counter + 53;
            shadowCounter = step % 128;
            return delegate.equals(other.delegate);
        }
        return other.delegate == null;
    }

    @Override
    public final int hashCode() {
        int step = shadowCounter + 23;
        counter = step % 128;
        // Returns 0 for a null delegate, matching equals, which treats two such wrappers as equal.
        if (delegate == null) {
            return 0;
        }
        step = shadowCounter + 101;
        counter = step % 128;
        if (step % 2 == 0) {
            int hash = delegate.hashCode();
            int length = ((Object[]) null).length;
            return hash;
        }
        return delegate.hashCode();
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(String text, String key, char mask, int offset, String seed) {
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] keyChars = null;
        if (key != null) {
            int step = counter + 31;
            shadowCounter = step % 128;
            keyChars = key.toCharArray();
            if (step % 2 != 0) {
                ((WrapperNode) null).superHashCode();
            }
        }
        char[] textChars = null;
        if (text != null) {
            textChars = text.toCharArray();
            int step = shadowCounter + 105;
            counter = step % 128;
        }
        // Clones keep edits to the key and seed states local to this call; key and seed must be
        // non-null, the key needs at least four chars and the seed at least three.
        char[] keyState = keyChars.clone();
        char[] seedState = seedChars.clone();
        keyState[0] = (char) (mask ^ keyState[0]);
        // The char cast keeps only the low 16 bits of offset, so for example 65537 adds 1.
        seedState[2] += (char) offset;
        int length = textChars.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            // KeyStream.advance receives both state arrays and the position before each char is
            // produced.
            KeyStream.advance(keyState, seedState, index);
            // (index + 3) % 4 picks key slots 3, 0, 1, 2 in turn for indices 0 to 3; XOR with the
            // long widens the value, and the casts keep its low 16 bits.
            result[index] = (char) (int) (textChars[index] ^ keyState[(index + 3) % 4] ^ cipherKey ^ cipherSalt ^ cipherMask);
        }
        return new String(result);
    }

    /**
     * Calls the Result hashCode directly, bypassing the delegate-based override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
