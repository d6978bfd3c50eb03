/*
 * Carries one error string from a JsCallbackForwarder and, when run on the connector thread, hands
 * it to the forwarder's wrapped callback's onError.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class JsErrorDispatch
    extends SafeRunnable {
    
    private JsCallbackForwarder owner;
    private String error;
    
    JsErrorDispatch(JsCallbackForwarder owner, String error) {
        super();
        this.owner = owner;
        this.error = error;
    }
    
    @Override
    public final void safeRun() {
        owner.listener.onError(error);
    }
}
