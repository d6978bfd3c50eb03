package com.dralatec.traceback.ads;

import java.util.List;

/**
 * A call in a connector script. name(args) calls the connector's script function of that name, else
 * the native of that name; target.name(args) calls the method of that name of a MethodCaller target.
 */
public final class CallExpression extends Result {
    private final Result target;
    private final String name;
    private final ListValue args;

    public CallExpression(Result target, String name, List<Result> args, ActionSource source) {
        super(source);
        this.target = target;
        this.name = StringCodec.intern(name);
        this.args = new ListValue(args, source);
    }

    @Override
    public final ActionResult execute(ActionList scope, AdConnector connector) {
        Object targetValue = target != null ? target.run(scope, connector).getValue() : null;
        List<Object> values = (List<Object>) args.run(scope, connector).getValue();
        if (target != null) {
            if (!(targetValue instanceof MethodCaller)) {
                throw new IllegalArgumentException(name + " called on " + targetValue + describe());
            }
            return new ActionResult(((MethodCaller) targetValue).callMethod(name, values, connector, scope));
        }
        Callable function = connector.findAd(name);
        if (function != null) {
            return new ActionResult(function.execute(scope, connector, values).getValue());
        }
        return new ActionResult(connector.getFunctions().call(name, values, connector, scope));
    }
}
