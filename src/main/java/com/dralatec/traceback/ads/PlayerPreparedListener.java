/*
 * Installed on a player in place of the original prepared listener; each prepared event is posted
 * to the connector thread as a PlayerPreparedDispatch.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class PlayerPreparedListener
    implements MediaPlayer.OnPreparedListener {
    
    final PlayerPreparedReplacer owner;
    
    PlayerPreparedListener(PlayerPreparedReplacer owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        owner.connector.postOnConnectorThread(new PlayerPreparedDispatch(this, mediaPlayer));
    }
}
