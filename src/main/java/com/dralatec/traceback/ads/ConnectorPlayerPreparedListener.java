/*
 * Wraps a prepared handler so the player-prepared callback moves onto the connector thread.
 * handlePrepared queues a task that later calls the wrapped handler with the same wrapper and
 * player, and returns without waiting for it.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ads.PreparedListenerWrapper.PreparedHandler;

final class ConnectorPlayerPreparedListener implements PreparedHandler {
   final PreparedHandler listener;
   private EventBinder binder;
   private AdConnector connector;

   ConnectorPlayerPreparedListener(EventBinder binder, AdConnector connector, PreparedHandler listener) {
      this.binder = binder;
      this.connector = connector;
      this.listener = listener;
   }

   @Override
   public final void handlePrepared(final PreparedListenerWrapper wrapper, final MediaPlayer player) {
      this.connector.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            ConnectorPlayerPreparedListener.this.listener.handlePrepared(wrapper, player);
         }
      });
   }
}
