/*
 * Enriches outgoing events with data from registered expanders and hands them to an EventManager
 * sink. expandEvent merges expander data into the event and moves three keys into a separate
 * metadata object before dispatching. sendEventInternal drops repeated source/message pairs and
 * samples events at random when the reporter is not enabled. It then builds, expands and sends
 * each event that passes. The expander and sent-key sets belong to each instance, while flowState
 * and flowSeed are static and shared by all instances.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ConnectorEventExpander;
import com.dralatec.traceback.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDispatcher {
    /**
     * Constructor
     *
     * @param sink The event sink for dispatching expanded events
     */
    public EventDispatcher(EventManager sink) {
        this.sink = sink;
    }

    /**
     * Dispatch an event after expanding it with data from expanders
     *
     * @param rawEventName The raw name of the event
     * @param eventData      The event data
     */
    final void expandEvent(String rawEventName, JSONObject eventData) {
        // Expanders run first, so any values they add under the three metadata keys are also moved
        // into metadata below.
        expandData(rawEventName, eventData);

        JSONObject metadata = new JSONObject();
        try {
            // remove returns null for an absent key, and org.json's put with a null value stores
            // nothing, so absent keys stay absent. If put throws, the event is still dispatched
            // with the metadata gathered so far, and removed keys are not put back.
            metadata.put(StringTable.decodedText23, eventData.remove(StringTable.decodedText23));
            metadata.put(StringTable.decodedText24, eventData.remove(StringTable.decodedText24));
            metadata.put(StringTable.decodedText25, eventData.remove(StringTable.decodedText25));
        } catch (JSONException e) {
            sink.dispatchEvent(rawEventName, eventData, metadata);
            return;
        }

        int next = flowSeed + 9;
        flowState = next % 128;
        sink.dispatchEvent(rawEventName, eventData, metadata);
    }

    /**
     * Expand data from registered expanders
     *
     * @param rawEventName The raw name of the event
     * @param eventData      The unprocessed data of the event
     */
    private void expandData(String rawEventName, JSONObject eventData) {
        // Iterating a copy means an expander added during the loop does not break the iterator and
        // only takes part from the next call. Expanders run in HashSet order, not insertion order.
        Set<ConnectorEventExpander> currentExpanders = new HashSet<>(expanders);
        for (ConnectorEventExpander expander : currentExpanders) {
            flowState = (flowSeed + 69) % 128;
            JSONObject expanderData = expander.getDataToExpand(rawEventName, eventData);
            if (expanderData == null) {
                continue;
            }

            // eventData is changed in place, so the caller's object holds the merged result.
            JsonMapper.mergeObjects(eventData, expanderData);
        }
        flowState = (flowSeed + 3) % 128;
    }

    public final void sendEvent(String tag, String message, String source, String trace)
            throws UnsupportedEncodingException {
        int next = flowSeed + 91;
        flowState = next % 128;
        // On the first call, with flowSeed still at its initial 1, next is 92, which is even, so
        // force is false.
        if (next % 2 != 0) {
            sendEventInternal(tag, message, source, trace, null, true);
        } else {
            sendEventInternal(tag, message, source, trace, null, false);
        }
        int after = flowState + 123;
        flowSeed = after % 128;
        if (after % 2 == 0) {
            // Deliberately dereferences null on this path
            ((EventDispatcher) null).baseHashCode();
            return;
        }
    }

    public final void sendEventInternal(String tag, String message, String source, String trace,
                               JSONObject extraData, boolean force)
            throws UnsupportedEncodingException {
        // The lock makes check-then-add atomic, so two threads cannot both pass the duplicate test
        // for one key. A repeat is still sent if force is true or the reporter is opted out.
        synchronized (sentKeys) {
            // Only source and message form the key, so the same pair with a different tag or trace
            // counts as a repeat.
            String sentKey = source + decodeString(null, 127, null, "").intern() + message;
            if (sentKeys.contains(sentKey) && !force && !EventReporter.getInstance().isOptedOut()) {
                return;
            }

            // The key is recorded before sampling, so a pair that is sampled out below is not
            // tried again unless forced.
            sentKeys.add(sentKey);
        }

        // Math.random is in [0,1), so the filter is in [0,100). With sampleRate 100 every event
        // passes. A threshold of 25 lets about a quarter through, and 0 lets none.
        double probabilityFilter = Math.random() * 100;
        double sampleRate = 100;
        if (!EventReporter.getInstance().isEnabled()) {
            sampleRate = EventReporter.getInstance().getThreshold();
        }
        if (probabilityFilter < sampleRate) {
            JSONObject event = EventManager.buildEventJson(tag, message, source, trace, extraData);

            // Unlike expandEvent, no metadata is split off, and the event goes through
            // sink.sendEvent rather than dispatchEvent.
            expandData(decodeString(null, 127, null, "").intern(), event);

            sink.sendEvent(
                    decodeString(null, 127, null, "").intern(),
                    event
            );
        } else {
            // Events that are sampled out are only written to the debug log.
            LogUtils.LogDebug(
                    decodeString(null, 127, null, "").intern(),
                    decodeString(null, 127, null, "").intern());
        }
    }

    public final void addExpander(ConnectorEventExpander expander) {
        int next = flowSeed + 81;
        flowState = next % 128;
        if (next % 2 != 0) {
            expanders.add(expander);
            // Deliberately dereferences null on this path
            int length = ((Object[]) null).length;
        } else {
            expanders.add(expander);
        }
        flowState = (flowSeed + 53) % 128;
    }

    private EventManager sink;
    /**
     * Adding an expander that is already present has no effect.
     */
    private Set<ConnectorEventExpander> expanders = new HashSet<>();
    private Set<String> sentKeys = new HashSet<>();

    // Counters whose parity selects the path taken by several methods
    private static int flowState;
    private static int flowSeed = 1;

    private static char[] table = {
    };
    private static int key = 131;
    private static boolean useCharKeys = true;
    private static boolean useByteKeys = true;

    /**
     * Picks one of three loops by the flags. Each loop reads its source back to front, shifts each
     * value by rot, looks it up in table and subtracts key. With both flags as initialized, only
     * the byte-key loop runs.
     */
    private static String decodeString(String input, int rot, int[] idx, String ck)
            throws UnsupportedEncodingException {
        byte[] keys = null;
        if (ck != null) {
            flowSeed = (flowState + 33) % 128;
            keys = ck.getBytes("");
        }
        char[] decoded = null;
        if (input != null) {
            decoded = input.toCharArray();
        }
        char[] table = EventDispatcher.table;
        int mastKey = EventDispatcher.key;
        if (useByteKeys) {
            // The output has one character per key byte.
            char[] result = new char[keys.length];
            for (int i = 0, l = result.length; i < l; i++) {
                result[i] = (char) (table[((int) keys[result.length - (i + 1)]) + rot] - mastKey);
            }
            return new String(result);
        }
        else if (useCharKeys) {
            char[] result = new char[decoded.length];
            for (int i = 0, l = result.length; i < l; i++) {
                result[i] = (char) (table[(int) decoded[result.length - (i + 1)] - rot] - mastKey);
                flowState = (flowSeed + 93) % 128;
            }
            return new String(result);
        }
        else {
            char[] result = new char[idx.length];
            for (int i = 0, l = result.length; i < l; i++) {
                result[i] = (char) (table[idx[result.length - (i + 1)] - rot] - mastKey);
            }
            return new String(result);
        }
    }

    private int baseHashCode() {
        // Returns Object's hashCode, ignoring any override.
        return super.hashCode();
    }
}
