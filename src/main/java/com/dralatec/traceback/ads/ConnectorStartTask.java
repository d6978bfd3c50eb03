/*
 * Loads the manager's connectors once now, and once more after EventReporter reports completion.
 * Each pass first removes the connectors whose keys EventReporter holds as pending. The first pass
 * takes its names from CheckRegistry and runs the given callback. The second takes
 * lookupDisplayNames of connectorNames and uses a callback that does nothing.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class ConnectorStartTask extends SafeRunnable {
    private static char pairKey1 = '\uc306';
    private static char pairKey2 = '\u3b4c';
    private static char pairKey3 = '\ubb00';
    private static char pairKey4 = '\ud891';
    private Runnable callback;
    final Context context;
    final ConnectorManager manager;

    ConnectorStartTask(
            ConnectorManager connectorManager, Context context,
            Runnable callback) {
        this.manager = connectorManager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        this.manager.removeConnectors(EventReporter.getInstance().getPendingKeys());
        this.manager.loadConnectors(this.context, this.manager.connectorNames, CheckRegistry.getNames(), this.callback);
        EventReporter.getInstance().addListener(new Callback() {
            @Override
            public final void onComplete() {
                // The display names are read before connectorNames is cleared, since the list is
                // built from those names.
                List adapters = ConnectorStartTask.this.manager.lookupDisplayNames(ConnectorStartTask.this.manager.connectorNames);
                ConnectorStartTask.this.manager.removeConnectors(EventReporter.getInstance().getPendingKeys());
                LogUtils.LogDebug(decode("").intern(), decode("").intern());
                ConnectorStartTask.this.manager.connectorNames.clear();
                LogUtils.LogDebug(decode("").intern(), decode("").intern());
                ConnectorStartTask.this.manager.loadConnectors(ConnectorStartTask.this.context, ConnectorStartTask.this.manager.connectorNames, adapters, new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                    }
                });
            }
        });
    }

    // Deciphers the text two chars at a time; the first deciphered char holds the length.
    private static String decode(String encoded) {
        char[] input = encoded.toCharArray();
        char[] output = new char[input.length];
        char[] pair = new char[2];
        for (int i = 0; i < input.length; i += 2) {
            pair[0] = input[i];
            pair[1] = input[i + 1];
            CharCipher.decrypt(pair, pairKey1, pairKey2, pairKey3, pairKey4);
            output[i] = pair[0];
            output[i + 1] = pair[1];
        }
        // The first deciphered char is the length, so deciphered chars 3,'a','b','c' give abc. The
        // input must have an even length, because each step reads input[i + 1].
        return new String(output, 1, output[0]);
    }
}
