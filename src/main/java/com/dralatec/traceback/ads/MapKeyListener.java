/*
 * Parses the callback arguments through the builder and passes the result on only when it is a
 * StringLiteral or a VariableRef. Any other result, null included, is reported through
 * ActionBuilder.throwError with a message that joins a decoded constant and the result's text.
 */
package com.dralatec.traceback.ads;

import java.util.List;

/**
 * Listener that passes on string literal and variable results and reports any other result.
 */
final class MapKeyListener implements ActionBuilder.Listener {
    /**
     * Set once by the constructor and used for both parsing and error reporting.
     */
    private ActionBuilder builder;
    private static long xorKey = -5650441884624514113L;
    private static int opSequence = 1;
    private static int opCounter;

    MapKeyListener(ActionBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final Object onResult(List args) {
        Result callResult = ActionBuilder.parseAll(builder, args);
        if ((callResult instanceof StringLiteral ? 26 : 92) != 26) {
            opSequence = (opCounter + 31) % 128;
            if ((callResult instanceof VariableRef ? 93 : 74) != 93) {
                ActionBuilder.throwError(builder, 
                    new StringBuilder()
                        .append(decodeString("").intern())
                        .append(callResult)
                        .toString()
                );
                // Reached only when throwError returns normally, in which case the caller gets
                // null instead of a result.
                return null;
            }
        }
        
        opCounter = (opSequence + 81) % 128;
        Object retval = callResult;
        if ((opCounter % 2 != 0 ? 68 : 74) == 68) {
            try {
                int length = ((Object[]) null).length;
                return retval;
            } catch (Throwable ex) {
                throw ex;
            }
        }
        return retval;
    }

    /** Decodes an obfuscated string constant; the first four decoded chars are the key. */
    private static String decodeString(String input) {
        char[] arr = null;
        opCounter = (opSequence + 91) % 128;
        if ((opCounter % 2 != 0 ? 50 : 61) != 61) {
            try {
                ((MapKeyListener) null).baseHashCode();
            } catch (Throwable err) {
                throw err;
            }
        }
        if (input != null) {
            arr = input.toCharArray();
            opSequence = (opCounter + 105) % 128;
        }
        char[] out = StringCipher.decode(xorKey, arr);
        
        int i = 4;
        while ((i < out.length ? 55 : 33) == 55) {
            opSequence = (opCounter + 63) % 128;
            out[i] = (char) (out[i] ^ out[i % 4] ^ (i - 4) * xorKey);
            i++;
        }
        return new String(out, 4, out.length - 4);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
