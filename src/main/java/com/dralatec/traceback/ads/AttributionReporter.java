package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

/**
 * Reports the attribution data and the device id to the callback.
 */
final class AttributionReporter extends SafeRunnable {
    private static long maskKey = 1786710417582214332L;
    private static int maskSeed;
    private static char maskChar;
    private KochavaAttributionTracker tracker;
    private AttributionReadyListener callback;
    private Map listenerData;

    AttributionReporter(Map listenerData, KochavaAttributionTracker attributionTracker, AttributionReadyListener callback){
        this.listenerData = listenerData;
        this.tracker = attributionTracker;
        this.callback = callback;
    }

    @Override
    public void safeRun() {
        callback.onAttributionReady(decodeString("", "", '\udfbf', 0, "").intern(), listenerData, KochavaAttributionTracker.fetchDeviceId());
    }

    // Decodes an obfuscated string.
    private static String decodeString(String encoded, String firstKey, char keyMask, int keyShift, String secondKey) {
        char[] secondKeyChars = secondKey != null ? secondKey.toCharArray() : null;
        char[] firstKeyChars = firstKey != null ? firstKey.toCharArray() : null;
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;

        char[] firstState = firstKeyChars.clone();
        char[] secondState = secondKeyChars.clone();
        firstState[0] = (char) (keyMask ^ firstState[0]);
        secondState[2] += (char) keyShift;
        int length = encodedChars.length;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            KeyStream.advance(firstState, secondState, i);
            decoded[i] = (char) (int) (encodedChars[i] ^ firstState[(i + 3) % 4] ^ maskKey ^ maskSeed ^ maskChar);
        }
        return new String(decoded);
    }
}
