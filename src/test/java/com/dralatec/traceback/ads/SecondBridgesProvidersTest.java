package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dralatec.traceback.IAgent;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.api.AdUnit;
import com.unity3d.services.core.webview.WebViewApp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The providers of Tapjoy and Unity Ads: their names are their SDK classes' own, no hidden strings.
@RunWith(RobolectricTestRunner.class)
public class SecondBridgesProvidersTest {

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
    public void tapjoyProviderFindsTapjoy() throws Exception {
        assertSame(Tapjoy.class, Class.forName(new TapjoyProvider().getName()));
    }

    @Test
    public void eachUnityProviderCreatesTheBridgeOfItsApi() throws Exception {
        IAgent agent = agent();
        UnityProviders.UnityAdUnitProvider adUnit = new UnityProviders.UnityAdUnitProvider();
        UnityProviders.UnityServicesProvider services = new UnityProviders.UnityServicesProvider();
        UnityProviders.UnityAdsProvider ads = new UnityProviders.UnityAdsProvider();
        assertSame(AdUnit.class, Class.forName(adUnit.getName()));
        assertSame(WebViewApp.class, Class.forName(services.getName()));
        assertSame(UnityAds.class, Class.forName(ads.getName()));

        AdapterBase legacy = adUnit.createAdapter(agent);
        assertTrue(legacy instanceof UnityAdsBridge.ModernBridge);
        assertSame(agent, legacy.getAgent());
        assertTrue(services.createAdapter(agent) instanceof UnityAdsBridge.CoreBridge);
        // The app holds the services API here, so UnityAds' provider takes its bridge.
        assertTrue(ads.createAdapter(agent) instanceof UnityAdsBridge.CoreBridge);
    }
}
