/*
 * Receives a value for one ad network's connector and forwards it to the manager's
 * onAdapterLoaded. It passes along the context, list, key, app id and network captured at
 * construction. The last argument is a six-char string that decode deciphers from packed ints.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.OnValueReceivedListener;

import java.util.List;

final class AdapterLoadCallback implements OnValueReceivedListener {
    private static int[] cipherKey = {};
    private Context context;
    private String key;
    private List list;
    private ConnectorManager manager;
    private AdNetwork network;
    private String appId;

    AdapterLoadCallback(
            ConnectorManager connectorManager, Context context, List list,
            String key, String appId, AdNetwork network) {
        this.manager = connectorManager;
        this.context = context;
        this.list = list;
        this.key = key;
        this.appId = appId;
        this.network = network;
    }

    @Override
    public final void onValueReceived(String ignore, String value) {
        this.manager.onAdapterLoaded(this.context,
                this.list, this.key,
                this.appId,
                this.network, value, decode(new int[]{}, 6).intern());
    }

    // Each int holds two chars; blocks of four chars are deciphered in place.
    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        char[] output = new char[data.length << 1];
        // decode works on a copy, so whatever cipherBlock does to its key array leaves the shared
        // cipherKey unchanged.
        int[] keyCopy = (int[]) cipherKey.clone();
        // The loop reads data[i + 1], so data must hold an even number of ints. For example,
        // 0x00410042 fills block[0] with 0x0041 and block[1] with 0x0042 before deciphering.
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            XteaCipher.cipherBlock(block, keyCopy, false);
            int offset = i << 1;
            output[offset] = block[0];
            output[offset + 1] = block[1];
            output[offset + 2] = block[2];
            output[offset + 3] = block[3];
        }
        return new String(output, 0, length);
    }
}
