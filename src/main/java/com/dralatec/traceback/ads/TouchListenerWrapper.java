/*
 * Wraps a view's touch listener so a TouchHandler sees each touch first and the wrapped listener
 * decides the result. The handler's boolean is discarded; the wrapped listener's return value is
 * passed back, or false when no listener is held. Failures inside the try are logged through
 * DebugLog with messages built by the private decoder, which passes the input through CharCipher
 * two chars at a time using four static keys.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hooks into a view for touch events.
 * 
 */
public final class TouchListenerWrapper extends ValueHolder<View.OnTouchListener>
        implements View.OnTouchListener {
    private TouchHandler handler;

    
    private static int state = 1;
    
    private static int counter = 0;
    
    /**
     * The keys go to CharCipher in the order keyB, keyD, keyA, keyC, not in declaration order, and
     * reordering them changes every decoded pair.
     */
    private static char keyA = '\u3e6e';
    private static char keyB = '\ua8da';
    private static char keyC = '\ue005';
    private static char keyD = '\u5fb0';

    /**
     * @param listener The touch listener to wrap.
     * @param handler The touch handler, called before the wrapped listener.
     */
    public TouchListenerWrapper(View.OnTouchListener listener, TouchHandler handler) {
        super(listener);
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
    	int step = state + 59;
    	counter = step % 128;
        try {
            handler.handleTouch(this, view, event);   
            if (step % 2 != 0) {
                ((TouchListenerWrapper) null).superHashCode(); // always throws, gets logged
            }
        } catch (Throwable throwable) {
            DebugLog.logError(decodeString("").intern(),
                              decodeString("").intern(), 
                              throwable,
                              false);
        }
        if (getValue() == null) {
            // Returning false reports the touch as not consumed, so the view system keeps
            // dispatching it.
            return false;
        }
     	state = ((counter + 101) % 128);
        return getValue().onTouch(view, event); 
    }
    
private static String decodeString(String inputstring) {
    	state = (counter + 31) % 128; 
    	char[] Totalbytes = (inputstring != null) ? inputstring.toCharArray() : null;
        
        // The input must be non-null and have an even length, since each pass reads a char and the
        // one after it.
        char[] decodedBytes = new char[ Totalbytes.length];
        char[] Bytes = new char [2];
        
        for (int index = 0; index < Totalbytes.length; index += 2) {
        state = (counter + 15) % 128;
        Bytes[0] = Totalbytes[index]; // Cipher
        int next = index + 1;
        Bytes[1] = Totalbytes[next]; // Cipher

        // decrypt Bytes[0],Bytes[1]
        CharCipher.decrypt(Bytes, keyB, keyD, keyA, keyC);

        // The pair is read back from Bytes after the call, so CharCipher.decrypt must write its
        // result into that array.
        decodedBytes[index] = Bytes[0]; // Plain
        decodedBytes[next] = Bytes[1];     // Plain

		}
        
        // first decoded char holds the length
        char len = decodedBytes[0] ;
        // len must be at most the decoded size minus one. For example, 6 input chars make three
        // pairs, which leaves room for up to 5 chars after the length char.
        String decodedClone = new String(decodedBytes, 1, len);
        return decodedClone;
        
	}
    /**
     * The functional interface aimed at handling touch events.
     * 
     */
    public interface TouchHandler {
        /**
         * onTouch ignores the returned boolean.
         */
        boolean handleTouch(TouchListenerWrapper listener, View view, MotionEvent event);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
