package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Hooks into the prepared event listener.
 * 
 */
public final class PreparedListenerWrapper extends ValueHolder<MediaPlayer.OnPreparedListener>
        implements MediaPlayer.OnPreparedListener {
    private PreparedHandler handler;

    private static int counter = 0;
    private static int state = 1;
    /**
     * @param listener The prepared event listener to wrap.
     * @param handler The prepared event handler, called before the wrapped
     *            listener.
     */
    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener listener, PreparedHandler handler) {
        super(listener);
        this.handler = handler;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        try {
            handler.handlePrepared(this, player);
        } catch(Throwable throwable) {
            DebugLog.logError(decodeString("").intern(), 
                              decodeString("").intern(),
                              throwable,
                              false);
        }
        if (getValue() != null) {
        	 counter = ((state + 17) % 128);
            getValue().onPrepared(player);
        }
        counter = ((state + 107) % 128);
    }
    private static long hashKey = 8911137279699082280L;
private static String decodeString(String text) {
    	int step = counter + 59;
    	state = step % 128;
    	if (step % 2 == 0) {
    		int length = ((Object[]) null).length; // always throws
    	}
    	char[] source = null;
    	if (text != null) {
    		source = text.toCharArray();
    		state = (counter + 29) % 128;
    	}
        char[] chars = StringCipher.decode(hashKey, source);
        // the first four chars key the rest
        for (int i = 4; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * hashKey);
        }
        
        String string = new String(chars, 4, chars.length - 4);
        counter = ((state + 47) % 128);
        return string;
    }

	/**
     * A functional interface defining the behaviour expected handling a media
     * player prepared event.
     * 
     */
    public interface PreparedHandler {
        void handlePrepared(PreparedListenerWrapper listener, MediaPlayer player);
    }
}
