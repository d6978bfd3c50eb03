/*
 * Sends an app-count payload through EventManager.sendEvent under an event type produced by
 * decode; refresh and reportInstalledApps use it. decode combines each data char with a running
 * state and key, which KeyStream.advance updates at every position.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

final class SendEventCallback implements EventManager.EventCallback {
    private static char keyChar = '\u5595';
    private static int keyInt;
    private static long keyLong;
    private EventManager owner;

    SendEventCallback(EventManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void accept(JSONObject object) {
        this.owner.sendEvent(SendEventCallback.decode(1319626314, "",
                "", '\0', "\0\0\0\0").intern(), object);
    }

    private static String decode(int seed, String data, String state, char stateKey, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        // The arrays are copied before being changed, so each call starts from the same state and
        // key.
        char[] stateCopy = stateChars.clone();
        char[] keyCopy = keyChars.clone();
        stateCopy[0] = (char) (stateKey ^ stateCopy[0]);
        // The key's third char grows by the low 16 bits of seed.
        keyCopy[2] += (char) seed;
        int length = dataChars.length;
        char[] deobfuscated = new char[length];
        for (int i = 0; i < length; i++) {
            KeyStream.advance(stateCopy, keyCopy, i);
            // Each output char uses state entry (i + 3) % 4, so index 2 when i is 3.
            deobfuscated[i] = (char) (dataChars[i] ^ stateCopy[(i + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
        }
        return new String(deobfuscated);
    }
}
