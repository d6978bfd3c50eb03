package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * {@link ValueHolder} object for holding {@link MediaPlayer.OnInfoListener} instances.
 */
public final class InfoListenerWrapper extends ValueHolder<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {

    private InfoHandler handler;

    /**
     * {@link InfoHandler} to handle internally an {@link android.media.MediaPlayer.OnInfoListener}
     * object.
     */
    public interface InfoHandler {
        boolean onMediaInfo(InfoListenerWrapper listenerWrapper,
                            MediaPlayer mp, int what, int extra);
    }

    /**
     * Constructor
     *
     * @param infoListener The wrapped {@link android.media.MediaPlayer.OnInfoListener}
     *                     object.
     * @param handler      A {@link InfoHandler} to be notified before the wrapped listener.
     */
    public InfoListenerWrapper(MediaPlayer.OnInfoListener infoListener,
                               InfoHandler handler) {
        super(infoListener);
        this.handler = handler;
    }

    /**
     * Called to indicate an info or a warning during the playing of a resource from the media player.
     *
     * @param mp    the MediaPlayer the info pertains to.
     * @param what  the type of info or warning.
     * @param extra an extra code, specific to the info.
     */
    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        int entryState = sState + 1;
        sCounter = entryState % 128;
        int entryParity = entryState % 2;
        try {
            handler.onMediaInfo(InfoListenerWrapper.this, mp, what, extra);
        } catch (Throwable t) {
            // Failures of the handler must not break the wrapped listener.
            DebugLog.logError(decodeString(new int[]{}, true, null).intern(), decodeString(new int[]{}, false, "").intern(), t, false);
        }

        if ((getValue() != null ? 1 : 0) != 1) {
            return false;
        } else {
            int beforeState = sCounter + 61;
            sState = beforeState % 128;
            int beforeParity = beforeState % 2;
            boolean handled = getValue().onInfo(mp, what, extra);
            int afterState = sCounter + 65;
            sState = afterState % 128;
            int afterParity = afterState % 2;
            return handled;
        }
    }

    private static char[] sCharTable = {};

    private static int sCounter = 1;

    private static int sState = 0;

    /**
     * Decodes a string from a slice of the character table.
     */
    private static String decodeString(int[] args, boolean assigned, String data) {
        char[] result;
        try {
            byte[] bytes = data != null ? data.getBytes("ISO-8859-1") : (byte[]) null;
            int start = args[0];
            int length = args[1];
            int extra = args[2];
            int skip = args[3];

            char[] tmp = sCharTable;
            char[] field = new char[length];
            System.arraycopy(tmp, start, field, 0, length);

            char[] resultArray2 = field;
            if (bytes != null) {
                int i;
                char last;
                char[] resultArray = new char[length];
                i = 0;
                last = 0;
                for(; (i < length) ? (97) == 97 : (11) == 97; i++) {
                    int c1 = sCounter + 113;
                    int c2 = c1 % 128;
                    sState = c2;
                    int c3 = c1 % 2;
                    if (bytes[i] != 1) {
                        resultArray[i] = (char)((field[i] << 1) - last);
                    } else {
                        resultArray[i] = (char)((field[i] << 1) + 1 - last);
                    }
                    last = resultArray[i];
                }
                resultArray2 = resultArray;
            }
            if (skip > 0) {
                char[] tmp2 = new char[length];
                System.arraycopy(resultArray2, 0, tmp2, 0, length);
                System.arraycopy(tmp2, 0, resultArray2, length - skip, skip);
                System.arraycopy(tmp2, skip, resultArray2, 0, length - skip);
            }
            char[] resultArr = resultArray2;
            if (assigned) {
                char[] tmp3 = new char[length];
                int i = 0;
                for(;i < length;) {
                    tmp3[i] = resultArr[length - i - 1];
                    i++;
                }
                resultArr = tmp3;
            }
            char resultChars[] = resultArr;
            if ((extra > 0 ? 48 : 32) != 32) {
                int i = 0;
                int c4 = sState + 39;
                sCounter = c4 % 128;
                int c5 = c4 % 2;
                for(boolean condition = i >= length; !condition;) {
                    resultChars[i] = (char)(resultChars[i] - args[2]);
                    i++;
                    condition = i >= length;
                }
            }
            result = resultChars;
        } catch (Throwable t) {
            throw rethrow(t);
        }
        return new String(result);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
