package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper for string interning with storage.
 */
public final class StringCodec {
    private static Map<String, String> cache = new HashMap<>();

    /** Get or create interned string */
    public static String intern(String input) {
        String existing = cache.get(input);
        String result;
        if (existing == null) {
            cache.put(input, input);
            result = input;
        } else {
            result = existing;
        }
        return result;
    }
}
