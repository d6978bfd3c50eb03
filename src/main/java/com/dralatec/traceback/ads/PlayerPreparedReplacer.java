/*
 * Runs as a task that asks the connector's agent to swap the player's prepared listener for a
 * PlayerPreparedListener bound to this object. The original listener stays here and is called only
 * from PlayerPreparedDispatch on the connector thread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class PlayerPreparedReplacer
    extends SafeRunnable {
    
    final AbstractConnectorAdListener connector;
    private MediaPlayer player;
    final MediaPlayer.OnPreparedListener listener;
    
    PlayerPreparedReplacer(
    AbstractConnectorAdListener connector,
    MediaPlayer player,
    MediaPlayer.OnPreparedListener listener) {
        super();
        this.connector = connector;
        this.player = player;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        connector.getAgent().replaceOnMediaPreparedListener(
            player, new PlayerPreparedListener(this));
    }
}
