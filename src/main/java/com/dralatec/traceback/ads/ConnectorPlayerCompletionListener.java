/*
 * Wraps another completion handler so that each media-player completion is re-posted to the
 * connector thread instead of being handled on the caller's thread. The wrapper and player are
 * passed through unchanged, and handleCompletion returns as soon as the task is queued.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ads.CompletionListenerWrapper.CompletionHandler;

final class ConnectorPlayerCompletionListener implements CompletionHandler {
   final CompletionHandler listener;
   private EventBinder binder;
   private AdConnector connector;

   ConnectorPlayerCompletionListener(EventBinder binder, AdConnector connector, CompletionHandler listener) {
      this.binder = binder;
      this.connector = connector;
      this.listener = listener;
   }

   @Override
   public final void handleCompletion(final CompletionListenerWrapper wrapper, final MediaPlayer player) {
      this.connector.runOnConnectorThread(new SafeRunnable() {
         @Override
         public final void safeRun() {
            ConnectorPlayerCompletionListener.this.listener.handleCompletion(wrapper, player);
         }
      });
   }
}
