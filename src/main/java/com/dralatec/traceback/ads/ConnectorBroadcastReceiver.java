/*
 * Hands broadcasts to a script action, either directly inside onReceive or later on the connector
 * thread. In the queued case, only the receiver, context and intent go to a
 * ReceiverDispatchRunnable, which builds the argument list itself from the package-visible fields
 * kept here.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ConnectorBroadcastReceiver extends BroadcastReceiver {
   private EventBinder outer;
   private boolean inline;
   final Callable action;
   final ActionList scope;
   final AdConnector connector;
   final List args;

   ConnectorBroadcastReceiver(EventBinder outer, boolean inline, Callable action, ActionList scope, AdConnector connector, List args) {
      this.outer = outer;
      this.inline = inline;
      this.action = action;
      this.scope = scope;
      this.connector = connector;
      this.args = args;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      if (this.inline)
      {
        // Arguments are receiver, context, intent, then the bound extras. Copying them into a new
        // list leaves args unchanged.
        List callArgs = new ArrayList(Arrays.asList(this, context, intent));
        callArgs.addAll(this.args);
        this.action.execute(this.scope, this.connector, callArgs);
      }
      else
      {
         this.connector.runOnConnectorThread(new ReceiverDispatchRunnable(this, context, intent));
      } 
   }
}
