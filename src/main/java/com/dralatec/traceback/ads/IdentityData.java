package com.dralatec.traceback.ads;

import java.util.UUID;

/**
 * Holds identity settings from the JSON configuration.
 * Falls back to a generated identifier when the configuration has none.
 */
public final class IdentityData extends JsonModel {

    /**
     * decodeChars reads indexes 0 to 4, so this array must keep at least five chars.
     */
    private static char[] encodedData = {'s', '\u5313', '\u847c', '\u40f9', '\u0d74'};
    private static long decodeSalt = -5497633262620982138L;

    // Generated once so it remains stable for this instance's lifetime
    private final String fallbackId = decodeChars(0, 1, '\0').intern()
            + UUID.randomUUID().toString().replace(decodeChars(1, 1, '\u533e').intern(), "");

    public IdentityData(ConfigStore config) {
        setConfig(config);
    }

    /**
     * Returns the configured identifier, or the generated fallback.
     */
    public final String getSessionId() {
        String idKey = decodeChars(2, 3, '\u8416').intern();

        // getJson() is null until setJson is called, so that call must come first. A missing key
        // yields fallbackId.
        return getJson().optString(idKey, fallbackId);
    }

    // XOR-masks a slice of encodedData with the position-scaled salt and the given seed
    private static String decodeChars(int offset, int length, char seed) {

        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            // At i = 0 the salt term is zero. The cast keeps only the low 16 bits of the long.
            out[i] = (char) (encodedData[offset + i] ^ i * decodeSalt ^ seed);
        }
        return new String(out);
    }
}
