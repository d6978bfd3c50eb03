/*
 * Wraps a seek-complete handler so each seek completion from the media player is re-posted to the
 * connector thread with the same wrapper and player. handleSeekComplete only queues the task and
 * returns.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ads.SeekCompleteListenerWrapper.SeekHandler;

final class ConnectorPlayerInfoListener implements SeekHandler {
   final SeekHandler listener;
   private EventBinder binder;
   private AdConnector connector;

   ConnectorPlayerInfoListener(EventBinder binder, AdConnector connector, SeekHandler listener) {
      this.binder = binder;
      this.connector = connector;
      this.listener = listener;
   }

   @Override
   public final void handleSeekComplete(final SeekCompleteListenerWrapper wrapper, final MediaPlayer player) {
      this.connector.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            ConnectorPlayerInfoListener.this.listener.handleSeekComplete(wrapper, player);
         }
      });
   }
}
