// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.view.vastplayer;

import com.aerserv.sdk.controller.listener.PlayPauseListener;
import com.aerserv.sdk.model.vast.MediaFile;

public interface VastPlayerListener {

    void onPrepared();

    void onSuccess(boolean success);

    void onTouch();

    void onFailure(String info);

    void onTime(int totalTime, int endTime);

    void onPlayPauseListenerCreated(PlayPauseListener controller);

    void onMediaFileFound(MediaFile file);
}
