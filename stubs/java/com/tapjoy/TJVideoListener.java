// Stand-in for Tapjoy: only the members this project uses.
package com.tapjoy;

public interface TJVideoListener {

    void onVideoStart();

    void onVideoError(int errorCode);

    void onVideoComplete();
}
