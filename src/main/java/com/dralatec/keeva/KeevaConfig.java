package com.dralatec.keeva;

/**
 * Settings of the Keeva store.
 */
public class KeevaConfig {
    /** Logs each store operation when on. */
    public static boolean logDebug;
}
