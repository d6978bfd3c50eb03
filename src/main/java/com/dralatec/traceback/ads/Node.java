package com.dralatec.traceback.ads;

/**
 * A statement of a connector script, run in a scope for a connector. Control flow travels on the
 * flags of the ActionResult it returns.
 */
public abstract class Node {
    public abstract ActionResult execute(ActionList scope, AdConnector connector);
}
