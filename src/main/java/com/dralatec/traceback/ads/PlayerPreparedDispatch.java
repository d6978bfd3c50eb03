/*
 * Queued by PlayerPreparedListener for each prepared event; when run, it goes through the listener
 * to its replacer and calls the original prepared listener with the player.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class PlayerPreparedDispatch
    extends SafeRunnable {
    
    private PlayerPreparedListener owner;
    private MediaPlayer player;
    
    PlayerPreparedDispatch(PlayerPreparedListener owner, MediaPlayer player) {
        super();
        this.owner = owner;
        this.player = player;
    }
    
    @Override
    public final void safeRun() {
        owner.owner.listener.onPrepared(player);
    }
}
