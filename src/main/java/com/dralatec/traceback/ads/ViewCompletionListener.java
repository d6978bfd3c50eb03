/*
 * Installed for a view in place of the original completion listener; each completion is posted to
 * the connector thread as a ViewCompletionDispatch.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class ViewCompletionListener
    implements MediaPlayer.OnCompletionListener {
    
    final ViewCompletionReplacer owner;
    
    ViewCompletionListener(ViewCompletionReplacer owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        owner.connector.postOnConnectorThread(new ViewCompletionDispatch(this, mediaPlayer));
    }
}
