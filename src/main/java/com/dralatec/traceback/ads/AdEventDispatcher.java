/*
 * Keeps three registries of ad holders, for activity, window and view ads, each keyed by a string
 * built from the ad's JSON configuration. Every registration or flush is wrapped in a SafeRunnable
 * and handed to MainThreadHelper.runOnMainThread, so the maps are only read or changed inside
 * those tasks rather than on the caller's thread. Registering creates a holder for a new key or
 * updates the existing one, then attaches the listeners. Flushing snapshots a map, empties it and
 * detaches each holder. View-ad registration is done by ViewAdEventTask, which reaches the view-ad
 * map through getWebAds.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IActivityAdListener;
import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.IWindowViewAdListener;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.ViewFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AdEventDispatcher {
    private static long decodeKey = -2031026277280795935L;
    static int counter = 1;
    static int counterAlt;
    /**
     * Activity-ad holders by buildKey result, filled by onActivityAd and emptied by
     * flushActivityAds.
     */
    private Map<String, ActivityAdHolder> viewAds = new HashMap<>();
    /**
     * Window-ad holders by buildKey result, filled by onWindowAd and emptied by flushWindowAds.
     */
    private Map<String, WindowAdHolder> windowAds = new HashMap<>();
    /**
     * View-ad holders; package-private and also reached through getWebAds by ViewAdEventTask,
     * which does the registration for onViewAd and onViewAdNoFilter.
     */
    Map<String, ViewAdHolder> webAds = new HashMap<>();

    public AdEventDispatcher() {
    }

    /**
     * The static accessors give the anonymous tasks and ViewAdEventTask the instance maps; they
     * return the live map, so changes made through them affect the dispatcher directly.
     */
    static Map<String, ActivityAdHolder> getViewAds(AdEventDispatcher dispatcher) {
        int i = counterAlt + 67;
        counter = i % 128;
        Map<String, ActivityAdHolder> map = dispatcher.viewAds;
        if (i % 2 == 0) {
            int i1 = 48 / 0;
        }
        return map;
    }

    static Map<String, WindowAdHolder> getWindowAds(AdEventDispatcher dispatcher) {
        int i = counter + 73;
        counterAlt = i % 128;
        int i1 = i % 2;
        Map<String, WindowAdHolder> map = dispatcher.windowAds;
        int i2 = counterAlt + 85;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return map;
    }

    static Map<String, ViewAdHolder> getWebAds(AdEventDispatcher dispatcher) {
        int i = counterAlt + 119;
        counter = i % 128;
        Map<String, ViewAdHolder> map = dispatcher.webAds;
        if (i % 2 == 0) {
            int i1 = 94 / 0;
        }
        return map;
    }

    /**
     * Two calls whose configurations give the same key share one holder: the second call only
     * updates it, so the listeners from both calls stay attached. listener goes through
     * addListener and flushListener through addLifecycleListener.
     */
    public final void onActivityAd(final JSONObject value, final IActivityAdListener listener, final IActivityAdListener flushListener) {
        MainThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                // The key is computed inside the task, from the JSON as it stands when the task
                // runs.
                String key = buildKey(value);
                ActivityAdHolder holder = getViewAds(AdEventDispatcher.this).get(key);
                if (holder == null) {
                    holder = new ActivityAdHolder(value);
                    getViewAds(AdEventDispatcher.this).put(key, holder);
                } else {
                    holder.update(value);
                }

                holder.addListener(listener);
                holder.addLifecycleListener(flushListener);
            }
        });
        int i = counterAlt + 67;
        counter = i % 128;
        int i1 = i % 2;
    }

    public final void flushActivityAds() {
        MainThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                // The holders are copied before the map is cleared, so the loop still reaches
                // every holder that was registered while the map is already empty for any
                // registration that follows.
                List<ActivityAdHolder> list = new ArrayList(getViewAds(AdEventDispatcher.this).values());
                getViewAds(AdEventDispatcher.this).clear();
                Iterator<ActivityAdHolder> iterator = list.iterator();

                while(iterator.hasNext()) {
                    ActivityAdHolder holder = iterator.next();
                    // Detaches the holder from the ActivityTracker singleton; window holders go to
                    // ViewTracker instead.
                    ActivityTracker.getInstance().removeListener(holder);
                }

            }
        });
        int i = counterAlt + 13;
        counter = i % 128;
        int i1 = i % 2;
    }

    public final void onWindowAd(final JSONObject value, final IWindowViewAdListener listener) {
        MainThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                String key = buildKey(value);
                WindowAdHolder holder = getWindowAds(AdEventDispatcher.this).get(key);
                if (holder == null) {
                    holder = new WindowAdHolder(value);
                    getWindowAds(AdEventDispatcher.this).put(key, holder);
                } else {
                    holder.update(value);
                }

                holder.addListener(listener);
            }
        });
        int i = counterAlt + 99;
        counter = i % 128;
        if (i % 2 == 0) {
            ((AdEventDispatcher) null).superHashCode();
        }
    }

    public final void flushWindowAds() {
        MainThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                List<WindowAdHolder> list = new ArrayList(getWindowAds(AdEventDispatcher.this).values());
                getWindowAds(AdEventDispatcher.this).clear();
                Iterator<WindowAdHolder> iterator = list.iterator();

                while(iterator.hasNext()) {
                    WindowAdHolder holder = iterator.next();
                    ViewTracker.getInstance().removeListener(holder);
                }

            }
        });
        int i = counter + 119;
        counterAlt = i % 128;
        int i1 = i % 2;
    }

    public final void onViewAd(final JSONObject value, final IViewAdListener listener, final ViewFilter filter) {
        // Unlike the activity and window paths, registration here is a named task, and the filter
        // is stored on the holder along with the listener.
        MainThreadHelper.runOnMainThread(new ViewAdEventTask(this, value, filter, listener));
        int i = counterAlt + 117;
        counter = i % 128;
        int i1 = i % 2;
    }

    public final void flushViewAds() {
        MainThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                List<ViewAdHolder> list = new ArrayList(getWebAds(AdEventDispatcher.this).values());
                getWebAds(AdEventDispatcher.this).clear();
                Iterator<ViewAdHolder> iterator = list.iterator();

                while(iterator.hasNext()) {
                    ViewAdHolder holder = iterator.next();
                    // View-ad holders unregister themselves rather than being removed from a
                    // tracker.
                    holder.unregister();
                }

            }
        });
        int i = counter + 113;
        counterAlt = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public final void onViewAdNoFilter(final JSONObject value, final IViewAdListener listener) {
        // Same as onViewAd, but a null filter is passed to the holder.
        MainThreadHelper.runOnMainThread(new ViewAdEventTask(this, value, null, listener));
        int i = counter + 125;
        counterAlt = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }

    }

    // Builds the lookup key under which an ad configuration is registered
    static String buildKey(JSONObject value) {
        // Joins four optString values from the configuration with one constant after the first.
        // optString does not throw for a missing field, so a sparse configuration still gives a
        // key. For fields a, b, c, d and constant s the key is a + s + b + c + d.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(value.optString(decodeString("").intern()));
        stringBuilder.append(decodeString("").intern());
        stringBuilder.append(value.optString(decodeString("").intern()));
        stringBuilder.append(value.optString(decodeString("").intern()));
        stringBuilder.append(value.optString(decodeString("").intern()));
        String key = stringBuilder.toString();
        int i = counterAlt + 71;
        counter = i % 128;
        if (i % 2 == 0) {
            int i1 = 23 / 0;
        }
        return key;
    }

    // Decodes an obfuscated string constant
    static String decodeString(String encoded) {
        // Runs the characters through StringCipher.decode with decodeKey, then changes the result
        // in place: from index 4 on, each char is XORed with one of the first four chars and with
        // a multiple of decodeKey.
        char[] bytes;
        int counterAlt = AdEventDispatcher.counterAlt + 99;
        AdEventDispatcher.counter = counterAlt % 128;
        int i1 = counterAlt % 2;
        char[] orEmpty;
        if (encoded != null) {
            counterAlt = AdEventDispatcher.counterAlt + 125;
            AdEventDispatcher.counter = counterAlt % 128;
            if (counterAlt % 2 != 0) {
                orEmpty = encoded.toCharArray();
            } else {
                orEmpty = encoded.toCharArray();
                int i = 3 / 0;
            }
        } else {
            orEmpty = null;
        }

        bytes = StringCipher.decode(decodeKey, orEmpty);

        // Index i uses bytes[i % 4] and (i - 4) * decodeKey; for i = 6 that is bytes[2] and 2 *
        // decodeKey, and the char cast cuts the XOR result to 16 bits. For i = 4 the multiple is
        // zero, so only bytes[0] is mixed in.
        for(int i = 4; i < bytes.length; ++i) {
            int idx1 = i % 4;
            int c1 = bytes[i];
            long c2 = bytes[idx1];
            c1 = (int)((long)c1 ^ c2 ^ (long)(i - 4) * decodeKey);
            bytes[i] = (char)c1;
        }

        // The first four chars serve only as mixing values and are left out of the result, so the
        // returned string is four chars shorter than the array.
        return new String(bytes, 4, bytes.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
