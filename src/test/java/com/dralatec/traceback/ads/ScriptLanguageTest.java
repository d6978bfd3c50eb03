package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class ScriptLanguageTest {
    // Tokens as ActionParser gives them, written "w:" word, "n:" number, "s:" string, "o:" operator, else a symbol.
    private static List<ActionStep> tokens(String script) {
        List<ActionStep> steps = new ArrayList<>();
        for (String text : script.trim().split(" +")) {
            ActionStep.TokenType type = ActionStep.TokenType.SYMBOL;
            if (text.startsWith("w:")) {
                type = ActionStep.TokenType.WORD;
            } else if (text.startsWith("n:")) {
                type = ActionStep.TokenType.NUMBER;
            } else if (text.startsWith("s:")) {
                type = ActionStep.TokenType.STRING;
            } else if (text.startsWith("o:")) {
                type = ActionStep.TokenType.OPERATOR;
            }
            steps.add(new ActionStep(type, type == ActionStep.TokenType.SYMBOL ? text : text.substring(2), 0));
        }
        return steps;
    }

    private static Result expr(String script) {
        return new ActionBuilder("test", script).parseEquality(tokens(script));
    }

    private static Node block(String script) {
        return new ActionBuilder("test", script).parseBlock(tokens(script));
    }

    private static ActionList scope(String name, Object value) {
        ActionList scope = new ActionList(ActionList.getInstance());
        scope.declare(name, value);
        return scope;
    }

    // A connector with the given name whose scripts hold the given function and call the given natives.
    private static AdConnector connector(final String name, final Callable function,
            final ScriptFunctionDispatcher functions) {
        return (AdConnector) Proxy.newProxyInstance(AdConnector.class.getClassLoader(),
                new Class[]{AdConnector.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("findAd")) {
                            return function != null && function.getName().equals(args[0]) ? function : null;
                        }
                        return method.getName().equals("getFunctions") ? functions : name;
                    }
                });
    }

    @Test
    public void parsesAndRunsAScript() throws Exception {
        JSONObject data = new JSONObject();
        Node script = block("w:data [ s:sum ] = ( n:1 + n:2 ) % n:2 == n:1 ;"
                + " w:data [ s:either ] = n:7 / n:2 != n:3 || w:data [ s:sum ] ;"
                + " [ w:data [ s:sum ] , { w:half : n:9 / n:2.0 , w:text : s:a + n:1 } ,"
                + " n:1 + n:7 % n:4 + n:6 / n:2 , n:1 < n:2 == o:true , n:2 <= n:1 , n:3 >= n:3 , n:2.5 > n:2 ]");

        List<?> result = (List<?>) script.execute(scope("data", data), null).getValue();

        assertEquals(Boolean.TRUE, data.get("sum"));
        assertEquals(Boolean.TRUE, data.get("either"));
        assertEquals(Boolean.TRUE, result.get(0));
        JSONObject map = (JSONObject) result.get(1);
        assertEquals(4.5, map.getDouble("half"), 0);
        assertEquals("a1", map.getString("text"));
        assertEquals(Arrays.<Object>asList(7, true, false, true, true), result.subList(2, 7));
    }

    @Test
    public void runsStatementNodes() {
        // while (1) { c[0] = c[0] + 1; if (c[0] == 2) continue; if (c[0] == 4) break; else s[0] = s[0] + c[0]; }
        List<Object> count = new ArrayList<Object>(Arrays.asList(0));
        List<Object> sum = new ArrayList<Object>(Arrays.asList(0));
        ActionList scope = scope("c", count);
        scope.declare("s", sum);
        Node loop = new FallbackChain(expr("n:1"), new ExpressionList(Arrays.asList(
                block("w:c [ n:0 ] = w:c [ n:0 ] + n:1"),
                new ConditionalExpression(expr("w:c [ n:0 ] == n:2"), new EmptyMatch(), null),
                new ConditionalExpression(expr("w:c [ n:0 ] == n:4"), new ConstantMatch(),
                        block("w:s [ n:0 ] = w:s [ n:0 ] + w:c [ n:0 ]")))));

        assertNull(loop.execute(scope, null).getValue());
        assertEquals(4, count.get(0));
        assertEquals(4, sum.get(0));
        assertEquals(Boolean.FALSE, new ConditionalExpression(expr("n:0"), block("n:1"), null).execute(scope, null).getValue());
        assertEquals(2, new ConditionalExpression(expr("n:0"), block("n:1"), block("n:2")).execute(scope, null).getValue());
        // && is only made through ActionParser's hidden patterns; its node runs here, short-circuiting
        assertEquals(Boolean.FALSE, new LogicalAndNode(expr("n:0"), expr("n:1 / n:0"), null).run(scope, null).getValue());
        assertEquals(Boolean.TRUE, new LogicalAndNode(expr("n:1"), expr("n:2"), null).run(scope, null).getValue());
    }

    @Test
    public void callsNativesMethodsBridgeHandlersAndScriptFunctions() throws Exception {
        // add(a, b) { return a + b; 0 }: ActionParser, which would split its code, cannot load, so the
        // function gets the body that ActionBuilder makes of the tokens
        Callable add = new Callable("test", "add", new JSONObject("{\"params\": [\"a\", \"b\"]}"));
        Field body = Callable.class.getDeclaredField("body");
        body.setAccessible(true);
        body.set(add, new ExpressionList(Arrays.asList(new ReturnNode(expr("w:a + w:b")), block("n:0"))));
        ScriptFunctionDispatcher functions = new ScriptFunctionDispatcher();
        AdConnector connector = connector("test", add, functions);
        functions.addHandlers(connector, Collections.<String, AdapterBase.MethodHandler>singletonMap("twice",
                new AdapterBase.MethodHandler() {
                    @Override
                    public Object invoke(List<Object> args, AdConnector context) {
                        return 2 * (Integer) args.get(0);
                    }
                }));
        MethodCaller caller = new MethodCaller() {
            @Override
            public Object callMethod(String method, List<Object> args, AdConnector context, ActionList scope) {
                return args.isEmpty() ? this : method + args;
            }
        };

        Object result = expr("[ w:add ( n:1 , n:2 ) , w:invoke ( w:bindCall ( s:add ) , [ n:3 , n:4 ] ) ,"
                + " w:m . w:self ( ) . w:join ( n:5 , s:x ) , w:twice ( n:6 ) ]").run(scope("m", caller), connector).getValue();

        assertEquals(Arrays.<Object>asList(3, 7, "join[5, x]", 12), result);
    }

    @Test
    public void reportsErrors() throws Exception {
        try {
            block("( n:1 + n:2");
            fail();
        } catch (IllegalArgumentException expected) {
            // a parse error of the builder's own
        }
        try {
            expr("n:1 / n:0").run(scope("a", 1), null);
            fail();
        } catch (ArithmeticException expected) {
            // integer division by zero
        }
        assertNull(expr("w:a [ s:missing ]").run(scope("a", new JSONObject()), null).getValue());
        for (String script : new String[] {"w:nowhere ( )", "w:a . w:length ( )"}) {
            try {
                expr(script).run(scope("a", "text"), connector("test", null, new ScriptFunctionDispatcher()));
                fail(script);
            } catch (IllegalArgumentException expected) {
                // no function of that name; a method called on what is not a MethodCaller
            }
        }
    }
}
