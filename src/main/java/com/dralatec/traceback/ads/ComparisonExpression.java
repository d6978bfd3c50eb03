/*
 * Evaluates both operands, then compares them as decimals parsed from their string forms;
 * subclasses map the compareTo sign to a boolean, and matchValues decides when either value fails
 * to parse.
 */
package com.dralatec.traceback.ads;

import java.math.BigDecimal;

public abstract class ComparisonExpression extends BinaryExpr {


    public ComparisonExpression(Result left, Result right, ActionSource source) {
        super(left, right, source);
    }

    abstract boolean matchResult(int comparison);

    abstract boolean matchValues(Object left, Object right);

    @Override
    public final ActionResult execute(ActionList actionList, AdConnector adConnector) {
        Object leftValue = this.getLeft().run(actionList, adConnector).getValue();
        Object rightValue = this.getRight().run(actionList, adConnector).getValue();

        try {
            // A null operand or text such as "abc" throws here and falls through to matchValues.
            int comparison = (new BigDecimal(leftValue.toString())).compareTo(new BigDecimal(rightValue.toString()));
            return new ActionResult(this.matchResult(comparison));
        } catch (Exception e) {
            return new ActionResult(this.matchValues(leftValue, rightValue));
        }
    }
}
