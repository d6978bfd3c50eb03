package com.dralatec.traceback.ads;

import com.lifestreet.android.lsmsdk.SlotController;
import com.dralatec.traceback.IAgent;

/**
 * the provider class that represents the SlotController ad network.
 */
public final class SlotControllerProvider implements AdNetwork {

    private static int opCounterB = 1;
    private static long xorKey = 8945178848627044944L;
    private static int opCounter;

/**
 * * Implementation of the {@see AdNetwork#getName()} method.
 * * @return the name of this network
 * */

@Override public final String getName() {
        int step = opCounterB + 29;
        opCounter = step % 128;
        String name = decodeString("").intern();
        step = opCounter + 1;
        opCounterB = step % 128;
        if (step % 2 == 0) {
            // fails with a NullPointerException on this branch
            int length = ((Object[]) null).length;
        }
        return name;
    }

    /**
 * * Implementation of the {@see AdNetwork#getAdClass()} method.
 * * @return the class type of the provided ad network
 * */

@Override public final Class getAdClass() {
        int step = opCounterB + 123;
        opCounter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return SlotController.class;
    }

    /**
 * * Implementation of the {@see AdNetwork#getSettings()} method.
 * * @return the configuration settings of this network
 * */

@Override public final StringPack.StringDecoderC getSettings() {
        StringPack.StringDecoderC settings = new StringPack.StringDecoderC(decodeString("").intern(), decodeString("").intern());
        int step = opCounter + 99;
        opCounterB = step % 128;
        return settings;
    }

    /**
 * * Implementation of the {@see AdNetwork#createAdapter(IAgent)} method.
 * * @return an adapter that bridges the provided ad network with the TraceBack agent
 * */

@Override public final AdapterBase createAdapter(IAgent agent) {
        AdapterBridge adapter = new AdapterBridge(decodeString("").intern(), agent);
        int step = opCounter + 111;
        opCounterB = step % 128;
        if (step % 2 == 0) {
            ((SlotControllerProvider) null).superHashCode();
        }
        return adapter;
    }

    /**
     * Decodes an obfuscated string; the first four decoded chars serve as the key.
     */
    private static String decodeString(String encodedString) {
        char[] encodedChars = null;
        if (encodedString != null) {
            int step = opCounterB + 37;
            opCounter = step % 128;
            encodedChars = encodedString.toCharArray();
            if (step % 2 != 0) {
                ((SlotControllerProvider) null).superHashCode();
            }
        }
        char[] encodedCharArr = StringCipher.decode(xorKey, encodedChars);
        for (int i = 4; i < encodedCharArr.length; i++) {
            encodedCharArr[i] = (char)(encodedCharArr[i] ^
                    encodedCharArr[i % 4] ^
                    (int)(xorKey * (i - 4)));
        }
        String decoded = new String(encodedCharArr, 4, encodedCharArr.length - 4);
        int counter = opCounterB + 41;
        opCounter = counter % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return decoded;
    }

    // called on a null reference, so it always fails with a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }

}
