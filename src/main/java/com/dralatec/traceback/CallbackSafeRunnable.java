package com.dralatec.traceback;

/**
 * A {@link SafeRunnable} that a connector hands back to run when an SDK callback arrives.
 */
public abstract class CallbackSafeRunnable extends SafeRunnable {
}
