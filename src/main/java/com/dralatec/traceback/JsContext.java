/*
 * Calls a named script function with arguments and reports to a JsCallback.
 */
package com.dralatec.traceback;

public interface JsContext {
    void callFunction(JsCallback callback, String functionName, Object... args);
}
