package com.dralatec.traceback.ads;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The connector manager's store of natives that connector scripts call by name: the public methods of
 * the helper classes that take the connector, the argument list and the scope (in any of these forms),
 * under their Java names, and each connector's bridge handlers under the bridge's names.
 */
public final class ScriptFunctionDispatcher {
    // A name that two helpers share is held by the first of them.
    private static final Class<?>[] HELPERS = {ConnectorAccess.class, EventBinder.class, DelayedTaskBridge.class,
            ErrorReporter.class, FieldBuilderAccess.class, ObjectFieldAccess.class, ReflectInvoker.class,
            JsonAccess.class, DefaultHandler.class, ReservedHelper.class, SpareHelper.class};

    private final Map<String, Method> natives = new HashMap<>();
    private final Map<Class<?>, Object> helpers = new HashMap<>();
    private final Map<String, Map<String, AdapterBase.MethodHandler>> handlers = new ConcurrentHashMap<>();

    public ScriptFunctionDispatcher() {
        try {
            for (Class<?> type : HELPERS) {
                helpers.put(type, type.getDeclaredConstructor().newInstance());
                for (Method method : type.getDeclaredMethods()) {
                    if (Modifier.isPublic(method.getModifiers()) && takesScriptArguments(method)
                            && !natives.containsKey(method.getName())) {
                        natives.put(method.getName(), method);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the handlers of a connector's bridge; they serve that connector's scripts only. */
    void addHandlers(AdConnector connector, Map<String, AdapterBase.MethodHandler> bridgeHandlers) {
        handlers.put(connector.getListenerName(), bridgeHandlers);
    }

    /** Calls the connector's bridge handler of that name, else the native of that name. */
    Object call(String name, List<Object> args, AdConnector connector, ActionList scope) {
        Map<String, AdapterBase.MethodHandler> bridgeHandlers = handlers.get(connector.getListenerName());
        if (bridgeHandlers != null && bridgeHandlers.containsKey(name)) {
            return bridgeHandlers.get(name).invoke(args, connector);
        }
        Method method = natives.get(name);
        if (method == null) {
            throw new IllegalArgumentException("Undefined function: " + name);
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = types[i] == AdConnector.class ? connector : types[i] == List.class ? args : scope;
        }
        try {
            return method.invoke(helpers.get(method.getDeclaringClass()), values);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(name, cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean takesScriptArguments(Method method) {
        for (Class<?> type : method.getParameterTypes()) {
            if (type != AdConnector.class && type != List.class && type != ActionList.class) {
                return false;
            }
        }
        return true;
    }
}
