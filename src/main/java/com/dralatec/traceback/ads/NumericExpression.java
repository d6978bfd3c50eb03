/*
 * Evaluates the left operand and then the right, converts each result with asNumber, and wraps
 * what the subclass's apply returns in a new ActionResult.
 */
package com.dralatec.traceback.ads;

public abstract class NumericExpression extends BinaryExpr {
    public NumericExpression(Result left, Result right, ActionSource source) {
        super(left, right, source);
    }

    public abstract Number apply(Number left, Number right);

    @Override
    public final ActionResult execute(ActionList actionList, AdConnector adConnector) {
        Number leftValue = this.getLeft().run(actionList, adConnector).asNumber();
        Number rightValue = this.getRight().run(actionList, adConnector).asNumber();
        return new ActionResult(this.apply(leftValue, rightValue));
    }
}
