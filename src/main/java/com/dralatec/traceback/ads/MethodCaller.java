package com.dralatec.traceback.ads;

import java.util.List;

/**
 * An object whose methods a connector script calls by name.
 */
public interface MethodCaller {
    Object callMethod(String method, List<Object> args, AdConnector connector, ActionList scope);
}
