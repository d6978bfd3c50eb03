/*
 * Wraps a seek-complete listener so that a SeekHandler runs first on each event and the wrapped
 * listener, if present, runs afterwards. A Throwable thrown inside the try is caught and passed to
 * DebugLog with two messages from the private decoder, so delivery to the wrapped listener still
 * goes ahead. The decoder rebuilds text from a key table and fixed numeric arguments, and the
 * static counters are bookkeeping stepped by both methods.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Hooks onto the events fired when a seek operation completes.
 * 
 */
public final class SeekCompleteListenerWrapper extends ValueHolder<MediaPlayer.OnSeekCompleteListener>
        implements MediaPlayer.OnSeekCompleteListener {
    private static int counter;
    private static int state = 1;
    /**
     * Set once in the constructor; a null handler makes every event log an error instead of
     * failing.
     */
    private SeekHandler handler;

    /**
     * @param listener The seek complete event listener to wrap.
     * @param handler The seek complete event handler, called before the
     *            wrapped listener.
     */
    public SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener listener, SeekHandler handler) {
        super(listener);
        this.handler = handler;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        int step = state + 119;
        counter = step % 128;
        try {
            handler.handleSeekComplete(this, mediaPlayer);
            if (step % 2 != 0) {
                int length = ((Object[]) null).length; // always throws, gets logged
            }
        } catch (Throwable throwable) {
            DebugLog.logError(decodeString(768647431, -64, (short) 96, (byte) 83, -761737209).intern(),
                    decodeString(768647469, -64, (short) 78, (byte) -45, -761737223).intern(), throwable, false);
        }

        // With no wrapped listener the event ends after the handler, and the trailing state update
        // is skipped.
        if (getValue() == null) {
        	return;
        }
        getValue().onSeekComplete(mediaPlayer);
        state = ((counter + 73) % 128);
    }
    /**
     * Read only when byteKeys is null. byteKeys is checked first everywhere and starts as an
     * empty, non-null array.
     */
    private static short[] shortKeys;
    private static byte[] byteKeys = { };
    private static int mask = 761737292;
    private static int keyOffset = 63;
    private static int indexOffset = -768647431;
private  static String decodeString(
            int offset, int seed, short hash, byte duplMask, int firstCode) {
        StringBuilder stringBuilder = new StringBuilder();

        // With keyOffset 63, a seed of -64 gives -1, so the length is taken from the table.
        int decodedLength = seed + keyOffset;
        // -1 means the length is read from the key table
        boolean lengthFromTable = decodedLength == -1;
        if (lengthFromTable) {
        	state = ((counter + 107) % 128);
      	if (byteKeys != null) {
      		// The byte or short cast truncates the entry plus keyOffset. A length of zero or less
      		// then produces an empty string.
      		decodedLength = (byte) (byteKeys[indexOffset + offset] + keyOffset);
      	} else {
            decodedLength = (short) (shortKeys[indexOffset + offset] + keyOffset);
      		state = ((counter + 85) % 128);
      	}
        }

        if (decodedLength > 0) {
        	counter = ((state + 7) % 128);
            // The key index starts at the end of the run and walks down. For a length of 4 from
            // the argument, it reads base+2, base+1 and then base, where base is indexOffset +
            // offset. A length from the table shifts the start up by one, past the slot that held
            // the length.
            int index = offset + decodedLength - 2 + indexOffset
            		+ (lengthFromTable ? 1 : 0);
            // Every later char is the previous one plus a delta from the key table, so a wrong
            // entry shifts every char after it.
            char code = (char) (firstCode + mask);
            stringBuilder.append(code);
            for (int i = 1; i < decodedLength; i++) {
            	int step = counter + 115;
            	state = step % 128;
            	if (step % 2 == 0) {
            		((SeekCompleteListenerWrapper) null).superHashCode(); // always throws
            	}
                if (byteKeys == null) {
  		                // Casts bind before ^, so the sum is narrowed first and then XORed with
  		                // duplMask. The += then narrows the result back to char.
  		                code += (short) (shortKeys[index] + hash) ^ duplMask;
                } else {
		                code += (byte) (byteKeys[index] + hash) ^ duplMask;
                }
                index--;
                stringBuilder.append(code);
            }
        }

        return stringBuilder.toString();    
    }

	/**
     * A functional interface detailing the behaviour expected when handling
     * a media player seek complete event.
     * 
     */
    public interface SeekHandler {
        void handleSeekComplete(SeekCompleteListenerWrapper listener, MediaPlayer player);
    }

    /**
     * The shown ValueHolder does not override hashCode, so this returns the identity hash from
     * Object.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
