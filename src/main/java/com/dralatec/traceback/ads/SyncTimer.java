/*
 * Shifts timestamps inside ad event JSON by clock offsets learned from the shared EventReporter
 * counters. The constructor registers a callback that, once the counters are ready, computes two
 * candidate offsets and records whether a true timestamp was available. syncTimes then picks one
 * offset per event, rewrites the event's time fields with it, marks which offset was applied, and
 * updates the expiry of the matching ExpiringStore entry when the event carries the expiry flag.
 * syncTimes does nothing until that callback has run.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class SyncTimer {
    // Encoded characters backing decodeString
    private static char[] encodedChars = {};
    private static long decodeKey = 1375600237919786138L;

    // Masks mixed into every character by decodeWithKeyStream
    private static long streamMaskLong;
    private static int streamMaskInt;
    private static char streamMaskChar = '\u34fd';

    private long lastSampleTime;
    private long sampleTime;
    private long elapsedTime;
    private long baseTime;
    /**
     * Stays null until the counters callback runs, and syncTimes returns false while it is null;
     * false means the counters had no timestamp and the duration was used instead.
     */
    private Boolean connected = null;
    private ExpiringStore storage;
    /**
     * Events whose type field equals this value always take the elapsedTime offset.
     */
    private int eventType;

    SyncTimer(Context context, int eventId) {
        storage = new ExpiringStore(context);
        eventType = eventId;
        EventReporter.getInstance().addListener(
            new Callback() {
                @Override
                public final void onComplete() {
                    final TracebackSettings counters = EventReporter.getInstance().getCounters();

                    // A zero timestamp means no reference time; the duration is used in its place,
                    // so both offsets below are still computed.
                    long durationTimestamp = counters.getTimestamp();
                    if (durationTimestamp != 0) {
                        connected = true;
                    } else {
                        connected = false;
                        durationTimestamp = counters.getDurationMillis();
                        DebugLog.logError(decodeWithKeyStream("",
                                "",
                                0, '\ud41f', "").intern(),
                                decodeWithKeyStream("",
                                "",
                                856547179, '\0', "").intern(), null, false);
                    }

                    lastSampleTime = counters.getCount();
                    sampleTime = counters.getDurationMillis();
                    // Example: durationTimestamp 5000 and count 1000 give elapsedTime 4000; with
                    // durationMillis 3000, baseTime becomes 2000.
                    elapsedTime = durationTimestamp - lastSampleTime;
                    baseTime = durationTimestamp - sampleTime;
                }
            });
    }

    private final static int MAX_ERROR = 10;
    final boolean syncTimes(JSONObject adData) {
        // An event that already carries either offset marker has been adjusted once, so it is
        // rejected to avoid shifting it twice.
        if (adData.has(decodeString(58, 3, '\0').intern()) ||
                adData.has(decodeString(64, 3, '\u3807').intern()) ||
            connected == null )
            return false;

        try {
            // The type field defaults to 1 when absent.
            boolean usePerCent = adData.optInt(decodeString(53, 3, '\u46c1').intern(), 1) == eventType;
            long hitTimestamp;

            if (!usePerCent) {
                // Compares the local interval with the event's own interval; with sampleTime 3000
                // and lastSampleTime 1000 (local 2000), an event interval of 1993 differs by 7,
                // which is within MAX_ERROR, so elapsedTime is used.
                final long aS = Math.abs((sampleTime - lastSampleTime) -
                    (adData.optLong(decodeString(61, 3, '\0').intern()) -
                        adData.optLong(decodeString(56, 2, '\ucb05').intern())));

                if (aS <= MAX_ERROR) {
                    usePerCent = true;
                }
            }

            if (usePerCent) {
                hitTimestamp = adData.optLong(decodeString(56, 2, '\ucb05').intern()) + elapsedTime;
                // The offset is stored under its own marker key, which also makes the early check
                // above reject this event next time.
                adData.put(decodeString(58, 3, '\0').intern(), elapsedTime);
            } else {
                hitTimestamp = adData.optLong(decodeString(61, 3, '\0').intern()) + baseTime;
                adData.put(decodeString(64, 3, '\u3807').intern(), baseTime);
            }

            adData.put(StringTable.timestampKey, hitTimestamp);
            if (connected == false) {
                adData.put(decodeString(67, 3, '\0').intern(), false);
            }

            if (adData.has(decodeString(70, 3, '\0').intern())) {
                try {
                    final long hStampL1 =
                        (usePerCent ?
                            (adData.optLong(decodeString(73, 3, '\ue1aa').intern()) + elapsedTime) :
                            (adData.optLong(decodeString(70, 3, '\0').intern()) + baseTime));

                    // Any secondary stamp is shifted by the same offset chosen for the hit
                    // timestamp.
                    adData.put(decodeString(70, 3, '\0').intern(), hStampL1);
                } catch (JSONException e) {}
            }

            final JSONObject objObj =
                adData.optJSONObject(decodeString(76, 9, '\0').intern());
            if (objObj != null) {
                Long pT = null;
                if (!usePerCent) {
                    final long aT = objObj.optLong(decodeString(86, 1, '\u33b4').intern());
                    // Only positive values are shifted; zero or missing values leave the nested
                    // object unchanged.
                    if (aT > 0) {
                        pT = aT + baseTime;
                    }
                } else {
                    long aL = objObj.optLong(decodeString(85, 1, '\0').intern());
                    if (aL > 0) {
                        pT = aL + elapsedTime;
                    }
                }

                if (pT != null) {
                    try {
                        objObj.put(decodeString(86, 1, '\u33b4').intern(),
                            pT);
                    } catch (JSONException e) {}
                }
            }

            // Without the expiry flag there is no stored entry to touch, so the adjusted event is
            // accepted as is.
            if (!adData.has(StringTable.expiryFlagKey)) {
                return true;
            }

            storage.updateExpiry(adData.optString(StringTable.entryIdKey),
                hitTimestamp);
            // The flag is removed so the expiry is refreshed only once per event.
            adData.remove(StringTable.expiryFlagKey);
        } catch (JSONException e) {
            // JSON errors are ignored and the event is still accepted; any other failure is logged
            // and the event is rejected.
            return true;
        } catch (Exception e) {
            DebugLog.logError(decodeString(0, 28, '\u25ba').intern(),
                decodeString(28, 25, '\u2d8f').intern(), e, false);
            return false;
        }

        return true;
    }

    // Decodes length characters of encodedChars starting at offset
    private static String decodeString(int offset, int length, char mask) {
        // offset plus length must not exceed encodedChars.length; the index times decodeKey
        // product is a long, truncated back to a char after the xors.
        char[] out = new char[length];
        for (int index = 0; index < length; index++) {
            out[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
        }
        return new String(out);
    }

    // Decodes data by xoring it with a key stream derived from key and seed
    private static String decodeWithKeyStream(String keyText, String dataText, int keyOffset, char seedMask, String seedText) {
        char[] seed = seedText != null ? seedText.toCharArray() : null;
        char[] data = dataText != null ? dataText.toCharArray() : null;
        char[] key = keyText != null ? keyText.toCharArray() : null;
        // seedText must be non-null with at least one character and keyText non-null with at least
        // three, or these lines throw.
        char[] seedCopy = seed.clone();
        char[] keyCopy = key.clone();
        seedCopy[0] = (char) (seedMask ^ seedCopy[0]);
        keyCopy[2] += (char) keyOffset;
        int length = data.length;
        char[] out = new char[length];
        for (int index = 0; index < length; index++) {
            KeyStream.advance(seedCopy, keyCopy, index);
            // Each output character uses the seed slot (index + 3) % 4 after KeyStream.advance has
            // updated the copies for that index.
            out[index] = (char) (int) (data[index] ^ seedCopy[(index + 3) % 4]
                    ^ streamMaskLong ^ streamMaskInt ^ streamMaskChar);
        }
        return new String(out);
    }
}
