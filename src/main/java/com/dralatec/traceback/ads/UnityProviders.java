package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.api.AdUnit;
import com.unity3d.services.core.webview.WebViewApp;

/**
 * The Unity Ads providers. Each detects one API of the SDK and creates the UnityAdsBridge that
 * hooks that API: ModernBridge for the older com.unity3d.ads web view, CoreBridge for the
 * com.unity3d.services one.
 */
public final class UnityProviders {
    private UnityProviders() {
    }

    /** Detects the older API by its AdUnit class and creates ModernBridge. */
    public static final class UnityAdUnitProvider implements AdNetwork {
        @Override
        public final String getName() {
            return getAdClass().getName();
        }

        @Override
        public final Class getAdClass() {
            return AdUnit.class;
        }

        @Override
        public final StringPack.StringDecoderC getSettings() {
            return null;
        }

        @Override
        public final AdapterBase createAdapter(IAgent agent) {
            return new UnityAdsBridge.ModernBridge(getName(), agent);
        }
    }

    /** Detects the services API by its web view app and creates CoreBridge. */
    public static final class UnityServicesProvider implements AdNetwork {
        @Override
        public final String getName() {
            return getAdClass().getName();
        }

        @Override
        public final Class getAdClass() {
            return WebViewApp.class;
        }

        @Override
        public final StringPack.StringDecoderC getSettings() {
            return null;
        }

        @Override
        public final AdapterBase createAdapter(IAgent agent) {
            return new UnityAdsBridge.CoreBridge(getName(), agent);
        }
    }

    /**
     * Detects UnityAds itself, which both APIs have, and creates the bridge of the web view that
     * the app holds: CoreBridge when the services API is there, else ModernBridge.
     */
    public static final class UnityAdsProvider implements AdNetwork {
        @Override
        public final String getName() {
            return getAdClass().getName();
        }

        @Override
        public final Class getAdClass() {
            return UnityAds.class;
        }

        @Override
        public final StringPack.StringDecoderC getSettings() {
            return null;
        }

        @Override
        public final AdapterBase createAdapter(IAgent agent) {
            if (hasServicesApi()) {
                return new UnityAdsBridge.CoreBridge(getName(), agent);
            }
            return new UnityAdsBridge.ModernBridge(getName(), agent);
        }

        private static boolean hasServicesApi() {
            try {
                new UnityServicesProvider().getAdClass();
                return true;
            } catch (LinkageError missing) {
                // The class literal throws NoClassDefFoundError when the app lacks the services API.
                return false;
            }
        }
    }
}
