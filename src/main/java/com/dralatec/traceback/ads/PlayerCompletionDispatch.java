/*
 * Queued by PlayerCompletionListener for each completion; when run, it reaches back through the
 * listener to its replacer and calls the original completion listener that the replacer saved.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class PlayerCompletionDispatch
    extends SafeRunnable {
    
    private PlayerCompletionListener owner;
    private MediaPlayer player;
    
    PlayerCompletionDispatch(PlayerCompletionListener owner, MediaPlayer player) {
        super();
        this.owner = owner;
        this.player = player;
    }
    
    @Override
    public final void safeRun() {
        owner.owner.listener.onCompletion(player);
    }
}
