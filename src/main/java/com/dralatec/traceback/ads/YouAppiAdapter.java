/*
 * Describes the YouAppi ad network through the AdNetwork methods. The name comes from the private
 * XOR decoder, YouAPPi is returned as the identifying class, and settings and adapter come back as
 * null. The two static counters are stepped throughout as bookkeeping and reduced modulo 128.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.youappi.sdk.YouAPPi;

/**
 * Ad network entry for YouAppi, identified by {@link YouAPPi}.
 */
public final class YouAppiAdapter implements AdNetwork {
	
	private static int counter = 0;
	private static int state = 1;
    @Override
    public final String getName() {
        state = (counter + 37) % 128;
        // Interned, so repeated calls return the same pooled String instance.
        String name = decodeString("").intern();
        int step = counter + 113;
        state = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length; // always throws
        }
        return name;
    }

    @Override
    public final Class getAdClass() {
        state = (counter + 77) % 128;
        Class<YouAPPi> adClass = YouAPPi.class;
        state = (counter + 109) % 128;
        return adClass;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        int step = counter + 119;
        state = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length; // always throws
        }
        return (null);
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
		state = (counter + 85) % 128;
		int step = state + 15;
		counter = step % 128;
		if (step % 2 != 0) {
			int length = ((Object[]) null).length; // always throws
		}
        return null;
    }


	
    private static String decodeString(String text) {
        int step = state + 55;
        counter = step % 128;
        if (step % 2 != 0) {
            ((YouAppiAdapter) null).superHashCode(); // always throws
        }
        char[] chars = null;
        if (text != null) {
            chars = text.toCharArray();
            counter = (state + 49) % 128;
        }
        // first char is the key, the rest is the payload
        char firstChar = chars[0];
        char[] newChars = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
        	state = (counter + 19) % 128;
            // Each payload char is XORed with its position times the key char and with hashKey, so
            // the char at index 2 uses 2 * firstChar. The output is one char shorter than the
            // input.
            newChars[i - 1] = (char) (chars[i] ^ (i * firstChar) ^ hashKey);
        }
        return new String(newChars);

    }
    /**
     * Only its low 16 bits matter, because each decoded value is cast to char.
     */
    private static long hashKey = 7106339980682273993L;

    /**
     * Returns the identity hash that the shown ValueHolder inherits unchanged from Object.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
