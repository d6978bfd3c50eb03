/*
 * Passes events, each with JSON metadata and arbitrary Java objects, between components in one
 * process, using Intents sent through BroadcastDispatcher. sendEvent cannot put live objects into
 * an Intent, so storeValue files each one in a static map under a random UUID and puts only that
 * key in the Intent; the receiver built by register looks the keys up again with fetchValue.
 * registrationCounts tracks how many receivers each event has, and receiveCounts holds a
 * per-object countdown so a stored object stays reachable until its last receiver has run. All
 * three maps are shared static state, guarded by the LocalBroadcaster class lock.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalBroadcaster {

    /** Storage for Java object content and the broadcasters sending them into Android Intents */
    private static Map<String, Object> pendingValues = new HashMap<String, Object>();
    /**
     * Number of receivers currently registered per event name, raised by register and lowered by
     * unregister; an event with no registrations has no entry.
     */
    private static Map<String, Integer> registrationCounts = new HashMap<String, Integer>();
    /**
     * Remaining deliveries per stored object, keyed by event name, a separator and the object's
     * UUID; the receiver that brings a count down to its last delivery also drops the object from
     * pendingValues.
     */
    private static Map<String, Integer> receiveCounts = new HashMap<String, Integer>();

    /**
     * @param context activity, service, or other context
     * @param event local event name
     * @param meta event metadata
     * @param objects additional argument objects which can include Java references
     * @throws UnsupportedEncodingException
     */
    public static void sendEvent(Context context, String event, JSONObject meta, Object... objects) throws UnsupportedEncodingException {
        // meta must not be null, because its toString() is called here; it travels as a JSON
        // string and is parsed again in onReceive.
        Intent intent = new Intent(event).putExtra(StringTable.decodedText17, meta.toString());

        // objects is null only when the caller passes null explicitly; calling with no extra
        // arguments gives an empty array and adds no extras.
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                // Extras are numbered contiguously from 0, which is what lets onReceive stop
                // reading at the first missing index; for three objects the extras are prefix+0,
                // prefix+1 and prefix+2.
                intent = intent.putExtra(StringTable.argumentExtraPrefix + i, storeValue(objects[i], event));
            }
        }

        BroadcastDispatcher.getInstance(context).sendBroadcast(intent);
    }

    /**
     * static synchronized takes the same LocalBroadcaster.class lock as the blocks in onReceive,
     * register and unregister, so storing a value and seeding its count happen as one step. The
     * count copied from registrationCounts is the number of receivers registered at send time, and
     * is null when none are registered.
     */
    private static synchronized String storeValue(Object value, String event) throws UnsupportedEncodingException {
        String key = UUID.randomUUID().toString();
        pendingValues.put(key, value);

        String receiverKey = event + decodeString(null, 127, null, "").intern() + key;

        receiveCounts.put(receiverKey, registrationCounts.get(event));

        return key;
    }

    /**
     * Returns null both for a null key and for a key already removed from pendingValues, so a
     * receiver can get null entries in its object array.
     */
    private static synchronized Object fetchValue(String key) {
        return (key == null) ? null : pendingValues.get(key);
    }

    /**
     * Register receiver for the specified event.
     *
     * @param context activity, service, or other context
     * @param event local event name
     * @param receiver delegate for processing and clean-up local event
     */
    public static void register(Context context, final String event, final LocalEvent receiver) {
        // create broadcast receiver delegate with event name and code to emit event
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {

                // The separator is one character long, which the substring in the error handler
                // depends on when it skips exactly one character past it.
                String separator = decodeMessage(1, '\uce24', 84).intern();
                String TAG = decodeMessage(32, '\u5d2a', 0).intern();

                LogUtils.LogDebug(TAG, decodeMessage(15, '\u3a1d', 32).intern() + intent.getAction() + decodeMessage(13, '\udff7', 47).intern() + intent.getExtras());

                JSONObject meta = new JSONObject();
                List<String> keys = new ArrayList<String>();
                List<Object> objects = new ArrayList<Object>();

                try {
                    String metaString = intent.getStringExtra(StringTable.decodedText17);
                    // A missing metadata extra leaves meta as an empty object; a malformed one
                    // throws, and the catch below then delivers whatever was gathered before the
                    // failure.
                    if (metaString != null) meta = new JSONObject(metaString);
                    // Reads argument extras in index order until the first missing one; every
                    // value is fetched before any count is lowered, so this receiver sees its
                    // objects even when it turns out to be the last one.
                    for (int i = 0; true; i++) {
                        String key = intent.getStringExtra(StringTable.argumentExtraPrefix + i);
                        if (key == null) break;

                        keys.add(key);
                        Object value = fetchValue(key);

                        objects.add(value);

                        LogUtils.LogDebug(TAG, decodeMessage(13, '\u9848', 60).intern() + value + decodeMessage(11, '\0', 73).intern() + key);
                    }
                    // Lowers the countdown for each received key. A count of 3 becomes 2 on the
                    // first delivery and 1 on the second, and the receiver that finds 1 (or no
                    // count at all) removes both the object and its count entry.
                    synchronized(LocalBroadcaster.class) {
                        for (String key : keys) {
                            String id = separator + key;
                            Integer receiverCount = receiveCounts.get(intent.getAction() + id);
                            if (receiverCount != null && receiverCount != 1) {
                                receiveCounts.put(event + id, receiverCount - 1);
                            } else {
                                pendingValues.remove(key);
                                receiveCounts.remove(event + id);
                            }
                        }
                    }
                } catch (JSONException je) {

                    LogUtils.LogError(TAG, decodeMessage(39, '\0', 85).intern() + event);
                    LogUtils.LogError(TAG, decodeMessage(8, '\u05ef', 124).intern() + je.getLocalizedMessage());
                }

                try {
                    // The receiver is called even after a JSON failure, with an empty or partial
                    // argument list, and any Throwable it throws is caught below so it does not
                    // escape onReceive.
                    receiver.onEvent(meta, objects.toArray());
                } catch (Throwable e) {
                    try {

                        String explanationEvent = event;
                        // Drops everything up to and including the first separator, so the logged
                        // name is the part of the event after it.
                        if (explanationEvent.contains(separator)) explanationEvent = explanationEvent.substring(explanationEvent.indexOf(separator) + 1);
                        DebugLog.logMessage(TAG, decodeMessage(21, '\u4e4e', 132).intern() + event,
                                decodeMessage(6, '\ub0c0', 153).intern() + explanationEvent + decodeMessage(1, '\u4593', 159).intern(), e);

                        LogUtils.LogError(TAG, decodeMessage(21, '\u4e4e', 132).intern() + explanationEvent);
                        LogUtils.LogError(TAG, decodeMessage(8, '\u863e', 160).intern(), e);
                    } catch (Exception ignored) { }
                }
            }

            private static int decodeSequence = 1;
            private static int decodeCounter;
            private static char[] encodedChars = {};
            private static long decodeKey = 4001963494815366449L;

            // Decodes a string of the given length from encodedChars, starting at offset
            private static String decodeMessage(int length, char mask, int offset) {
                int seq = decodeSequence + 87;
                decodeCounter = seq % 128;
                int modu = seq % 2;
                char[] chars = new char[length];
                int index = 0;
                while (index < length) {
                    int step = decodeCounter + 97;
                    decodeSequence = step % 128;
                    if (step % 2 == 0) {
                        chars[index] = (char) (int) (encodedChars[offset >>> index] & index - decodeKey | mask);
                        index += 69;
                        continue;
                    }
                    chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
                    index++;
                }
                return new String(chars);
            }
        };

        // The LocalEvent keeps its BroadcastReceiver so that unregister can later find that
        // receiver's filters and remove it.
        receiver.setBroadcastReceiver(broadcastReceiver);

        BroadcastDispatcher.getInstance(context).registerReceiver(broadcastReceiver, new IntentFilter(event));

        // The count is raised only after the receiver is registered; a missing entry counts as 0,
        // so the first registration of an event stores 1.
        synchronized(LocalBroadcaster.class) {
            Integer count = registrationCounts.get(event);
            if (count == null) count = 0;
            registrationCounts.put(event, count + 1);
        }
    }

    /**
     * Unregister the specified receiver
     *
     * @param context activity, service, or other context
     * @param broadcastReceiver local event holding the registered broadcast receiver
     */
    public static void unregister(Context context, LocalEvent broadcastReceiver) {
        BroadcastDispatcher dispatcher = BroadcastDispatcher.getInstance(context);
        synchronized(LocalBroadcaster.class) {
            // Each filter built by register carries a single action, the event name, so reading
            // action 0 yields one event per filter, and each is decremented once before the
            // receiver is removed.
            List<IntentFilter> filters = dispatcher.receiverFilters.get(broadcastReceiver.getBroadcastReceiver());
            for (int i = 0; filters != null && i < filters.size(); i++) {
                String event = filters.get(i).getAction(0);
                registrationCounts.put(event, registrationCounts.get(event) - 1);
            }
            dispatcher.unregisterReceiver(broadcastReceiver.getBroadcastReceiver());
        }
    }

    private static int sequence = 1;
    private static int counter = 0;
    private static boolean decodeFlag = false;
    private static int keyOffset = 0;
    private static char[] keyChars = null;
    private static boolean keysReady = false;
    static {
        initState();
        {
            int seq =  counter + 47;
            sequence = seq % 128;
            int modu = seq % 2;
        }
    }
    static void initState() {
        keyOffset = 61;
        keyChars = new char[] {  'w' };
        decodeFlag = true;
        keysReady = true;
    }


    /**
     * keysReady is set by initState, so the first branch runs: it walks the bytes of str from last
     * to first and maps each through keyChars shifted by skip, then subtracts keyOffset. The other
     * branches read asciiCodes or prefixRemainder in the same reversed way.
     */
    private static String decodeString(String prefixRemainder, int skip, int[] asciiCodes, String str) throws UnsupportedEncodingException {
        byte[] bytes = (byte[]) (str == null ? str : str.getBytes("ISO-8859-1"));
        char[] prefix = (char[]) (prefixRemainder == null ? prefixRemainder : prefixRemainder.toCharArray());
        char[] chars0 = keyChars;
        int offset0 = keyOffset;
        if (keysReady) {
            char[] chars = new char[bytes.length];
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars0[bytes[bytes.length - 1 - i] + skip] - offset0);
            }
            return new String(chars);
        } else if (!decodeFlag) {
            char[] chars = new char[asciiCodes.length];
            {
                int seq =  counter + 53;
                sequence = seq % 128;
                int modu = seq % 2;
            }
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars0[asciiCodes[asciiCodes.length - 1 - i] - skip] - offset0);
                {
                    int seq =  counter + 55;
                    sequence = seq % 128;
                    int modu = seq % 2;
                }
            }
            return new String(chars);
        } else {
            {
                int seq =  sequence + 5;
                counter = seq % 128;
                int modu = seq % 2;
            }
            char[] chars = new char[prefix.length];
            for (int i = 0; i < chars.length; i++) {
                {
                    int seq =  sequence + 27;
                    counter = seq % 128;
                    int modu = seq % 2;
                }
                chars[i] = (char) (chars0[prefix[prefix.length - 1 - i] - skip] - offset0);
            }
            String s =  new String(chars);
            int seq =  sequence + 49;
            counter = seq % 128;
            int modu = seq % 2;
            return s;
        }
    }


}
