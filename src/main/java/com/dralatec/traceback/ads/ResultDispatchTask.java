/*
 * Delivers one JavaScript result, on the main thread, to the callback stored under its id. The
 * callback is removed from the bridge's map before it is called, so an id fires at most once and
 * unknown or repeated ids are ignored. A non-null result that starts with a fixed prefix goes to
 * onError with the prefix cut off; any other result, null included, goes to onResult.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.SafeRunnable;

final class ResultDispatchTask extends SafeRunnable
{
    private static final int[] indexTable = new int[0];

    ResultDispatchTask(JsResultBridge binding, String callbackId, String result)
    {
        this.bridge = binding;
        this.callbackId = callbackId;
        this.result = result;
    }

    @Override
    public void safeRun()
    {
        JsCallback cb = bridge.webViewBridge.callbacks.remove(callbackId);
        if (cb != null)
        {
            // A result starting with the error prefix is reported as an error without that prefix
            if (result == null ||
                !result.startsWith(decodeString(new int[]{}, 22).intern())) cb.onResult(result);
            else cb.onError(result.substring(decodeString(new int[]{}, 22).intern().length()));
        }
    }

    /**
     * Each pair of ints is split into four chars, taken from the high and low 16 bits of each int.
     * The four chars run through XteaCipher with a key copied from indexTable, and the output is
     * cut to length.
     */
    private static String decodeString(int[] values, int length)
    {
        char[] block = new char[4];
        char[] result = new char[values.length << 1];
        // Works on a copy, so the static table given to each call stays as it is.
        int[] key = indexTable.clone();

        // Each pair of ints holds one block of four chars
        for (int i = 0; i < values.length; i += 2)
        {
            block[0] = (char) (values[i] >> 16);
            block[1] = (char) values[i];
            block[2] = (char) (values[i + 1] >> 16);
            block[3] = (char) values[i + 1];

            XteaCipher.cipherBlock(block, key, false);
            int ai = i*2;
            result[ai] = block[0];
            result[ai + 1] = block[1];
            result[ai + 2] = block[2];
            result[ai + 3] = block[3];
        }

        // length must not exceed twice values.length, or the String constructor throws.
        return new String(result, 0, length);
    }

    private JsResultBridge bridge;
    private String callbackId;
    private String result;
}
