/*
 * Defines a single no-argument completion hook for implementers to supply.
 */
package com.dralatec.traceback.ads;

public interface Callback {
    void onComplete();
}
