/*
 * Runs as a task that asks the connector's agent to replace the prepared listener for the given
 * view with a ViewPreparedListener bound to this object, keeping the original here for
 * ViewPreparedDispatch to call.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ViewPreparedReplacer
    extends SafeRunnable {
    
    final AbstractConnectorAdListener connector;
    private View view;
    final MediaPlayer.OnPreparedListener listener;
    
    ViewPreparedReplacer(
    AbstractConnectorAdListener connector,
    View view,
    MediaPlayer.OnPreparedListener listener) {
        super();
        this.connector = connector;
        this.view = view;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        connector.getAgent().replaceOnMediaPreparedListener(
            view, new ViewPreparedListener(this));
    }
}
