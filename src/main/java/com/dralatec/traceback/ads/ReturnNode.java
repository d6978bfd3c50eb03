package com.dralatec.traceback.ads;

/**
 * A return statement: its value, flagged so that the blocks and loops around it stop and pass it up.
 */
public final class ReturnNode extends Node {
    private final Result value;

    public ReturnNode(Result value) {
        this.value = value;
    }

    @Override
    public final ActionResult execute(ActionList scope, AdConnector connector) {
        return new ActionResult(value != null ? value.run(scope, connector).getValue() : null).setFlag(true);
    }
}
