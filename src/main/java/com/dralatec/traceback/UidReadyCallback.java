package com.dralatec.traceback;

/**
 * Receives the user id once the advertising id (or its fallback) is known.
 */
public interface UidReadyCallback {
    void onUidReady(String uid);
}
