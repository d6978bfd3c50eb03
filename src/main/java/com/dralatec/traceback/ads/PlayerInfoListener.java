/*
 * Stands in for the original info listener, posting each info event to the connector thread as a
 * PlayerInfoDispatch.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class PlayerInfoListener
    implements MediaPlayer.OnInfoListener {
    
    final PlayerInfoReplacer owner;
    
    PlayerInfoListener(PlayerInfoReplacer owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        owner.connector.postOnConnectorThread(
            new PlayerInfoDispatch(this, mediaPlayer, what, extra));
        // Returns false at once, meaning not handled, since the original listener has not run yet.
        return false;
    }
}
