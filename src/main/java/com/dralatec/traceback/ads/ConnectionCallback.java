/*
 * Waits for connectivity on behalf of a queued request.
 */
package com.dralatec.traceback.ads;

final class ConnectionCallback implements ConnectivityListener {

    private RequestTask owner;
    private ResponseCallback callback;
    private RequestHandler.Provider provider;

    ConnectionCallback(
            RequestTask owner, ResponseCallback callback, RequestHandler.Provider provider) {
        this.owner = owner;
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public final void run() {
        // Removing itself first means a later connectivity notification will not resubmit the same
        // request.
        owner.owner.getConnection().removeListener(this);
        owner.owner.runRequest(callback, provider);
    }
}
