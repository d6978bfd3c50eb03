package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class StartTask extends SafeRunnable {
    private static char pairKey1 = '\uc306';
    private static char pairKey2 = '\u3b4c';
    private static char pairKey3 = '\ubb00';
    private static char pairKey4 = '\ud891';
    private Runnable callback;
    final Context context;
    final ConnectorManager manager;

    StartTask(
            ConnectorManager connectorManager, Context context,
            Runnable callback) {
        this.manager = connectorManager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        ConnectorManager.access$7600(this.manager, EventReporter.getInstance().getPendingKeys());
        ConnectorManager.access$7900(this.manager, this.context, ConnectorManager.access$7700(this.manager), CheckRegistry.getNames(), this.callback);
        EventReporter.getInstance().addListener(new Callback() {
            @Override
            public final void onComplete() {
                List adapters = ConnectorManager.access$8000(StartTask.this.manager, ConnectorManager.access$7700(StartTask.this.manager));
                ConnectorManager.access$7600(StartTask.this.manager, EventReporter.getInstance().getPendingKeys());
                LogUtils.LogDebug(decode("").intern(), decode("").intern());
                ConnectorManager.access$8100(StartTask.this.manager, ConnectorManager.access$7700(StartTask.this.manager));
                LogUtils.LogDebug(decode("").intern(), decode("").intern());
                ConnectorManager.access$7900(StartTask.this.manager, StartTask.this.context, ConnectorManager.access$7700(StartTask.this.manager), adapters, new SafeRunnable() {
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
        return new String(output, 1, output[0]);
    }
}
