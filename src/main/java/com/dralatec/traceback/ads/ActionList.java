package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A scope of a connector script: named values, and the scope around it where a name is looked up next.
 */
public final class ActionList {
    private static final ActionList instance = new ActionList(null);

    private final ActionList parent;
    private final Map<String, Object> values = new HashMap<>();
    private final boolean evaluate;

    public ActionList(ActionList parent) {
        this.parent = parent;
        this.evaluate = false;
    }

    /**
     * A scope holding the given values. With evaluate set, a value that is an expression stands for
     * its result: it is run in this scope when it is first looked up.
     */
    public ActionList(Map<String, Object> values, ActionList parent, boolean evaluate) {
        this.parent = parent;
        this.evaluate = evaluate;
        if (values != null) {
            this.values.putAll(values);
        }
    }

    /** The global scope that every connector's scope descends from. */
    public static ActionList getInstance() {
        return instance;
    }

    /** Declares each name in this scope, with a null value unless it already holds one. */
    public synchronized void declareAll(List<String> names) {
        if (names == null) {
            return;
        }
        for (String name : names) {
            if (!values.containsKey(name)) {
                values.put(name, null);
            }
        }
    }

    public synchronized void declare(String name, Object value) {
        values.put(name, value);
    }

    /** The value of a name in this scope or the nearest scope around it that declares it. */
    public Object lookup(String name) {
        for (ActionList scope = this; scope != null; scope = scope.parent) {
            synchronized (scope) {
                if (scope.values.containsKey(name)) {
                    return scope.valueOf(name);
                }
            }
        }
        throw new IllegalArgumentException("Undefined name: " + name);
    }

    private Object valueOf(String name) {
        Object value = values.get(name);
        if (evaluate && value instanceof Result) {
            // A connector's constants are plain expressions: they need no connector to run.
            value = ((Result) value).run(this, null).getValue();
            values.put(name, value);
        }
        return value;
    }
}
