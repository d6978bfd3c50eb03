// Stand-in for Tapjoy: only the members this project uses.
package com.tapjoy.mraid.listener;

public interface Player {

    void onComplete();

    void onPrepared();

    void onError();
}
