/*
 * Wraps a JsCallback so that each result or error is posted to the connector thread as a
 * JsResultDispatch or JsErrorDispatch, instead of reaching the wrapped callback on the calling
 * thread.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.JsCallback;

final class JsCallbackForwarder
    implements JsCallback {
    
    private AbstractConnectorAdListener connector;
    /**
     * Left package-visible because the dispatch classes read it when they run.
     */
    final JsCallback listener;
    
    JsCallbackForwarder(AbstractConnectorAdListener connector, JsCallback listener) {
        this.connector = connector;
        this.listener = listener;
    }
    
    @Override
    public final void onResult(String result) {
        connector.postOnConnectorThread(new JsResultDispatch(this, result));
    }
    
    @Override
    public final void onError(String error) {
        connector.postOnConnectorThread(new JsErrorDispatch(this, error));
    }
}
