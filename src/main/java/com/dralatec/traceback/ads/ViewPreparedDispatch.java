/*
 * Queued by ViewPreparedListener for each prepared event; when run on the connector thread it
 * calls the original prepared listener stored in ViewPreparedReplacer.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class ViewPreparedDispatch
    extends SafeRunnable {
    
    private ViewPreparedListener owner;
    private MediaPlayer player;
    
    ViewPreparedDispatch(ViewPreparedListener owner, MediaPlayer player) {
        super();
        this.owner = owner;
        this.player = player;
    }
    
    @Override
    public final void safeRun() {
        owner.owner.listener.onPrepared(player);
    }
}
