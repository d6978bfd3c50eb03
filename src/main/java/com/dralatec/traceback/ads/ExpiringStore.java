/*
 * Keeps one JSON record per package in a KeevaStore, keyed by a fixed prefix plus the package
 * name, and stamps each record with an expiry thirty days after its install time. storeWithExpiry
 * writes a record. loadAll fetches the prefixed records asynchronously and asks AppInfoProvider
 * which of those packages are installed. It then annotates those records with a duration and the
 * current first-install time, removes them and any records whose expiry has passed, and passes the
 * annotated records to the callback. updateExpiry rewrites one record's expiry, and every key,
 * field name and log text comes from the static decoders, which need the static initializer to
 * have run.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores and retrieves app data (history, install info) that will eventually
 * expire.
 */
public final class ExpiringStore {

    private KeevaStore store;
    private AppInfoProvider timestamps;
    /**
     * Thirty days is 2,592,000,000 ms, added to the install time to give a record's expiry.
     */
    private final static long expiryMillis = TimeUnit.DAYS.toMillis(30);

    public ExpiringStore(Context context) {
        timestamps = new AppInfoProvider(context);
        // The store's preference name and secret are read from fixed ranges of encodedChars with
        // no mask.
        String pref = decode(0, 30, '\0').intern();
        String secret = decode(30, 29, '\0').intern();
        store = new KeevaStore(context, pref, secret);
    }

    public AppInfoProvider getTimestamps() {
        return timestamps;
    }

    public void storeWithExpiry(String packageName, long installTime, JSONObject history) {
        // The puts below act on the object JsonMapper returns, and that object is what gets
        // stored.
        history = JsonMapper.copyObjectStripped(history, true);
        // For example, installTime 1,000,000 gives expiry 2,593,000,000.
        long expiry = installTime + expiryMillis;

        try {
            history.put(decode(59, 9, '\0').intern(), expiry);
            history.put(decode(68, 3, '\0').intern(), installTime);
            history.put(decode(71, 4, '\u8812').intern(), false);
        } catch (JSONException e) {
            // A failed put is only logged, so the record is still stored with whichever fields
            // were added before the failure.
            LogUtils.LogError(decode(75, 24, '\0').intern(), decode(99, 38, '\0').intern() + e.getLocalizedMessage());
        }

        // Uses the same prefix that prefixKey builds, so loadAll and updateExpiry find this
        // record.
        store.put(decode(188, 19, '\u2f3f').intern() + packageName, history.toString());
    }

    /**
     * Loads all entries in the store. Removes any entries that have expired.
     */
    public void loadAll(final LoadCallback callback) {
        final String pref = decode(137, 1, '\ud0eb').intern();
        // The query is the record prefix extended by one more decoded character, and the matching
        // entries arrive in onResult.
        store.getAllAsync(decode(188, 19, '\u2f3f').intern() + pref, new KeevaStore.MapCallback() {
            @Override
            public void onResult(final HashMap<String, String> allUnexpired) {
                final HashMap<String, JSONObject> results = new HashMap<String, JSONObject>();

                List<String> packageNames = new ArrayList<String>();

                for (String keyedPackageName : allUnexpired.keySet()) {
                    // Cuts the prefix length off each key to recover the package name, which
                    // assumes every returned key starts with that prefix.
                    packageNames.add(keyedPackageName.substring(decode(188, 19, '\u2f3f').intern().length()));
                }

                // Only packages that findInstalledPackages reports back are annotated and
                // returned.
                timestamps.findInstalledPackages(packageNames, new AppInfoProvider.PackageNamesCallback() {
                    @Override
                    public void onPackageNames(List<String> packageNames) {
                        for (String packageName : packageNames) {
                            String json = allUnexpired.get(prefixKey(packageName));
                            long firstInstall = timestamps.getFirstInstallTime(packageName);
                            try {
                                JSONObject oldEntry = new JSONObject(json);
                                long lasted;
                                if (firstInstall > 0) {
                                    // Subtracting expiryMillis from the stored expiry recovers the
                                    // stored install time. For example, expiry 2,593,000,000 gives
                                    // install 1,000,000, and a first install of 5,000,000 then
                                    // gives lasted 4,000,000.
                                    lasted = firstInstall - (oldEntry.getLong(decodeBlocks(new int[]{}, 9).intern()) - expiryMillis);
                                    oldEntry.put(decodeBlocks(new int[]{}, 14).intern(), lasted);
                                } else {
                                    // Without a positive first-install time, the same span is
                                    // measured up to now and stored under a different field.
                                    lasted = System.currentTimeMillis() - (oldEntry.getLong(decodeBlocks(new int[]{}, 9).intern()) - expiryMillis);
                                    oldEntry.put(decodeBlocks(new int[]{}, 15).intern(), lasted);
                                }
                                long updatedInstallTime = getTimestamps().getFirstInstallTime(packageName);
                                // Overwrites the record's install-time field with the package's
                                // current first-install time.
                                oldEntry.put(decodeBlocks(new int[]{}, 3).intern(), updatedInstallTime);
                                results.put(packageName, oldEntry);
                            } catch (JSONException e) {
                                // A record that fails to parse is logged and left out of results,
                                // but it is still removed below.
                                LogUtils.LogError(decodeBlocks(new int[]{}, 24).intern(), decodeBlocks(new int[]{}, 49).intern() + e.getLocalizedMessage());
                            }

                            // Each installed package's record is removed once it has been read, so
                            // it is not kept for later loads.
                            store.removeAsync(prefixKey(packageName));
                        }

                        // Drop the stored entries whose expiry has passed.
                        for (String packageName : filterUnexpired(allUnexpired)) {
                            // These are full prefixed keys, as returned by filterUnexpired, so no
                            // prefixKey call is needed.
                            store.removeAsync(packageName);
                        }

                        // Results hold only installed packages whose record parsed.
                        callback.onLoaded(results);
                    }
                });
            }
        });
    }

