package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Hooks into the media player's completion event.
 * 
 */
public final class CompletionListenerWrapper extends ValueHolder<MediaPlayer.OnCompletionListener>
        implements MediaPlayer.OnCompletionListener {
    private CompletionHandler handler;

    private static int counter = 1;
    
    private static int state = 0;
    private static int salt = 0;
    
    private static long hashKey = 0;

   
	private static char charKey =  63737;
    /**
     * @param listener The completion event listener to wrap.
     * @param handler The completion event handler, called before the wrapped
     *            listener.
     */
    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener listener, CompletionHandler handler) {
        super(listener);
        this.handler = handler;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
    	counter = ((state + 3) % 128);
    	try {
            this.handler.handleCompletion(this, player);
        } catch (Throwable throwable) {
        	DebugLog.logError(decodeString("", "", '\u0000', 0, "\u0000\u0000\u0000\u0000").intern(), decodeString("", "", '\u0000', 389067806, "\u0000\u0000\u0000\u0000").intern(), throwable, false); 
        }
    	
        if (getValue() == null) {
        	return;
        }
        
    	counter = ((state + 103) % 128);
        getValue().onCompletion(player);
        state = ((counter + 77) % 128);
    }
   
  private static String decodeString(String text1, String text2, char offset, int additional, String text3) {
		char[] seedChars = (text3 != null) ? text3.toCharArray() : null;
		char[] keyChars = (text2 != null) ? text2.toCharArray() : null;
		char[] encoded = (text1 != null) ? text1.toCharArray() : null;
		char[] key1 = keyChars.clone();
		char[] key2 = seedChars.clone();
		key1[0] = (char) (offset ^ key1[0]);
		key2[2] += (char) additional;
		int decodedLength = encoded.length;
		char[] result = new char[decodedLength];
		state = ((counter + 93) % 128);
		for (int i = 0; i < decodedLength; i++) {
			state = ((counter + 67) % 128);
			KeyStream.advance(key1, key2, i);
			result[i] = (char) (encoded[i] ^ key1[(i + 3) % 4] ^ hashKey ^ salt ^ charKey);
		}
		
		return (new String(result));
	}
  

    /**
     * Functional interface describing the behaviour expected on hooking into a
     * media player's complete event.
     * 
     */
    public interface CompletionHandler {
        void handleCompletion(CompletionListenerWrapper listener, MediaPlayer player);
    }
}
