/*
 * Reports a request with no usable response as a failure. safeRun appends the status code, or -1
 * when the response is null, to a decoded prefix. decode maps each input code through a lookup
 * table and subtracts a fixed base. It walks the input from the last element to the first. Static
 * flags choose whether the bytes of sequence, the chars of group1 or the ints of tuple are the
 * source.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;

final class ResponseRunnable extends SafeRunnable {

    private RequestTask owner;
    private HttpResponse response;
    private ResponseCallback callback;

    ResponseRunnable(RequestTask owner, HttpResponse response, ResponseCallback callback) {
        this.owner = owner;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public final void safeRun() throws Exception {
        // Stays -1 in practice, since RequestTask only creates this runnable when provide returned
        // null.
        int code = -1;
        if (response != null) {
            code = response.getStatus().getCode();
        }
        callback.onFailure(response, decode(null, 127, null, "").intern() + code);
    }

    private static int offset = 167;
    private static boolean forwardMode = true;
    private static boolean reverseMode = true;

    private static char[] key = {

    };

    // Decodes an obfuscated string from bytes, chars or ints through the lookup table
    private static String decode(String group1,
                                 int triple,
                                 int[] tuple,
                                 String sequence) throws UnsupportedEncodingException {
        byte[] seq = sequence == null
                ? null
                : sequence.getBytes("ISO-8859-1");
        char[] str = group1 == null
                ? null
                : group1.toCharArray();
        char[] table = key;
        int base = offset;
        boolean reversed = reverseMode;

        // With reverseMode initialised to true, this byte branch is taken and group1 and tuple are
        // ignored.
        if (reversed) {
            char[] seq1 = new char[seq.length];

            for (int i = 0; i < seq1.length; i++) {
                // Here triple is added to each byte before indexing, while the other two branches
                // subtract it.
                seq1[i] = (char) (table[seq[seq.length - 1 - i] + triple] - base);
            }

            return new String(seq1);
        } else if (forwardMode) {
            char[] seq1 = new char[str.length];

            for (int i = 0; i < seq1.length; i++) {
                seq1[i] = (char) (table[str[str.length - 1 - i] - triple] - base);
            }

            return new String(seq1);
        } else {
            char[] str1 = new char[tuple.length];

            for (int i = 0; i < str1.length; i++) {
                str1[i] = (char) (table[tuple[tuple.length - 1 - i] - triple] - base);
            }

            return new String(str1);
        }
    }
}
