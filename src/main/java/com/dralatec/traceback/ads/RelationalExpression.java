/*
 * Turns the sign of the comparison result that the superclass passes to matchResult into true or
 * false, according to the operator. getTag hands back the operator text.
 */
package com.dralatec.traceback.ads;

/**
 * An ordered comparison: <, <=, > or >=.
 */
public final class RelationalExpression extends UnorderedComparison {
    private final String operator;

    public RelationalExpression(Result left, Result right, String operator, ActionSource source) {
        super(left, right, source);
        this.operator = operator;
    }

    @Override
    final boolean matchResult(int comparison) {
        switch (operator) {
            case "<":
                return comparison < 0;
            case "<=":
                return comparison <= 0;
            case ">":
                return comparison > 0;
            // Any operator string other than the three above falls here and acts as ">=", so a
            // comparison of 0 matches.
            default:
                return comparison >= 0;
        }
    }

    @Override
    public final String getTag() {
        return operator;
    }
}
