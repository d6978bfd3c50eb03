// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.view.vastplayer;

import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.controller.listener.PlayPauseListener;

public interface VpaidPlayerListener {

    void onStop();

    void onComplete();

    void onFailure();

    void onAerServEvent(AerServEvent event);

    void onTime(int totalTime, int endTime, Integer time);

    void onPlayPauseListenerCreated(PlayPauseListener controller);
}
