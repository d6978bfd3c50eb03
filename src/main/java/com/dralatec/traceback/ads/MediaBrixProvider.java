package com.dralatec.traceback.ads;

import com.mediabrix.android.service.MediaBrixService;
import com.dralatec.traceback.IAgent;

/**
 * the provider class that represents the MediaBrix ad network.
 */
public final class MediaBrixProvider implements AdNetwork {

    private static int opCounter = 1;
    private static char[] keyChars =  {
            };
    private static char separatorChar = 5;
    private static int opCounterB;

/**
 * * Implementation of the {@see AdNetwork#getName()} method.
 * * @return the name of this network
 * */

@Override public final String getName() {
        int step = opCounter + 83;
        opCounterB = step % 128;
        String name = decodeString("", (byte) 22, 46).intern();
        step = opCounterB + 79;
        opCounter = step % 128;
        return name;
    }

    /**
 * * Implementation of the {@see AdNetwork#getAdClass()} method.
 * * @return the class type of the provided ad network
 * */

@Override public final Class getAdClass() {
        int step = opCounterB + 51;
        opCounter = step % 128;
        if (step % 2 == 0) {
            // fails with an ArithmeticException on this branch
            int fail = 39 / 0;
        }
        step = opCounterB + 107;
        opCounter = step % 128;
        if (step % 2 == 0) {
            int fail = 8 / 0;
        }
        return MediaBrixService.class;
    }

    /**
 * * Implementation of the {@see AdNetwork#getSettings()} method.
 * * @return always null; this network has no settings
 * */

@Override public final StringPack.StringDecoderC getSettings() {
        int step = opCounter + 5;
        opCounterB = step % 128;
        step = opCounterB + 75;
        opCounter = step % 128;
        if (step % 2 == 0) {
            ((MediaBrixProvider) null).superHashCode();
        }
        return null;
    }

    /**
 * * Implementation of the {@see AdNetwork#createAdapter(IAgent)} method.
 * * @return always null; no adapter is created for this network
 * */

@Override public final AdapterBase createAdapter(IAgent agent) {
        int step = opCounter + 57;
        opCounterB = step % 128;
        if (step % 2 != 0) {
            int fail = 67 / 0;
        }
        step = opCounter + 41;
        opCounterB = step % 128;
        return null;
    }



/**
 * Decodes an obfuscated string pair by pair through a square lookup table.
 * @param analyticYakkaInbound the encoded text
 * @param shiftKey the value subtracted from chars that are not looked up in the table
 * @param targetChars the length of the decoded string
 * */

    private static String decodeString(final String analyticYakkaInbound, byte shiftKey, int targetChars) {
        int opCount = opCounterB + 11;
        opCounter = opCount % 128;
        char[] p = analyticYakkaInbound != null ? analyticYakkaInbound.toCharArray() : null;

        char[] b = keyChars;
        char k = separatorChar;
        char[] bt = new char[targetChars];
        if (targetChars % 2 != 0) {
            targetChars--;
            bt[targetChars] = (char) (p[targetChars] - shiftKey);
            opCount = opCounter + 27;
            opCounterB = opCount % 128;
        }

        if (targetChars > 1) {
            for (int j = 0; j < targetChars; j += 2) {
                opCount = opCounter + 57;
                opCounterB = opCount % 128;
                char x = p[j];
                char y = opCount % 2 != 0 ? p[j % 1] : p[j + 1];
                if (x == y) {
                    bt[j] = (char) (x - shiftKey);
                    bt[j + 1] = (char) (y - shiftKey);
                    continue;
                }
                int xDiv = MathUtils.divide(x, k);
                int xMod = MathUtils.remainder(x, k);
                int yDiv = MathUtils.divide(y, k);
                int yMod = MathUtils.remainder(y, k);
                if (xMod == yMod) {
                    int xWrapped = MathUtils.wrapIndex(xDiv, k);
                    int yWrapped = MathUtils.wrapIndex(yDiv, k);
                    bt[j] = b[MathUtils.linearIndex(xWrapped, xMod, k)];
                    bt[j + 1] = b[MathUtils.linearIndex(yWrapped, yMod, k)];
                } else if (xDiv == yDiv) {
                    int xWrapped = MathUtils.wrapIndex(xMod, k);
                    int yWrapped = MathUtils.wrapIndex(yMod, k);
                    bt[j] = b[MathUtils.linearIndex(xDiv, xWrapped, k)];
                    bt[j + 1] = b[MathUtils.linearIndex(yDiv, yWrapped, k)];
                } else {
                    bt[j] = b[MathUtils.linearIndex(xDiv, yMod, k)];
                    bt[j + 1] = b[MathUtils.linearIndex(yDiv, xMod, k)];
                }
            }
        }
        return new String(bt);
    }

    // called on a null reference, so it always fails with a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }

}
