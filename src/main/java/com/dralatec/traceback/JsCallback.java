/*
 * Receives the outcome of a script call: a result string or an error string.
 */
package com.dralatec.traceback;

public interface JsCallback {
    void onResult(String result);

    void onError(String error);
}
