/*
 * Checks that each of the three Unity providers returns the bridge type that matches its API. Each
 * provider gets a proxy IAgent whose every method returns null. The test asserts only the runtime
 * class of the adapter that createAdapter returns, not how that adapter behaves.
 */
package com.dralatec.traceback.ads;

import static org.junit.Assert.assertTrue;

import com.dralatec.traceback.IAgent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The providers of Unity Ads: each creates the bridge of its API, no hidden strings.
@RunWith(RobolectricTestRunner.class)
public class SecondBridgesProvidersTest {

    /**
     * Builds an IAgent without a real agent. If createAdapter calls an IAgent method that returns
     * a primitive, the proxy's null return throws NullPointerException, so this test also shows
     * that no such call happens.
     */
    private static IAgent agent() {
        return (IAgent) Proxy.newProxyInstance(IAgent.class.getClassLoader(), new Class[]{IAgent.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                });
    }

    @Test
    public void eachUnityProviderCreatesTheBridgeOfItsApi() throws Exception {
        IAgent agent = agent();
        UnityProviders.UnityAdUnitProvider adUnit = new UnityProviders.UnityAdUnitProvider();
        UnityProviders.UnityServicesProvider services = new UnityProviders.UnityServicesProvider();
        UnityProviders.UnityAdsProvider ads = new UnityProviders.UnityAdsProvider();
        // The ad-unit provider gets the newer bridge, while the services provider below gets the
        // core one.
        assertTrue(adUnit.createAdapter(agent) instanceof UnityAdsBridge.ModernBridge);
        assertTrue(services.createAdapter(agent) instanceof UnityAdsBridge.CoreBridge);
        // The app holds the services API here, so UnityAds' provider takes its bridge.
        assertTrue(ads.createAdapter(agent) instanceof UnityAdsBridge.CoreBridge);
    }
}
