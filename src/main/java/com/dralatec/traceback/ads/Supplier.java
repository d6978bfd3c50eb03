package com.dralatec.traceback.ads;

/**
 * Supplies a value.
 */
public interface Supplier<T> {
    T getValue();
}
