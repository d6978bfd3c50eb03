/*
 * Sends error and diagnostic messages both to LogUtils and to one weakly held EventDispatcher
 * listener. Each public entry point reads a calling line number from the current thread's stack
 * trace and writes local log lines. logWithCaller, logDetailed and logMessage then pass through
 * dispatchLog to sendEventInternal, while logWithTag calls sendEvent itself. Every method that
 * touches the stack or the listener catches any Throwable, so logging never passes a failure back
 * to its caller.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.util.Log;

import com.dralatec.traceback.LogUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class DebugLog {

    /**
     * Only a weak reference is kept, so registering a listener does not keep it alive; once it is
     * collected, events are silently dropped.
     */
    private static WeakReference<EventDispatcher> listenerRef;

    public static void setListener(EventDispatcher listener) {
        listenerRef = new WeakReference<EventDispatcher>(listener);
    }

    /**
     * Follows getCause links down to the innermost throwable. For example, a RuntimeException
     * wrapping an IOException that wraps an EOFException yields the EOFException. The argument
     * must be non-null.
     */
    public static Throwable rootCause(Throwable throwable) {
        while ((throwable.getCause() != null)) {
            throwable = throwable.getCause();
        }
        return throwable;
    }

    /**
     * Passes dispatch as false, so the listener always receives this event with that flag off.
     */
    public static void logError(String tag, String message, Throwable t, boolean ext) {
        try {
            DebugLog.logWithCaller(tag, message, t, ext, false);
        } catch (Throwable e) {
            // logging failures are ignored
        }
    }


    public static void logWithCaller(String tag, String message, Throwable t, boolean ext, boolean dispatch) {
        try {
            // The line is read from a fixed stack depth, so adding or removing a wrapper between
            // the real caller and this method changes which frame is reported.
            int line = Thread.currentThread().getStackTrace()[4].getLineNumber();
            // In ext mode the message goes to ExtLogError, and the throwable is logged separately
            // only when present. Otherwise one line carries the line number and a second carries
            // the message with the throwable.
            if (ext) {
                LogUtils.ExtLogError(tag, message);
                if ( t != null) {
                    LogUtils.LogError(tag, decodeString(-716926969, -9, (short) 0, (byte) 0, 910661241).intern(), t);
                }
            } else {
                LogUtils.LogError(tag, decodeString(-716926962, 2, (short) 0, (byte) 0, 910661242).intern() + line);
                LogUtils.LogError(tag, message, t);
            }

            // decorate is false here, so dispatchLog adds no local line of its own and forwards
            // the source text built here unchanged.
            dispatchLog(tag, message, decodeString(-716926944, -7, (short) 0, (byte) 0, 910661257).intern() + line,
                    line, t, null, false, dispatch);
        } catch (Throwable e) {
            // logging failures are ignored
        }
    }

    public static void logDetailed(String tag, String message, String source, Throwable t, JSONObject error) {
        try {
            // This reads one frame deeper than the other entry points.
            int line = Thread.currentThread().getStackTrace()[5].getLineNumber();

            // decorate is true, so dispatchLog appends the line number to source and writes one
            // combined local line before it forwards the event.
            dispatchLog(tag, message, source, line, t, error, true, false);
        } catch (Throwable e) {
            // logging failures are ignored
        }
    }

    public static void logMessage(String tag, String message, String source, Throwable t) {
        try {
            int line = Thread.currentThread().getStackTrace()[4].getLineNumber();
            dispatchLog(tag, message, source, line, t, null, false, false);
        } catch (Throwable e) {
            // logging failures are ignored
        }
    }

    /**
     * This is the shared forwarding step: optional decoration, then a listener lookup, then
     * sendEventInternal with the throwable rendered as stack-trace text.
     */
    private static void dispatchLog(String tag, String message, String source, int line, Throwable t,
                                    JSONObject error, boolean decorate, boolean dispatch) {
        try {
            String reportedSource = source;
            if (decorate) {
                reportedSource = source + decodeString(-716926935, -16, (short) 0, (byte) 0, 910661231).intern() + line;
                LogUtils.LogError(tag, message + decodeString(-716926935, -10, (short) 0, (byte) 0, 910661205).intern()
                        + reportedSource + decodeString(-716926929, -16, (short) 0, (byte) 0, 910661214).intern(), t);
            }

            // get() returns null after the listener has been collected, and nothing is sent in
            // that case.
            EventDispatcher listener = listenerRef.get();
            if (listener == null) {
                return;
            }

            listener.sendEventInternal(tag, message, reportedSource, Log.getStackTraceString(t), error, dispatch);
        } catch (Throwable e) {
            // logging failures are ignored
        }
    }


    public static void logWithTag(String tag, String message, String source, String trace) {
        try {
            final int line = Thread.currentThread().getStackTrace()[4].getLineNumber();

            // An empty or null source ends the call before any local logging or dispatch.
            if (TextUtils.isEmpty(source)) {
                return;
            }
            // The line number is appended here, so the local log line and the event carry the same
            // decorated source.
            source += decodeString(-716926935, -16, (short) 0, (byte) 0, 910661231).intern() + line;

            LogUtils.LogError(tag, decodeString(-716926929, -6, (short) 0, (byte) 0, 910661242).intern() + source
                    + decodeString(-716926919, -4, (short) 0, (byte) 0, 910661205).intern());
            // The trace is added only to the locally logged text. The listener gets the bare
            // message and the trace as separate arguments.
            String msg = message + (trace != null
                    ? decodeString(-716926907, -16, (short) 0, (byte) 0, 910661183).intern() + trace : "");
            LogUtils.LogError(tag, msg);

            EventDispatcher listener = listenerRef.get();
            if (listener == null) {
                return;
            }

            listener.sendEvent(tag, message, source, trace);
        } catch (Throwable e) {
            // logging failures are ignored
        }
    }
    
    /**
     * decodeString reads this table whenever it is non-null and falls back to encodedShorts
     * otherwise.
     */
    private static byte[] encodedBytes = {};
    private static short[] encodedShorts;
    /**
     * decodeString combines these constants with its arguments: keyC shifts table indexes, keyB
     * adjusts the length, and keyA turns the seed into the first character.
     */
    private static int keyA = -910661173;
    private static int keyB = 17;
    private static int keyC = 716926969;

    // Decodes an obfuscated string; each character is derived from the previous one
    // using the encoded table, walking the table backwards.
    private static String decodeString(int offset, int length, short delta, byte mask, int seed) {
       StringBuilder sb = new StringBuilder();
       // The length argument is biased by keyB. For example, a length argument of -9 gives count
       // 8.
       int count = length + keyB;
       // A biased count of -1 means the real length is stored in the table entry at the offset.
       int fromTable = (count == -1) ? 1 : 0;

       if (fromTable != 0) {
          // the length itself is stored in the encoded table
          if (encodedBytes != null) {
             count = (byte) (encodedBytes[keyC + offset] + keyB);
          } else {
             count = (short) (encodedShorts[keyC + offset] + keyB);
          }
       }

       if (count > 0) {
          // The index starts at this string's last table entry and moves downward, one entry per
          // character after the first.
          int index = offset + count - 2 + keyC + (fromTable != 0 ? 1 : 0);
          char c = (char) (seed + keyA);
          sb.append(c);
          int n = 1;
          while (n < count) {
             if (encodedBytes == null) {
                // Each character is the previous character plus the table entry after adding delta
                // and applying mask, so an error in one entry carries into every later character.
                c += (short) (encodedShorts[index] + delta) ^ mask;
             } else {
                c += (byte) (encodedBytes[index] + delta) ^ mask;
             }
             index--;
             sb.append(c);
             n++;
          }
       }
 
       return sb.toString();
    }
}
