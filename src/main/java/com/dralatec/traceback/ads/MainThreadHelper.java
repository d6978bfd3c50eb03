/*
 * Runs Runnables either on the main looper's Handler, which is created once at class load, or on
 * one background HandlerThread that is started lazily on first use under the class lock. The
 * static initializer fills the string table before any other code runs, because the background
 * thread's name comes from decodeString. runOnMainThread runs the task inline when the caller is
 * already on the main looper; the post methods always enqueue.
 */
package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

public final class MainThreadHelper {

    // encoded string table and offsets used by decodeString
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    private static int lengthOffset;
    private static int charOffset;
    private static int indexOffset;

    private final static Handler mainHandler;
    private static Handler backgroundHandler;

    static {
        // Must come first, since decodeString reads the table and offsets that this call sets.
        initStringData();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main looper the runnable finishes before this method returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postToMainThreadDelayed(SafeRunnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void postToBackgroundThread(Runnable runnable) {
        getBackgroundHandler().post(runnable);
    }

    public static void postToBackgroundThreadDelayed(Runnable runnable, long delayMillis) {
        getBackgroundHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * The class lock makes concurrent first callers share a single HandlerThread; after that the
     * same handler is returned and the thread is never quit here.
     */
    private synchronized static Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread(decodeString(-830107179, -94, (short) 0, (byte) 0, 1380303086).intern());
            // start has to come before getLooper, which blocks until the new thread has prepared
            // its looper.
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    // Decodes a string from the encoded table: the first char is given directly,
    // each following char adds a decoded delta read backwards from the table.
    private static String decodeString(int index, int length, short add, byte xor, int firstChar) {
        StringBuilder builder = new StringBuilder();
        // A sum of exactly -1 selects the table mode: the count is read from the entry at index
        // plus indexOffset, and reading starts one entry later to skip it.
        int count = length + lengthOffset;
        boolean lengthFromTable = count == -1;
        if (lengthFromTable) {
            if (encodedBytes != null) {
                count = (byte) (encodedBytes[indexOffset + index] + lengthOffset);
            } else {
                count = (short) (encodedShorts[indexOffset + index] + lengthOffset);
            }
        }
        if (count > 0) {
            // Deltas are read backwards from here; for count 3 without table length this is
            // index+indexOffset+1, and the second delta comes from index+indexOffset.
            int position = index + count - 2 + indexOffset + (lengthFromTable ? 1 : 0);
            char c = (char) (firstChar + charOffset);
            builder.append(c);
            for (int n = 1; n < count; n++) {
                if (encodedBytes != null) {
                    // The entry plus add is narrowed before the xor, and the result is added to
                    // the previous char, so each char is a running sum.
                    c += (byte) (encodedBytes[position] + add) ^ xor;
                } else {
                    c += (short) (encodedShorts[position] + add) ^ xor;
                }
                position--;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    static void initStringData() {
        encodedBytes = new byte[]{3, -4, -13, 10, 20, 13, 5, 0, -18, 0};
        charOffset = -1380303002;
        lengthOffset = 104;
        indexOffset = 830107179;
    }

}
