/*
 * Wraps an info handler so that each onMediaInfo event runs on the connector thread instead of the
 * caller's. Its wrapper, player, what and extra values are captured and passed on unchanged.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ads.InfoListenerWrapper.InfoHandler;

final class ConnectorPlayerErrorListener implements InfoHandler {
   final InfoHandler listener;
   private EventBinder binder;
   private AdConnector connector;

   ConnectorPlayerErrorListener(EventBinder binder, AdConnector connector, InfoHandler listener) {
      this.binder = binder;
      this.connector = connector;
      this.listener = listener;
   }

   @Override
   public final boolean onMediaInfo(final InfoListenerWrapper wrapper, final MediaPlayer player, final int what, final int extra) {
      this.connector.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            ConnectorPlayerErrorListener.this.listener.onMediaInfo(wrapper, player, what, extra);
         }
      });
      // The wrapped handler has not run yet when this returns, so the caller always gets false.
      return false;
   }
}
