/*
 * Literal whose constructors take a Boolean, Double, Integer or Long and store it unchanged, so
 * new LongLiteral(3, token) holds Integer 3.
 */
package com.dralatec.traceback.ads;

public final class LongLiteral extends Literal<Object> {
    public LongLiteral(Boolean value, ActionSource token) {
        super(value, token);
    }

    public LongLiteral(Double value, ActionSource token) {
        super(value, token);
    }

    public LongLiteral(Integer value, ActionSource token) {
        super(value, token);
    }

    public LongLiteral(Long value, ActionSource token) {
        super(value, token);
    }
}
