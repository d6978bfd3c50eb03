/*
 * Carries one result string from a JsCallbackForwarder and, when run on the connector thread,
 * passes it to the wrapped callback's onResult.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class JsResultDispatch
    extends SafeRunnable {
    
    private JsCallbackForwarder owner;
    private String result;
    
    JsResultDispatch(JsCallbackForwarder owner, String result) {
        super();
        this.owner = owner;
        this.result = result;
    }
    
    @Override
    public final void safeRun() {
        owner.listener.onResult(result);
    }
}
