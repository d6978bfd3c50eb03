// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.controller.listener;

public interface PlayPauseListener {

    void onPause();

    void onPlay();
}
