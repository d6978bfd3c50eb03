/*
 * Runs as a task that asks the connector's agent to swap the player's completion listener for a
 * PlayerCompletionListener bound to this object. The original listener is kept here and is called
 * only later, from PlayerCompletionDispatch on the connector thread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class PlayerCompletionReplacer
    extends SafeRunnable {
    
    final AbstractConnectorAdListener connector;
    private MediaPlayer player;
    final MediaPlayer.OnCompletionListener listener;
    
    PlayerCompletionReplacer(
    AbstractConnectorAdListener connector,
    MediaPlayer player,
    MediaPlayer.OnCompletionListener listener) {
        super();
        this.connector = connector;
        this.player = player;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        connector.getAgent().replaceOnMediaCompletionListener(
            player, new PlayerCompletionListener(this));
    }
}
