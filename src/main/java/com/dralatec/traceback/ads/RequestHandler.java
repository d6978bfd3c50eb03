/*
 * Posts JSON to a URL in the background. requestData wraps the post in a Provider and passes it to
 * runRequest. runRequest refuses work after close; otherwise it starts a fresh RequestTask with
 * the callback and provider. The handler owns a ConnectivityReceiver built on the application
 * context, which tasks consult before running. Log texts come from decode, using a key prepared in
 * the static initializer.
 */
package com.dralatec.traceback.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dralatec.traceback.LogUtils;

import org.json.JSONObject;

public final class RequestHandler {

    private static int[] key;
    static String tag;

    /**
     * Set by close and never cleared, so every later runRequest only logs an error; a new handler
     * is needed to send again.
     */
    private boolean released = false;
    private Context appContext;
    ConnectivityReceiver connection;

    static {
        // The key must exist before decode runs, so initKey comes before the tag is built.
        initKey();
        tag = decode(new int[]{}, 21).intern();
    }

    public RequestHandler(Context context) {
        appContext = context.getApplicationContext();
        connection = new ConnectivityReceiver(context.getApplicationContext());
    }

    public final ConnectivityReceiver getConnection()
    {
        return connection;
    }

    public final void close() {
        connection.unregister();
        released = true;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public final void requestData(final String deliverUrl, final JSONObject json, final ResponseCallback callback) {
        // A null or empty URL is only logged, and the callback is never invoked.
        if (!TextUtils.isEmpty(deliverUrl))
            runRequest(callback, new Provider() {
                @Override
                public final HttpResponse provide() {
                    return HttpHelper.postJson(json, deliverUrl);
                }
            });
        else
            LogUtils.LogError(tag, decode(new int[]{}, 77).intern());
    }

    final void runRequest(ResponseCallback callback, Provider provider)
    {
        if (released) {
            LogUtils.LogError(tag, decode(new int[]{}, 63).intern());
            return;
        }
        DeviceInfo2.execute(new RequestTask(this), callback, provider);
    }

    interface Provider
    {
        HttpResponse provide();
    }

    // Decodes an obfuscated string: each int holds two chars, processed in blocks of four chars
    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        // Cloned so that a cipher which alters its key array cannot change the shared key.
        int[] keyCopy = (int[]) key.clone();
        // Ints are read in pairs, each pair giving one four-char block, so an even count is
        // expected.
        for (int idx = 0; idx < data.length; idx += 2) {
            block[0] = (char) (data[idx] >> 16);
            block[1] = (char) data[idx];
            int next = idx + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            XteaCipher.cipherBlock(block, keyCopy, false);
            int pos = idx << 1;
            out[pos] = block[0];
            out[pos + 1] = block[1];
            out[pos + 2] = block[2];
            out[pos + 3] = block[3];
        }
        return new String(out, 0, length);
    }

    static void initKey() {
        key = new int[]{};
    }
}
