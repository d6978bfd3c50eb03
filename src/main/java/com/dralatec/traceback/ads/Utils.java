package com.dralatec.traceback.ads;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The clock and the body signature of the SDK's HTTP requests.
 */
final class Utils {
    private Utils() {
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** The hex SHA-256 digest of a request body. */
    static String sign(String body) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(body.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
