/*
 * Routes Intents to BroadcastReceivers within one process through a single shared instance.
 * registerReceiver indexes each receiver both by receiver (its filters) and by action (its
 * Registrations). sendBroadcast looks up the Registrations for the Intent's action, matches each
 * filter, and queues the hits as a PendingBroadcast. A Handler on the main looper later drains
 * that queue and calls onReceive. The receiverFilters map doubles as the lock for all three
 * collections, and disable unregisters every receiver while enable only allows sending again.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class BroadcastDispatcher {

    /**
     * Checked at the start of sendBroadcast; while false, every send returns false and nothing is
     * queued.
     */
    private boolean enabled = true;
    /**
     * Application context from getInstance, passed as the context argument of every onReceive
     * call.
     */
    final Context context;

    /** Set of currently active BroadcastReceivers. */
    final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receiverFilters =
            new HashMap<BroadcastReceiver, ArrayList<IntentFilter>>();

    /** Mappings from an action to the list of active Registrations for that action. */
    private final HashMap<String, ArrayList<Registration>> actionRegistrations =
            new HashMap<String, ArrayList<Registration>>();

    /** List of pending broadcasts enqueued on the main thread Handler. */
    final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<PendingBroadcast>();

    /** Message code for the handler on the main thread. */
    private static final int MSG_ID = 1;


    /**
     * Bound to the main looper, so every onReceive runs on the main thread whatever thread called
     * sendBroadcast.
     */
    private final Handler handler;
    private static BroadcastDispatcher instance;
    private static final Object lock = new Object();

    /**
     * Only the first call creates the instance, so the context of later calls is ignored.
     */
    public static BroadcastDispatcher getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new BroadcastDispatcher(context.getApplicationContext());
            }

            return instance;
        }
    }

    private BroadcastDispatcher(Context context) {
    	this.context = context;
    	handler = new Handler(context.getMainLooper()) {
    		@Override public final void handleMessage(Message msg) {
    			if (msg.what == MSG_ID) {
    				// Loops because receivers may send more broadcasts while being delivered to.
    				// Each pass snapshots and clears the queue under the lock, then delivers
    				// outside it so receivers can register, unregister or send without blocking.
    				// It returns once a pass finds the queue empty.
    				while (true) {
    					PendingBroadcast[] pendingsCopy;
    					synchronized (receiverFilters) {
    						final int pendingBroadcastsSize = pendingBroadcasts.size();
    						if (pendingBroadcastsSize <= 0)
    							return;
    						pendingsCopy = new PendingBroadcast[pendingBroadcastsSize];
    						pendingBroadcasts.toArray(pendingsCopy);
    						pendingBroadcasts.clear();
    					}

    					for (int i = 0; i < pendingsCopy.length; i++) {
    						PendingBroadcast current = pendingsCopy[i];
    						// Targets are called in the order their Registrations appear in the
    						// action's list, which is registration order.
    						for (int j = 0; j < current.matches.size(); j++)
    							current.matches.get(j).receiver.onReceive(context, current.intent);
    					}
    				}
    			} else {
    				super.handleMessage(msg);
    			}
    		}
    	};
    }

    /**
     * Does not restore receivers removed by disable; they must register again.
     */
    public synchronized void enable() {
        enabled = true;
    }

    /**
     * Takes this object's monitor and then receiverFilters; unregisterReceiver takes
     * receiverFilters again, which Java's reentrant monitors permit.
     */
    public synchronized void disable() {
        enabled = false;

        synchronized (receiverFilters) {
            // Copy first, because unregisterReceiver removes entries from receiverFilters and
            // iterating the live key set would throw ConcurrentModificationException.
            final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receivers =
                    new HashMap<BroadcastReceiver, ArrayList<IntentFilter>>(receiverFilters);

            for (BroadcastReceiver receiver : receivers.keySet()) {
                unregisterReceiver(receiver);
            }
        }
    }

    /** The Registration class represents a currently active BroadcastReceiver. */
    static final class Registration {
        /**
         * Part of the key that decode combines with each character.
         */
        private static final long stringKey = 2235527749774212824L;

        /** The filter used for this match. */
        final IntentFilter filter;

        /** The target BroadcastReceiver. */
        final BroadcastReceiver receiver;

        /** The flag used to recognize if a given registration was matched before queuing. */
        boolean matched;

        Registration(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }

        @Override public String toString() {
            final StringBuilder sb = new StringBuilder(128);
            sb.append(decode("").intern()).
                    append(receiver).append(decode("").intern()).
                    append(filter).append(decode("").intern());
            return sb.toString();
        }

        /**
         * Takes the first character as the key and XORs each later character with its index times
         * that key and with stringKey, so the result is one character shorter than the input.
         */
        private static String decode(String s) {
            char[] chars = s.toCharArray();
            char key = chars[0];
            char[] out = new char[chars.length - 1];
            for (int i = 1; i < chars.length; i++) {
                out[i - 1] = (char) (chars[i] ^ i * key ^ stringKey);
            }
            return new String(out);
        }
    }

    /** The PendingBroadcast class contains the temporary data of an ongoing broadcast delivery. */
    static final class PendingBroadcast {
        /** The broadcast Intent. */
        final Intent intent;

        /** The list of pending broadcast targets (Registration object). */
        final ArrayList<Registration> matches; // <Registration>

        PendingBroadcast(Intent intent, ArrayList<Registration> matches) {
            this.intent = intent;
            this.matches = matches;
        }
    }

    /**
     * Each call makes a new Registration, so one receiver may hold several filters. The
     * Registration is added once per action in the filter; a filter with no actions is kept in
     * receiverFilters but can never match.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receiverFilters) {
            Registration r = new Registration(filter, receiver);

            // Map receivers to their filters
            ArrayList<IntentFilter> filters = receiverFilters.get(receiver);
            if (filters == null) {
                filters = new ArrayList<IntentFilter>(1);
                receiverFilters.put(receiver, filters);
            }
            filters.add(filter);

            // Map registered actions to their Registrations
            for (int i = 0; i < filter.countActions(); i++) {
                final String action = filter.getAction(i);
                ArrayList<Registration> registrations = actionRegistrations.get(action);
                if (registrations == null) {
                    registrations = new ArrayList<Registration>(1);
                    actionRegistrations.put(action, registrations);
                }

                registrations.add(r);
            }
        }
    }

    /**
     * Does nothing for a receiver that is not registered. Otherwise every filter it registered is
     * walked and all Registrations of that receiver are removed under each of the filter's
     * actions.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receiverFilters) {
            final ArrayList<IntentFilter> filters = receiverFilters.remove(receiver);
            if (filters == null) {
                return;
            }

            for (int i = 0; i < filters.size(); i++) {
                final IntentFilter filter = filters.get(i);
                for (int j = 0; j < filter.countActions(); j++) {
                    final String action = filter.getAction(j);
                    final ArrayList<Registration> receivers = actionRegistrations.get(action);
                    if (receivers == null) {
                        continue;
                    }

                    // Removing at k shifts the next element into k; with k-- the loop re-checks
                    // index k. For example, in [A, R, R, B] both copies of R go and the list
                    // becomes [A, B].
                    for (int k = 0; k < receivers.size(); k++) {
                        if (receivers.get(k).receiver == receiver) {
                            receivers.remove(k);
                            // Keep track of the list length as we remove elements.
                            k--;
                        }
                    }

                    // Empty lists are dropped so that a lookup for an action with no receivers
                    // returns null.
                    if (receivers.size() <= 0) {
                        actionRegistrations.remove(action);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when at least one filter matched and the Intent was queued. Delivery
     * happens later on the main thread, so receivers have not run yet when this returns.
     */
    public boolean sendBroadcast(Intent intent) {
        String TAG = decode(21, '\0', 0).intern();
        if (!enabled) return false;

        synchronized (receiverFilters) {
            String action = intent.getAction();
            // The MIME type is resolved through the content resolver so filters that declare data
            // types can match.
            String type = intent.resolveTypeIfNeeded(context.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // FLAG_DEBUG_LOG_RESOLUTION turns on verbose logging of each matching step.
            final boolean debug = ((intent.getFlags()&Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0);
            if (debug)
                Log.v(TAG, decode(15, '\0', 21).intern() + type + decode(8, '\u41cf', 36).intern() + scheme + decode(11, '\0', 44).intern() + intent);

            // Candidates are found by action alone; the full filter test below then checks type,
            // scheme, data and categories.
            final ArrayList<Registration> registrations = actionRegistrations.get(intent.getAction());
            if (registrations != null) {
                if (debug)
                    Log.v(TAG, decode(13, '\0', 55).intern() + registrations);
                
                ArrayList<Registration> pendingAdded = null;
                
                for (int i = 0; i < registrations.size(); i++) {
                    Registration registration = registrations.get(i);
                    if (debug)
                        Log.v(TAG, decode(24, '\u4211', 68).intern() + registration.filter);
                    
                    if (registration.matched) {
                        if (debug)
                            Log.v(TAG, decode(31, '\0', 92).intern());
                        continue;
                    }
                    
                    // IntentFilter.match returns a non-negative match code on success and a
                    // negative NO_MATCH constant on failure.
                    int match = registration.filter.match(action, type, scheme, data, categories, TAG);
                    if (match >= 0) {
                        if (debug)
                            Log.v(TAG, decode(27, '\uc2b0', 123).intern() + Integer.toHexString(match));
                        if (pendingAdded == null)
                            pendingAdded = new ArrayList<Registration>();
                        pendingAdded.add(registration);
                        // Marks the Registration so a duplicate entry later in this list is
                        // skipped.
                        registration.matched = true;
                    } else {
                        if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_ACTION: reason = decode(6, '\uf7d8', 150).intern();
                                    break;
                                case IntentFilter.NO_MATCH_CATEGORY: reason = decode(8, '\u46f6', 156).intern();
                                    break;
                                case IntentFilter.NO_MATCH_DATA: reason = decode(4, '\u94c1', 164).intern();
                                    break;
                                case IntentFilter.NO_MATCH_TYPE: reason = decode(4, '\ub47c', 168).intern();
                                    break;
                                default: reason = decode(14, '\u6ad7', 172).intern();
                                    break;
                            }
                            Log.v(TAG, decode(24, '\0', 186).intern() + reason);
                        }
                    }
                }
                
                if (pendingAdded != null) {
                    // Clears the flags so later sends can match these Registrations again.
                    for (int i = 0; i < pendingAdded.size(); i++)
                        pendingAdded.get(i).matched = false;
                    
                    pendingBroadcasts.add(new PendingBroadcast(intent, pendingAdded));
                    // At most one message waits at a time, since one handleMessage call drains
                    // every queued broadcast.
                    if (!handler.hasMessages(MSG_ID))
                        handler.sendEmptyMessage(MSG_ID);
                    return true;
                }
            }
        }

        return false;
    }
    
    private static final char[] charTable = {}; private static final long longKey = 4056798588324627926L;

    /**
     * Builds a string of length characters: each character comes from charTable starting at
     * offset, XORed with its index times longKey and with key, keeping the low 16 bits.
     */
    private static String decode(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (charTable[offset + i] ^ i * longKey ^ key);
        }
        return new String(chars);
    }
    
}
