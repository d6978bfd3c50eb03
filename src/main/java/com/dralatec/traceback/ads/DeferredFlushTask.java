/*
 * Runs on the EventManager handler thread after FlushScheduleCallback posts it, and asks that
 * callback's EventManager to flush stored events. If the flush throws, the error is logged and the
 * manager's paused flag is cleared. A later scheduleFlush can then start a new flush instead of
 * finding one marked as running. The decode helper builds the log texts from a slice of
 * decodeTable.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;

final class DeferredFlushTask extends SafeRunnable {
    private static char[] decodeTable = {};
    private FlushScheduleCallback owner;

    DeferredFlushTask(FlushScheduleCallback flushScheduleCallback) {
        this.owner = flushScheduleCallback;
    }

    @Override
    public final void safeRun() {
        try {
            // owner.owner is the EventManager that created the FlushScheduleCallback.
            this.owner.owner.flushEvents();
        } catch (Throwable t) {
            LogUtils.LogError(DeferredFlushTask.decode(new int[]{}, true, null).intern(),
                    DeferredFlushTask.decode(new int[]{}, true, "").intern(), t);
            // flushEvents sets paused before its asynchronous fetch, so clearing it here keeps an
            // exception from leaving it set.
            this.owner.owner.setPaused(false);
        }
    }

    // params holds offset, length, shift and rotation; bits, when given, unpacks the chars.
    private static String decode(int[] params, boolean reverse, String bits) {
        try {
            byte[] bitBytes = bits != null ? bits.getBytes("ISO-8859-1") : null;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            // Copies length chars starting at params[0] out of decodeTable, so params must hold at
            // least four ints.
            System.arraycopy(decodeTable, offset, chars, 0, length);
            if (bitBytes != null) {
                char[] unpacked = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (bitBytes[i] == 1) {
                        // Each output char is twice the input char, plus one when the matching
                        // byte is 1, minus the previous output. For example, input 5 with bit 1
                        // and previous 3 gives 10 + 1 - 3 = 8.
                        unpacked[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        unpacked[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = unpacked[i];
                }
                chars = unpacked;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Rotates left by rotation places: with length 6 and rotation 2, the first two
                // chars move to the end.
                int rest = length - rotation;
                System.arraycopy(copy, 0, chars, rest, rotation);
                System.arraycopy(copy, rotation, chars, 0, rest);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            // The shift is taken off last, after unpacking, rotation and reversal.
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    chars[i] -= params[2];
                }
            }
            return new String(chars);
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is a charset every Java platform must support, and the checked exception
            // is rethrown without being declared.
            throw DeferredFlushTask.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
