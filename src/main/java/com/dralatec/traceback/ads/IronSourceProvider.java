package com.dralatec.traceback.ads;

import com.ironsource.mediationsdk.IronSource;
import com.dralatec.traceback.IAgent;

/**
 * the provider class that represents the IronSource ad network.
 */
public final class IronSourceProvider implements AdNetwork {

    private static int opCounterB;
    private static long xorKey = -2545092636109189615L;
    private static int opCounter = 1;

/**
 * * Implementation of the {@see AdNetwork#getName()} method.
 * * @return the name of this network
 * */

@Override public final String getName() {
        int step = opCounterB + 21;
        opCounter = step % 128;
        String name = "";
        String decoded = decodeString(name).intern();
        if (step % 2 == 0) {
            // fails with a NullPointerException on this branch
            int length = ((Object[]) null).length;
        }
        return decoded;
    }

    /**
 * * Implementation of the {@see AdNetwork#getAdClass()} method.
 * * @return the class type of the provided ad network
 * */

@Override public final Class getAdClass() {
        int step = opCounterB + 23;
        opCounter = step % 128;
        step = opCounterB + 73;
        opCounter = step % 128;
        return IronSource.class;
    }

    /**
 * * Implementation of the {@see AdNetwork#getSettings()} method.
 * * @return the configuration settings of this network
 * */

@Override public final StringPack.StringDecoderC getSettings() {
        String param1 = "";
        String param2 = "";
        StringPack.StringDecoderC settings = new StringPack.StringDecoderC(decodeString(param1).intern(), decodeString(param2).intern());
        int step = opCounterB + 83;
        opCounter = step % 128;
        return settings;
    }

    /**
 * * Implementation of the {@see AdNetwork#createAdapter(IAgent)} method.
 * * @return an adapter that bridges the provided ad network with the TraceBack agent
 * */

@Override public final AdapterBase createAdapter(IAgent agent) {
        IronSourceBridge adapter = new IronSourceBridge(decodeString("").intern(), agent);
        int step = opCounterB + 33;
        opCounter = step % 128;
        return adapter;
    }

    /**
     * Decodes an obfuscated string; the first four decoded chars serve as the key.
     */
    private static String decodeString(String encodedString) {
        char[] encodedChars = null;
        int step = opCounter + 73;
        opCounterB = step % 128;
        if (encodedString != null) {
            step = opCounterB + 99;
            opCounter = step % 128;
            encodedChars = encodedString.toCharArray();
        }
        char[] encodedCharArr = StringCipher.decode(xorKey, encodedChars);
        for (int i = 4; i < encodedCharArr.length; i++) {
            encodedCharArr[i] = (char)(encodedCharArr[i] ^
                    encodedCharArr[i % 4] ^
                    (int)(xorKey * (i - 4)));
        }
        return new String(encodedCharArr, 4, encodedCharArr.length - 4);
    }

}
