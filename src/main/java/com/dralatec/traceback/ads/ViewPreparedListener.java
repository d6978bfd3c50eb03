/*
 * Installed for a view in place of the original prepared listener; each prepared event is posted
 * to the connector thread as a ViewPreparedDispatch.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class ViewPreparedListener
    implements MediaPlayer.OnPreparedListener {
    
    final ViewPreparedReplacer owner;
    
    ViewPreparedListener(ViewPreparedReplacer owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        owner.connector.postOnConnectorThread(new ViewPreparedDispatch(this, mediaPlayer));
    }
}
