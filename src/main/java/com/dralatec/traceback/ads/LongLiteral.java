package com.dralatec.traceback.ads;

public final class LongLiteral extends Literal<Long> {
    public LongLiteral(Boolean value, Token token) {
        super(value, token);
    }

    public LongLiteral(Double value, Token token) {
        super(value, token);
    }

    public LongLiteral(Integer value, Token token) {
        super(value, token);
    }

    public LongLiteral(Long value, Token token) {
        super(value, token);
    }
}
