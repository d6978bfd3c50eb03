package com.dralatec.traceback.ads;

/**
 * An implementation of Supplier that simply stores a value.
 * 
 * @param <T> The value type.
 */
public class ValueHolder<T> implements Supplier<T> {
    private T value;

    /**
     * ValueHolder constructor.
     * 
     * @param value The holder value.
     */
    public ValueHolder(T value) {
        this.value = value;
    }

    @Override
    public final T getValue() {
        return value;
    }
}
