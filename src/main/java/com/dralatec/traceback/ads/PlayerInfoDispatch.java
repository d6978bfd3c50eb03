package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Holds one info event (player, what code and extra value) and, when run on the connector thread,
 * passes it to the original info listener saved in the replacer; that listener's boolean result is
 * discarded.
 */
final class PlayerInfoDispatch
    extends SafeRunnable {
    
    private PlayerInfoListener owner;
    private MediaPlayer player;
    private int what;
    private int extra;
    
    PlayerInfoDispatch(PlayerInfoListener owner, MediaPlayer player, int what, int extra) {
        super();
        this.owner = owner;
        this.player = player;
        this.what = what;
        this.extra = extra;
    }
    
    @Override
    public final void safeRun() {
        owner.owner.listener.onInfo(player, what, extra);
    }
}
