/*
 * Serves traceback settings from two sources: the list and number getters read the assigned
 * ConfigStore directly, while the two boolean switches are read from the JSON object held by
 * JsonModel. The constructor sets the store, but setJson must run before either switch is queried.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public final class TracebackConfig extends JsonModel {

    private static long guard = 6461188981436011744L;
    private final boolean tracingOn;
    private final boolean uploadOn;

    public TracebackConfig(ConfigStore config) {
        tracingOn = true;
        uploadOn = true;
        setConfig(config);
    }

    public final List<String> getWhitelist() {
        return getConfig().getOptionList();
    }

    public final int getTimeoutSeconds() {
        return getConfig().getCount();
    }

    public final List<String> getBlacklist() {
        return getConfig().getValueList();
    }

    public final int getMaxRetries() {
        return getConfig().getLimit();
    }

    public final boolean isTracingEnabled() {
        String key = decrypt("\ub8eb\uec6c\u2541\u7e57\ub72f").intern();
        // A missing key, or a value that isn't boolean, yields true, so tracing defaults to on.
        return getJson().optBoolean(key, true);
    }

    public final boolean isUploadAllowed() {
        String key = decrypt("\uc455\u90d2\udc3d\u187c\u45d7").intern();
        return getJson().optBoolean(key, true);
    }

    // The first char is the key; each following char is XOR-masked with its index times the key and the guard
    private static String decrypt(String encoded) {
        char[] chars = encoded.toCharArray();
        char seed = chars[0];
        char[] out = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            // The index times seed is an int, but XOR with the long guard widens it to long; the
            // cast keeps only the low 16 bits.
            out[i - 1] = (char) (chars[i] ^ i * seed ^ guard);
        }
        return new String(out);
    }
}
