/*
 * Wraps a fixed value of any type as an expression node; running it ignores the context and engine
 * and returns a new ActionResult holding that value.
 */
package com.dralatec.traceback.ads;

public class Literal<T> extends Result {
    private T value;

    public Literal(T value, ActionSource token) {
        super(token);
        this.value = value;
    }

    @Override
    public final ActionResult execute(ActionList trackedContext, AdConnector contextEngine) {
        return new ActionResult(this.value);
    }

    public String toString() {
        // Concatenation turns a null value into "null".
        return this.value + "";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality needs the exact same class, so a subclass instance never equals a plain Literal
        // holding the same value.
        if (o != null && getClass() == o.getClass()) {
            Literal<?> literal = (Literal) o;
            return this.value != null ? this.value.equals(literal.value) : literal.value == null;
        }
        return false;
    }

    public int hashCode() {
        if (this.value != null) {
            return this.value.hashCode();
        }
        return 0;
    }
}
