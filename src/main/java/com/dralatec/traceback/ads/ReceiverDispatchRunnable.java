/*
 * Delivers one broadcast to the parent receiver's action on the connector thread. Unlike the other
 * dispatch tasks, it builds the argument list when it runs: receiver, context, intent, then the
 * receiver's bound extras. These are copied into a new list, so the receiver's args list is not
 * changed.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.Intent;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ReceiverDispatchRunnable extends SafeRunnable {
   private ConnectorBroadcastReceiver parent;
   private Context context;
   private Intent intent;

   ReceiverDispatchRunnable(ConnectorBroadcastReceiver parent, Context context, Intent intent) {
      this.parent = parent;
      this.context = context;
      this.intent = intent;
   }

   @Override
   public final void safeRun() {
      ConnectorBroadcastReceiver receiver = this.parent;
      List callArgs = new ArrayList(Arrays.asList(receiver, this.context, this.intent));
      callArgs.addAll(this.parent.args);
      receiver.action.execute(this.parent.scope, this.parent.connector, callArgs);
   }
}
