/*
 * Runs as a task that has the connector's agent replace the player's info listener with a
 * PlayerInfoListener bound to this object; the original listener is stored here so that
 * PlayerInfoDispatch can still call it on the connector thread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class PlayerInfoReplacer
    extends SafeRunnable {
    
    final AbstractConnectorAdListener connector;
    private MediaPlayer player;
    final MediaPlayer.OnInfoListener listener;
    
    PlayerInfoReplacer(
    AbstractConnectorAdListener connector,
    MediaPlayer player, MediaPlayer.OnInfoListener listener) {
        super();
        this.connector = connector;
        this.player = player;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        connector.getAgent().replaceOnMediaInfoListener(
            player, new PlayerInfoListener(this));
    }
}
