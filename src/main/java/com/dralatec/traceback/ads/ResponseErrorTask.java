/*
 * Reports an upload that got a status outside 200-299, including 403, to the FlushCallback held by
 * the GeneratedEventHandler. onFailure receives a message made of a decoded text, the status code,
 * a second decoded text and the reason. The task runs on the main thread, where ResponseHandler
 * posts it.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;

/**
 * Notifies the event callback about unsuccessful HTTP event
 */
final class ResponseErrorTask extends SafeRunnable {
    private static int charOffset = 212;
    private static char[] decodeTable = {};
    private static boolean fromChars = true;
    /**
     * fromBytes is checked first, so while it is true the byte path is the only one used.
     */
    private static boolean fromBytes = true;
    private HttpResponse response;
    private int status;
    private String reason;
    private ResponseHandler owner;

    ResponseErrorTask(ResponseHandler responseHandler,
                      HttpResponse response,
                      int code,
                      String message) {
        this.owner = responseHandler;
        this.response = response;
        this.status = code;
        this.reason = message;
    }

    @Override
    public final void safeRun() {
        this.owner.outer.callback.onFailure(
                this.response, ResponseErrorTask.decode(null, 127, null, "")
                        .intern() + this.status + ResponseErrorTask.decode(null, 127, null, "").intern() + this.reason);
    }

    // Reads table indices from the bytes, the chars or the codes, last one first.
    private static String decode(String chars, int shift, int[] codes, String bytes) {
        try {
            byte[] byteCodes = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            // Each path reads its codes from the end, so the output comes out reversed, and every
            // looked-up entry has charOffset subtracted.
            char[] table = decodeTable;
            int offset = charOffset;
            if (fromBytes) {
                int length = byteCodes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    // A byte plus shift indexes decodeTable: with bytes 1 and 2 and shift 127,
                    // entries 129 and then 128 are read.
                    result[i] = (char) (table[byteCodes[length - 1 - i] + shift] - offset);
                }
                return new String(result);
            }
            if (fromChars) {
                int length = charCodes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    // The char and int paths subtract shift from the code, whereas the byte path
                    // adds it.
                    result[i] = (char) (table[charCodes[length - 1 - i] - shift] - offset);
                }
                return new String(result);
            }
            // Reached only when both flags are false.
            int length = codes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[codes[length - 1 - i] - shift] - offset);
            }
            return new String(result);
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is always supported, and the checked exception is rethrown unchanged
            // without being declared.
            throw ResponseErrorTask.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
