/*
 * Queued by ViewCompletionListener for each completion; when run on the connector thread it calls
 * the original completion listener stored in ViewCompletionReplacer with the player.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class ViewCompletionDispatch
    extends SafeRunnable {
    
    private ViewCompletionListener owner;
    private MediaPlayer player;
    
    ViewCompletionDispatch(ViewCompletionListener owner, MediaPlayer player) {
        super();
        this.owner = owner;
        this.player = player;
    }
    
    @Override
    public final void safeRun() {
        owner.owner.listener.onCompletion(player);
    }
}
