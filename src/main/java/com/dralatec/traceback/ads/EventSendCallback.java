/*
 * Handles the stored-hash lookup that AttributionManager.initAdapters starts for each attribution
 * result. When the stored value equals the current hash nothing happens; otherwise the callback
 * records the new hash under a key built from sourceName and sends an event whose payload comes
 * from AttributionManager.buildPayload. The eventName field holds that hash, and extraData holds
 * the click label.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.Map;

/* package */ final class EventSendCallback implements KeevaStore.StringCallback
{

    /**
     * Supplies the remoteSender and eventSink that onResult writes to.
     */
    private AttributionManager owner;

    private String eventName;
    private Map payloadMap;
    private String sourceName;
    private String extraData;

    EventSendCallback(AttributionManager owner, String eventName, String sourceName, Map payloadMap,
            String extraData) {
        this.owner = owner;
        this.eventName = eventName;
        this.sourceName = sourceName;
        this.payloadMap = payloadMap;
        this.extraData = extraData;
    }
    
    @Override
    public final void onResult(String result)
    {
        // A null or empty result, such as when nothing has been stored yet for this source, falls
        // through to storing and sending, just as a changed hash does.
        if (!(TextUtils.isEmpty(result)) && result.equals(eventName)) {
            return; // stored hash matches the current attribution
        }

        // The new hash is queued before the event is sent, so later results with the same hash for
        // this source are skipped once the store completes.
        owner.remoteSender.putAsync(decode("", "", '\u1cfb', 0, "\0\0\0\0").intern() + sourceName,
                               eventName);
        owner.eventSink.sendEvent(decode("", "", '\0', -474690095, "\0\0\0\0").intern(),
                                     AttributionManager.buildPayload(sourceName,
                                                                    payloadMap, extraData));
    }

    
    private static long longKey;
    private static int intKey;
    /**
     * These three values are XORed into every output char, on top of the key stream.
     */
    private static char charKey = '\u2ce7';

    // Stream decode: the key state is advanced per character and XORed with the input.
    private static String decode(String ciphertext, String key, char keySeed, int counterSeed, String counter) {
        char[] counterChars = (counter != null) ? counter.toCharArray() : null;
        char[] keyChars = (key != null) ? key.toCharArray() : null;
        char[] input = (ciphertext != null) ? ciphertext.toCharArray() : null;
        // Cloning keeps the caller's key and counter arrays unchanged while state is advanced; the
        // seeds change only state[0] and counterState[2].
        char[] state = keyChars.clone();
        char[] counterState = counterChars.clone();
        state[0] = (char) (keySeed ^ state[0]);
        counterState[2] += (char) counterSeed;
        char[] a = new char[input.length];
        for (int i = 0; i < a.length; i++) {
            // The state is advanced before each char, and the output takes state[(i + 3) % 4]:
            // state[3] for i = 0, then state[0] for i = 1.
            KeyStream.advance(state, counterState, i);
            a[i] = (char)(input[i] ^ state[(i + 3) % 4] ^ longKey ^ intKey ^ charKey);
        }
        return new String(a);
    }

}
