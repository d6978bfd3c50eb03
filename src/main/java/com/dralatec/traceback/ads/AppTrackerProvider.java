package com.dralatec.traceback.ads;

import com.apptracker.android.track.AppTracker;
import com.dralatec.traceback.IAgent;

/**
 * the provider class that represents the AppTracker ad network.
 */
public final class AppTrackerProvider implements AdNetwork {

    private static int opCounterA = 1;
    private static boolean useReverse = true;
    private static char[] keyChars =  {
            };
    private static int opCounterC;
    private static boolean useDirect = true;
    private static int shiftAmount = 229;

/**
 * * Implementation of the {@see AdNetwork#getName()} method.
 * * @return the name of this network
 * */

@Override public final String getName() {
        int step = opCounterC + 21;
        opCounterA = step % 128;
        return decodeString(null, step % 2 != 0 ? 127 : 82, null, "").intern();
    }

    /**
 * * Implementation of the {@see AdNetwork#getAdClass()} method.
 * * @return the class type of the provided ad network
 * */

@Override public final Class getAdClass() {
        int step = opCounterA + 51;
        opCounterC = step % 128;
        if (step % 2 != 0) {
            // fails with a NullPointerException on this branch
            int length = ((Object[]) null).length;
        }
        step = opCounterA + 61;
        opCounterC = step % 128;
        return AppTracker.class;
    }

    /**
 * * Implementation of the {@see AdNetwork#getSettings()} method.
 * * @return always null; this network has no settings
 * */

@Override public final StringPack.StringDecoderC getSettings() {
        int step = opCounterA + 69;
        opCounterC = step % 128;
        step = opCounterC + 17;
        opCounterA = step % 128;
        return null;
    }

    /**
 * * Implementation of the {@see AdNetwork#createAdapter(IAgent)} method.
 * * @return always null; no adapter is created for this network
 * */

@Override public final AdapterBase createAdapter(IAgent agent) {
        int step = opCounterA + 83;
        opCounterC = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        step = opCounterA + 109;
        opCounterC = step % 128;
        if (step % 2 != 0) {
            ((AppTrackerProvider) null).superHashCode();
        }
        return null;
    }

    /**
     * Decodes an obfuscated string by looking up each code, in reverse order, in the key table.
     * The codes come from the bytes of {@code byteCodes}, the chars of {@code charCodes}
     * or {@code intCodes}, depending on the static flags.
     */
    private static String decodeString(String charCodes, int offset, int[] intCodes, String byteCodes) {
        try {
            int step = opCounterC + 53;
            opCounterA = step % 128;
            byte[] bytes = byteCodes != null ? byteCodes.getBytes("ISO-8859-1") : null;
            char[] chars = charCodes != null ? charCodes.toCharArray() : null;
            char[] h = keyChars;
            int key = shiftAmount;
            int index = 0;
            if (!useDirect) {
                if (useReverse) {
                    step = opCounterC + 11;
                    opCounterA = step % 128;
                    int length = chars.length;
                    char[] c = new char[length];
                    for (int i = step % 2 == 0 ? 1 : 0; i < length; i++) {
                        c[i] = (char) (h[chars[length - 1 - i] - offset] - key);
                    }
                    String decoded = new String(c);
                    step = opCounterA + 17;
                    opCounterC = step % 128;
                    if (step % 2 != 0) {
                        // fails with an ArithmeticException on this branch
                        int fail = 7 / 0;
                    }
                    return decoded;
                }
                int length = intCodes.length;
                char[] c = new char[length];
                for (; index < length; index++) {
                    step = opCounterC + 103;
                    opCounterA = step % 128;
                    c[index] = (char) (h[intCodes[length - 1 - index] - offset] - key);
                }
                return new String(c);
            }
            int length = bytes.length;
            char[] c = new char[length];
            for (; index < length; index++) {
                step = opCounterC + 123;
                opCounterA = step % 128;
                c[index] = (char) (h[bytes[length - 1 - index] + offset] - key);
            }
            return new String(c);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // called on a null reference, so it always fails with a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }
}
