/*
 * Runs as a task that asks the connector's agent to swap the completion listener for the given
 * view, not a player, with a ViewCompletionListener bound to this object. The original listener
 * stays here and is called only from ViewCompletionDispatch on the connector thread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ViewCompletionReplacer
    extends SafeRunnable {
    
    final AbstractConnectorAdListener connector;
    private View view;
    final MediaPlayer.OnCompletionListener listener;
    
    ViewCompletionReplacer(
    AbstractConnectorAdListener connector,
    View view,
    MediaPlayer.OnCompletionListener listener) {
        super();
        this.connector = connector;
        this.view = view;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        connector.getAgent().replaceOnMediaCompletionListener(
            view, new ViewCompletionListener(this));
    }
}
