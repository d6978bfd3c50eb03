/*
 * Describes the CloudTech ad network through the AdNetwork methods. The name comes from the
 * private character decoder, CTService is returned as the identifying class, and settings and
 * adapter come back as null. Each method also steps the two static counters, which the decoder
 * reads to choose its branches.
 */
package com.dralatec.traceback.ads;

import com.cloudtech.ads.core.CTService;
import com.dralatec.traceback.IAgent;

/**
 * Ad network entry for CloudTech, identified by {@link CTService}.
 */
public final class CloudTechAdapter implements AdNetwork {

    /**
     * Shared with state as bookkeeping; every update reduces modulo 128, so both stay in 0 to 127.
     */
    private static int counter = 0;
    private static int state = 1;
	@Override
    public final String getName() {
		int step = counter + 9;
		state = step % 128;
		int hashKey;
		int length;
		int mixKey;
		// The parity of counter + 9 picks the key set. With counter 0 the step is 9, which is odd,
		// giving hashKey 111, length 32 and mixKey 28. An even step gives 63, 93 and 12.
		if (step % 2 != 0) {
			hashKey = 111;
			length = 32;
			mixKey = 28;
		} else {
			hashKey = 63;
			length = 93;
			mixKey = 12;
		}
        return decodeString("", hashKey, length, mixKey, false).intern();
    }
    /**
     * Subtracted after hashKey is added, so the net shift per char is hashKey - 16, for example 95
     * when hashKey is 111.
     */
    private static int shiftKey = 16;
    private static String decodeString(String t, int hashKey, int length, int mixKey, boolean reverses) {
    	int step = counter + 85;
    	state = step % 128;
    	if (step % 2 == 0) {
    		int trap = 74 / 0; // always throws
    	}
    	char[] arrayA = (t != null) ? t.toCharArray() : null;
    	char[] arrayB = new char[length];
    	for (int x = 0; x < length; x++) {
			// The cast back to char wraps modulo 65536. The length argument, not the input, sets
			// how many chars are read.
			arrayB[x] = (char) ((int) arrayA[x] + hashKey);
            arrayB[x] = (char) (arrayB[x] - shiftKey);
		}
        // rotate the buffer by mixKey positions
        if (mixKey > 0) {
        	counter = (state + 115) % 128;
			char[] tempBuf = new char[length];
            System.arraycopy(arrayB, 0, tempBuf, 0, length);
            // Rotates left by mixKey: abcde with mixKey 2 becomes cdeab. tempBuf is needed because
            // both copies read the order from before the rotation, and mixKey must not exceed
            // length.
            System.arraycopy(tempBuf, 0, arrayB, length - mixKey, mixKey);
            System.arraycopy(tempBuf, mixKey, arrayB, 0, length - mixKey);
        }
        char[] finalBuf;
        // Reversal reads the rotated buffer back to front into a new array; otherwise the rotated
        // buffer is returned as is.
        if (reverses) {
        	state = (counter + 63) % 128;
        	finalBuf = new char[length];
        	counter = (state + 9) % 128;
            for (int x = 0; x < length; x += 1) {
            	counter = (state + 89) % 128;
                finalBuf[x] = arrayB[length - x - 1];
            }
        } else {
        	finalBuf = arrayB;
        }
        return new String(finalBuf);
	}

    @Override
    public final Class getAdClass() {
        state = (counter + 107) % 128;
        Class<CTService> adClass = CTService.class;
        counter = (state + 35) % 128;
        return adClass;
    }

    @Override
    public final StringPack.StringDecoderC getSettings() {
        counter = (state + 117) % 128;
        int step = state + 19;
        counter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length; // always throws
        }
        return null;
    }

    @Override
    public final AdapterBase createAdapter(IAgent agent) {
        int step = counter + 109;
        state = step % 128;
        if (step % 2 == 0) {
            int trap = 37 / 0; // always throws
        }
        return null;
    }
}
