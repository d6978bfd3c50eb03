/*
 * Installed on a player in place of the original completion listener; each completion is posted to
 * the connector thread as a PlayerCompletionDispatch rather than handled here.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class PlayerCompletionListener
    implements MediaPlayer.OnCompletionListener {
    
    final PlayerCompletionReplacer owner;
    
    PlayerCompletionListener(PlayerCompletionReplacer owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        owner.connector.postOnConnectorThread(new PlayerCompletionDispatch(this, mediaPlayer));
    }
}
