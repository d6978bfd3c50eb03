/*
 * Forwards view layout changes to a script action, passing this listener, the view, the new
 * bounds, the old bounds and then the bound extras. With runInline set, the action runs inside
 * onLayoutChange. Otherwise a LayoutDispatchRunnable carries the prepared list to the connector
 * thread. Failures are logged with a message built from decodeText and the action's name.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
   private static short[] shortKeys;
   private static byte[] byteKeys = {};
   private static int xorKey;
   private static int keyOffset;
   private static int keyBase;
   final Callable action;
   final ActionList scope;
   final AdConnector connector;
   private EventBinder binder;
   private List args;
   private boolean runInline;

   static {
      xorKey = 43078225;
      keyOffset = 13;
      keyBase = 342838362;
   }

   LayoutChangeListener(EventBinder binder, List args, boolean runInline, Callable action, ActionList scope, AdConnector connector) {
      this.binder = binder;
      this.args = args;
      this.runInline = runInline;
      this.action = action;
      this.scope = scope;
      this.connector = connector;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      try {
         // Ints are boxed to Integer, giving [listener, view, left, top, right, bottom, oldLeft,
         // oldTop, oldRight, oldBottom, extras...], so the first extra sits at index 10.
         List callArgs = new ArrayList(Arrays.asList(this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
         callArgs.addAll(this.args);
         if (this.runInline) {
            this.action.execute(this.scope, this.connector, callArgs);
            return;
         }

         this.connector.runOnConnectorThread(new LayoutDispatchRunnable(this, callArgs));
      } catch (Throwable e) {
         StringBuilder message = (new StringBuilder()).append(decodeText(-342838362, -14, (short) 0, (byte) 0, -43078156).intern());
         String name = this.action.getName();
         TraceLogger.error(this.connector.getListenerName(), message.append(name).toString(), e);
      }
   }

   // Decodes a text by walking the key table backwards and accumulating each masked entry.
   private static String decodeText(int index, int lengthSeed, short delta, byte mask, int first) {
      StringBuilder builder = new StringBuilder();
      // With the call above, the length is -14 + 13 = -1, which selects the branch that reads the
      // length from the table.
      int length = lengthSeed + keyOffset;
      boolean fromTable = length == -1;
      if (fromTable) {
         // byteKeys is used whenever it is non-null; shortKeys is read only when byteKeys is null.
         if (byteKeys == null) {
            // With the call above, keyBase + index is 342838362 + (-342838362) = 0, so the length
            // is the entry at 0 plus keyOffset.
            length = (short) (shortKeys[keyBase + index] + keyOffset);
         } else {
            length = (byte) (byteKeys[keyBase + index] + keyOffset);
         }
      }

      // A zero or negative length yields an empty string.
      if (length > 0) {
         // Starts at the last index of the entry span and walks down. Adding 1 steps past the
         // length entry when the length came from the table.
         int position = index + length - 2 + keyBase + (fromTable ? 1 : 0);
         // The first char comes from first plus xorKey, not from the table. Each later char adds a
         // masked table entry to the previous char.
         char current = (char) (first + xorKey);
         builder.append(current);
         for (int counter = 1; counter < length; counter++) {
            if (byteKeys == null) {
               // The added value is (entry + delta) ^ mask, and char addition wraps modulo 65536.
               current += (short) (shortKeys[position] + delta) ^ mask;
            } else {
               current += (byte) (byteKeys[position] + delta) ^ mask;
            }
            position--;
            builder.append(current);
         }
      }

      return builder.toString();
   }
}
