/*
 * Forwards a view's attach and detach events to two script actions. Both callbacks go through
 * dispatchAttached. It builds an argument list of this listener, the view and the bound extras.
 * Depending on the inline flag, it then runs the action at once on the calling thread or posts an
 * AttachDispatchRunnable to the connector thread. A throwable raised while building or dispatching
 * is logged with the connector's listener name and the action's name, not rethrown.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class AttachStateListener implements View.OnAttachStateChangeListener {
   private static char keyChar = '\u0413';
   private static int keyInt;
   private static long keyLong;

   private EventBinder binder;
   private Callable attachAction;
   private Callable detachAction;
   private List args;
   /**
    * True runs actions synchronously inside the view callback; false queues them on the connector
    * thread.
    */
   private boolean inline;
   /**
    * These fields are package-visible because AttachDispatchRunnable reads scope and connector
    * when it runs.
    */
   final ActionList scope;
   final AdConnector connector;

   AttachStateListener(EventBinder binder, Callable attachAction, Callable detachAction, List args, boolean inline, ActionList scope, AdConnector connector) {
      this.binder = binder;
      this.attachAction = attachAction;
      this.detachAction = detachAction;
      this.args = args;
      this.inline = inline;
      this.scope = scope;
      this.connector = connector;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      this.dispatchAttached(this.attachAction, view);
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      this.dispatchAttached(this.detachAction, view);
   }

   private void dispatchAttached(Callable action, View view) {
      try {
         // A fresh list is built for each event, so the bound args list is never changed. The
         // order is listener, view, extras, e.g. [this, view, a, b].
         List callArgs = new ArrayList(Arrays.asList(this, view));
         callArgs.addAll(this.args);
         if (this.inline) {
            action.execute(this.scope, this.connector, callArgs);
         } else {
            this.connector.runOnConnectorThread(new AttachDispatchRunnable(this, action, callArgs));
         }
      } catch (Throwable e) {
         TraceLogger.error(this.connector.getListenerName(), decodeName("", "", '\u8c62', 0, "\0\0\0\0").intern() + action.getName(), e);
      }
   }

   // Decodes a name with a rolling key that is mixed again before each char.
   private static String decodeName(String data, String keyText, char key, int shift, String stateText) {
      char[] state = stateText != null ? stateText.toCharArray() : null;
      char[] keyStream = keyText != null ? keyText.toCharArray() : null;
      char[] input = data != null ? data.toCharArray() : null;
      // Mixing is done on copies: only the first key char is xored with key, and the third state
      // char is offset by shift.
      char[] mixKey = keyStream.clone();
      char[] mixState = state.clone();
      mixKey[0] = (char) (key ^ mixKey[0]);
      mixState[2] += (char) shift;
      int length = input.length;
      char[] result = new char[length];
      // KeyStream.advance updates the stream for each position first. The input char is then xored
      // with key slot (counter + 3) % 4 and with the three static key fields.
      for (int counter = 0; counter < length; counter++) {
         KeyStream.advance(mixKey, mixState, counter);
         result[counter] = (char) (input[counter] ^ mixKey[(counter + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
      }

      return new String(result);
   }
}
