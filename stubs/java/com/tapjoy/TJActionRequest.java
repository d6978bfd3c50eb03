// Stand-in for Tapjoy: only the members this project uses.
package com.tapjoy;

public interface TJActionRequest {

    String getRequestId();

    String getToken();

    void completed();

    void cancelled();
}
