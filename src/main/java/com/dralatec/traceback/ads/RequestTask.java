/*
 * Runs one request off the main thread; params carry the callback, then the provider. If the
 * handler's receiver is not yet registered, the work is parked as a ConnectionCallback listener
 * and resubmitted later. Otherwise the provider's response body is logged. A non-null response
 * goes to SuccessRunnable and a null one to ResponseRunnable, both posted to the main thread.
 */
package com.dralatec.traceback.ads;

import android.os.AsyncTask;

import com.dralatec.traceback.LogUtils;

final class RequestTask extends AsyncTask<Object, Object, Object> {

    final RequestHandler owner;

    RequestTask(RequestHandler owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        ResponseCallback callback = (ResponseCallback) params[0];
        RequestHandler.Provider provider = (RequestHandler.Provider) params[1];

        if (!owner.getConnection().isRegistered()) {
            // Retry once the connection receiver is registered
            owner.getConnection().addListener(new ConnectionCallback(this, callback, provider));
        } else {
            try {
                final HttpResponse response = provider.provide();

                if (response != null) {
                    final String body = HttpHelper.getBody(response);
                    LogUtils.LogDebug(RequestHandler.tag, decode("").intern() + body);
                    MainThreadHelper.runOnMainThread(new SuccessRunnable(this, callback, response));
                }
                else
                    MainThreadHelper.runOnMainThread(new ResponseRunnable(this, response, callback));
            } catch (Exception e) {
                // Any exception from provide or from reading the body reaches onFailure with a
                // null response and the exception's message after a decoded prefix.
                callback.onFailure(null, decode("").intern() + e.getLocalizedMessage());
            }
        }

        return null;
    }

    private static char key1 = '\uc224';
    private static char key2 = '\ua53c';
    private static char key3 = '\ud539';
    private static char key4 = '\uf7c5';


    // Decodes an obfuscated string; the first decoded char holds the length
    private static String decode(String x0) {
        char[] x1;
        if (x0 == null) {
            x1 = null;
        } else {
            x1 = x0.toCharArray();
        }

        char[] v0 = new char[x1.length];
        char[] v2 = new char[2];


        // Chars are deciphered two at a time, so the input length must be even.
        for (int i = 0; i < x1.length; i += 2) {
            v2[0] = x1[i];
            v2[1] = x1[i+1];
            CharCipher.decrypt(v2, key1, key2, key4, key3);
            v0[i] = v2[0];
            v0[i + 1] = v2[1];
        }

        // Deciphered chars past the stored length are discarded.
        x0 = new String(v0, 1, v0[0]);


        return x0;
    }
}
