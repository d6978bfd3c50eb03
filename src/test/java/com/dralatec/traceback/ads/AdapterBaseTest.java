package com.dralatec.traceback.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdapterBaseTest {

    @Test
    public void dispatchEventHandsTheEventToTheContext() {
        final List<Object[]> calls = new ArrayList<>();
        AdConnector context = (AdConnector) Proxy.newProxyInstance(AdConnector.class.getClassLoader(),
                new Class[]{AdConnector.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("onBridgeEvent")) {
                            calls.add(args);
                        }
                        return null;
                    }
                });
        Object source = new Object();

        new AgentRelay("applovin", null).dispatchEvent(source, context, "onAdLoaded", 1, "two");

        assertEquals(1, calls.size());
        assertSame(source, calls.get(0)[0]);
        assertEquals("onAdLoaded", calls.get(0)[1]);
        assertArrayEquals(new Object[]{1, "two"}, (Object[]) calls.get(0)[2]);
    }
}
