/*
 * Sends an app-count payload through EventManager.sendEvent under a fixed event type; it is used
 * on return to the foreground and by reportRunningApps. decode XORs each decodeTable entry from
 * offset with i * decodeKey and with key, keeps the low 16 bits, and returns length chars.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

final class SendStartupCallback implements EventManager.EventCallback {
    private static char[] decodeTable = {};
    private static long decodeKey = -8268544596516693958L;
    private EventManager owner;

    SendStartupCallback(EventManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void accept(JSONObject object) {
        this.owner.sendEvent(SendStartupCallback.decode('\0', 0, 13).intern(), object);
    }

    private static String decode(char key, int offset, int length) {
        char[] outxor = new char[length];
        for (int i = 0; i < length; i++) {
            outxor[i] = (char) (decodeTable[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(outxor);
    }
}
