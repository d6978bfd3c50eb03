/*
 * Names a variable in the expression language and resolves it at execution time through the action
 * list's lookup. Equality and hash code depend only on the stored name, and toString returns that
 * name, so the log message built after a failed lookup includes it.
 */
package com.dralatec.traceback.ads;

public final class VariableRef extends Result {
    private String fieldName;
    private static long keySeed = -8143988218595310190L;
    private static int counter = 0;
    private static char[] keyChars = "".toCharArray();
    private static int phase = 1;

    public VariableRef(String name, ActionSource source) {
        super(source);
        this.fieldName = StringCodec.intern(name);
    }

    public final String getFieldName() {
        int step = phase + 71;
        counter = step % 128;
        String name = this.fieldName;
        int next = counter + 63;
        phase = next % 128;
        return name;
    }

    @Override
    public final ActionResult execute(ActionList actionList, AdConnector adConnector) {
        ActionResult result;
        try {
            // Any exception from lookup is logged with the listener name and turned into a
            // null-valued result, so the surrounding expression continues with null instead of
            // failing.
            result = new ActionResult(actionList.lookup(this.fieldName));
        } catch (Exception e) {
            String message = decryptString(28, '\u5860', 0).intern() + this + this.describe();
            TraceLogger.error(adConnector.getListenerName(), message, e);
            return new ActionResult(null);
        }
        int step = counter + 11;
        phase = step % 128;
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        int step = phase + 59;
        counter = step % 128;
        if (this != other) {
            if (other != null) {
                int next = phase + 83;
                counter = next % 128;
                // Two references match when both are VariableRef and name the same field, compared
                // with String.equals.
                if (this.getClass() == other.getClass()) {
                    VariableRef ref = (VariableRef) other;
                    return this.fieldName.equals(ref.fieldName);
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int step = phase + 75;
        counter = step % 128;
        // Returns 0 for a null name and otherwise the String hash, so equal names give equal
        // hashes as equals requires.
        if (this.fieldName != null) {
            int next = phase + 115;
            counter = next % 128;
            int hash = this.fieldName.hashCode();
            if (next % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
            return hash;
        }
        return 0;
    }

    @Override
    public final String toString() {
        int step = phase + 35;
        counter = step % 128;
        String name = this.fieldName;
        int next = phase + 117;
        counter = next % 128;
        if (next % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        return name;
    }

    // Decodes an obfuscated string from the key table.
    private static String decryptString(int length, char key, int offset) {
        char[] out = new char[length];
        int step = phase + 51;
        counter = step % 128;
        for (int index = 0; index < length; index++) {
            int round = phase + 35;
            counter = round % 128;
            // Each character is the table entry at offset + index XOR index times keySeed XOR key,
            // truncated to 16 bits.
            out[index] = (char) (int) (keyChars[offset + index] ^ index * keySeed ^ key);
        }
        return new String(out);
    }
}
