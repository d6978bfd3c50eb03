package com.dralatec.traceback.ads;

/**
 * An expression of a connector script. An expression also serves as a statement.
 */
public abstract class Result extends Node {
    private final ActionSource source;

    public Result(ActionSource source) {
        this.source = source;
    }

    /** Evaluates this expression; parent nodes call this rather than execute. */
    public final ActionResult run(ActionList scope, AdConnector connector) {
        return execute(scope, connector);
    }

    /** Where the expression stands in its script; empty when no position is kept. */
    public String describe() {
        return source == null ? "" : " at " + source;
    }

    public static String joinArgs(Result[] args) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(args[i]);
        }
        return builder.toString();
    }
}
