/*
 * Persists trace payloads as JSON strings in a key-value store, each under the shared prefix plus
 * the record id. Store work runs on the store's handler, and callers hear back on the main thread.
 * storeThen writes only while the count of entries under the prefix and a decoded suffix is at
 * most the limit, remove deletes by the same key, fetchRecords rebuilds payloads from up to a
 * given number of stored entries, and fetchCount reports that count. Private static helpers turn
 * packed ints, chars or bytes into key suffixes and log text.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordStore {
    /**
     * Shared settings read by decode: the offset subtracted from each table entry, the lookup
     * table, and the flags that pick its input branch.
     */
    private static int decodeOffset = 79;
    private static char[] decodeTable = {};
    private static boolean useChars = true;
    private static boolean useBytes = true;

    // Key table for the strings decoded inside storeThen.
    private static int[] storeKeyTable = {};
    // Key table for the strings decoded inside fetchCount.
    private static int[] countKeyTable = {};

    /**
     * The four chars passed as the key to CharCipher.decrypt for every pair decodeText handles.
     */
    private static char textKey0 = '\ua59c';
    private static char textKey1 = '\u7c7f';
    private static char textKey2 = '\ua4d7';
    private static char textKey3 = '\u6288';

    KeevaStore store;
    /**
     * Set to 10000 by the constructor and compared with <=, so a write still goes ahead when
     * exactly 10000 entries exist.
     */
    private int countLimit = 0;
    String prefix = "";
    String name = "";
    private boolean disabled = false;

    public RecordStore(String name, String prefix, KeevaStore store) {
        this.prefix = prefix;
        countLimit = 10000;
        this.name = name;
        this.store = store;
    }

    /**
     * Builds a payload through the single-argument constructor, unlike fetchRecords, which uses
     * the three-argument form.
     */
    public static TracePayload toRecord(JSONObject json) {
        return new TracePayload(json);
    }

    /**
     * The limit is passed straight to getAllLimited, and the list keeps the map's value order.
     */
    public void fetchRecords(final int limit, final RecordsCallback callback) {
        KeevaStore.getHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                final List<TracePayload> list = new ArrayList<TracePayload>();

                Map<String, String> pairsMap = store.getAllLimited(prefix + decodeText(""), limit);


                // A value that fails to parse is logged with its raw text and skipped, so one bad
                // entry does not drop the others.
                for (String jsonStr : pairsMap.values()) {
                    try {
                        JSONObject wdJson = new JSONObject(jsonStr);
                        // Each stored value is an outer JSON object holding a nested object and a
                        // string, and both are rebuilt into a payload flagged true.
                        TracePayload record = new TracePayload(wdJson.getJSONObject(decodeText("")), true,
                                wdJson.getString(decodeText("")));
                        list.add(record);
                    } catch (Exception ex) {
                        LogUtils.LogError(decode(null, 127, null, "") + name + decode(null, 127, null, ""),
                                decodeText("") + jsonStr);
                    }
                }
                // The list is filled completely on the handler thread before it is handed to the
                // callback on the main thread.
                MainThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        callback.onRecords(list);
                    }
                });
            }

            // If an error escapes safeRun, the callback still gets an answer: an empty list
            // instead of the records.
            @Override
            public void onThrowableCaught(Throwable e) {
                super.onThrowableCaught(e);
                MainThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        callback.onRecords(new ArrayList<TracePayload>());
                    }
                });
            }
        });
    }

    public void fetchCount(final CountCallback callback) {
        KeevaStore.getHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                // Only the first decoded char is kept as the suffix, because the length is 1.
                final int count = store.count(prefix + decodeCountKey(new int[]{-303507456, -231025021}, 1));
                MainThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        callback.onCount(count);
                    }
                });
            }
        });
    }

    public void storeThen(final TracePayload record, final Runnable callback) {
        KeevaStore.getHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                int currentCount = store.count(prefix + decodeKey(new int[]{}, 1));
                // When the store is over the limit, nothing is written, but the callback below is
                // still posted.
                if (currentCount <= countLimit) {
                    final String key = prefix + record.getId();
                    // Concatenation never gives null, so the key is empty only when both the
                    // prefix and the id are empty.
                    if (TextUtils.isEmpty(key)) {
                        LogUtils.LogError(decode(null, 127, null, "") + name + decode(null, 127, null, ""),
                                decodeKey(new int[]{}, 45));
                        return;
                    }
                    String recordJson;
                    try {
                        recordJson = record.toJson().toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    LogUtils.LogDebug(decode(null, 127, null, "") + name + decode(null, 127, null, ""),
                            decodeKey(new int[]{}, 15), recordJson);
                    store.put(key, recordJson);
                }

                // The callback is optional and runs on the main thread, whether or not the record
                // was written.
                if (callback != null) {
                    MainThreadHelper.runOnMainThread(callback);
                }
            }

        });
    }

    /**
     * Uses the same prefix-plus-id key as storeThen, and gives no callback when it is done.
     */
    public void remove(final TracePayload record) {
        KeevaStore.getHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                String key = prefix + record.getId();
                store.remove(key);
            }
        });
    }

    public static interface RecordsCallback {
        void onRecords(List<TracePayload> records);
    }

    public static interface CountCallback {
        void onCount(int count);
    }

    /**
     * Decodes an obfuscated string from packed int data using the store key table.
     */
    private static String decodeKey(int[] data, int length) {
        // Reads the ints two at a time and splits each into its high and low 16 bits, giving four
        // chars per block for XteaCipher.cipherBlock. A cloned key is used so that any change the
        // cipher makes leaves the shared table alone. The data must have an even length; for
        // example, two ints give four chars, and length 1 keeps only the first.
        char[] block = new char[4];
        char[] decoded = new char[data.length << 1];
        int[] key = storeKeyTable.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            XteaCipher.cipherBlock(block, key, false);
            int pos = i << 1;
            decoded[pos] = block[0];
            decoded[pos + 1] = block[1];
            decoded[pos + 2] = block[2];
            decoded[pos + 3] = block[3];
        }
        return new String(decoded, 0, length);
    }

    /**
     * Decodes an obfuscated string from packed int data using the count key table.
     */
    private static String decodeCountKey(int[] data, int length) {
        // Works like decodeKey step for step, but takes its key from countKeyTable.
        char[] block = new char[4];
        char[] decoded = new char[data.length << 1];
        int[] key = countKeyTable.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            XteaCipher.cipherBlock(block, key, false);
            int pos = i << 1;
            decoded[pos] = block[0];
            decoded[pos + 1] = block[1];
            decoded[pos + 2] = block[2];
            decoded[pos + 3] = block[3];
        }
        return new String(decoded, 0, length);
    }

    /**
     * Decodes an obfuscated string pair by pair; the first decoded char holds the length.
     */
    private static String decodeText(String text) {
        // The text must have an even length because chars are read in pairs, and the first decoded
        // char must be smaller than the array length.
        char[] chars = text != null ? text.toCharArray() : null;
        char[] decoded = new char[chars.length];
        char[] pair = new char[2];
        for (int i = 0; i < chars.length; i += 2) {
            pair[0] = chars[i];
            pair[1] = chars[i + 1];
            CharCipher.decrypt(pair, textKey0, textKey1, textKey2, textKey3);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        return new String(decoded, 1, decoded[0]);
    }

    /**
     * Decodes an obfuscated string from bytes, chars or ints, read in reverse order.
     */
    static String decode(String text, int shift, final int[] intKey, String strKey) {
        // The byte branch is tried first, then the char branch, then the int array. Each branch
        // reads its input from the end, so the output comes out reversed. With shift 127 and
        // offset 79, the last byte b becomes the first output char, table[b + 127] - 79.
        byte[] keysBytes = strKey != null ? strKey.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] textChars = text != null ? text.toCharArray() : null;
        char[] table = decodeTable;
        int offset = decodeOffset;
        if (useBytes) {
            int length = keysBytes.length;
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                decoded[i] = (char) (table[keysBytes[length - 1 - i] + shift] - offset);
            }
            return new String(decoded);
        }

        if (useChars) {
            int length = textChars.length;
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                decoded[i] = (char) (table[textChars[length - 1 - i] - shift] - offset);
            }
            return new String(decoded);
        }

        int length = intKey.length;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (table[intKey[length - 1 - i] - shift] - offset);
        }
        return new String(decoded);
    }
}