    /**
     * Returns the keys of records whose expiry is earlier than now. A record without an expiry
     * field reads as 0 through optLong and so counts as passed, and unparseable records are logged
     * and skipped.
     */
    static List<String> filterUnexpired(Map<String, String> store) {
        List<String> expired = new ArrayList<String>();
        for (String key : store.keySet()) {
            try {
                JSONObject entry = new JSONObject(store.get(key));
                long expiry = entry.optLong(decode(59, 9, '\0').intern());
                if(System.currentTimeMillis() > expiry) {
                    expired.add(key);
                }
            } catch (JSONException e) {
                LogUtils.LogError(decode(75, 24, '\0').intern(), decode(138, 50, '\0').intern() + e.getLocalizedMessage());
            }
        }
        return expired;
    }

    public void updateExpiry(String packageName, final long expiry) {
        final String key = prefixKey(packageName);
        store.getAsync(key, new KeevaStore.StringCallback() {
            @Override
            public void onResult(String value) {
                // A null value means there is no record, and nothing is written.
                if(value != null) {
                    try {
                        JSONObject entry = new JSONObject(value);
                        // Sets the new expiry and drops one field, then writes the record back
                        // under the same key.
                        entry.put(decodeRotated(false, 121, 3, "", 3).intern(), expiry);

                        entry.remove(decodeRotated(false, 118, 4, "", 1).intern());
                        store.putAsync(key, entry.toString());
                    } catch (JSONException e) {
                        // Leave the stored entry unchanged.
                        return;
                    }
                }
            }
        });
    }

    public static interface LoadCallback {
        public void onLoaded(final Map<String, JSONObject> results);
    }

    public static String prefixKey(String packageName) {
        return decode(188, 19, '\u2f3f').intern() + packageName;
    }

    private static char[] encodedChars;
    private static long encodingKey;
    private static int[] blockKey = {};
    /**
     * Subtracted from every character after decodeRotated adds its shift, so the net shift per
     * character is shift minus 11.
     */
    private static int charShift = 11;

    static {
        initEncoding();
    }

    // Decodes an obfuscated string constant from encodedChars.
    static String decode(int offset, int length, char mask) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each character is XORed with index times encodingKey, truncated to 16 bits, and with
            // the mask. At index 0 only the mask applies.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * encodingKey ^ mask);
        }
        return new String(chars);
    }

    static void initEncoding() {
        encodedChars = new char[]{};
        // decode depends on these two values, so initEncoding must run before any decode call.
        encodingKey = -2661678221088755652L;
    }

    // Decodes an obfuscated string constant packed as pairs of chars per int.
    private static String decodeBlocks(int[] data, int length) {
        char[] block = new char[4];
        // Each int holds two characters, and the length argument trims the decoded output.
        char[] result = new char[data.length << 1];
        int[] key = blockKey.clone();
        for (int index = 0; index < data.length; index += 2) {
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            block[2] = (char) (data[index + 1] >> 16);
            block[3] = (char) data[index + 1];
            // Each four-character block goes through XteaCipher.cipherBlock with the copy of
            // blockKey made above, so the static array itself is never passed in.
            XteaCipher.cipherBlock(block, key, false);
            int position = index << 1;
            result[position] = block[0];
            result[position + 1] = block[1];
            result[position + 2] = block[2];
            result[position + 3] = block[3];
        }
        return new String(result, 0, length);
    }

    // Decodes an obfuscated string constant by shifting, rotating and optionally reversing its chars.
    private static String decodeRotated(boolean reverse, int shift, int length, String data, int rotation) {
        char[] source = data != null ? data.toCharArray() : null;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            // The source must hold at least length characters, or indexing fails.
            result[index] = (char) (source[index] + shift);
            result[index] -= charShift;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            // Moves the first rotation characters to the end. With "abcd" and rotation 1, split is
            // 3, giving "bcda".
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = result[length - index - 1];
            }
            result = reversed;
        }
        return new String(result);
    }
}
