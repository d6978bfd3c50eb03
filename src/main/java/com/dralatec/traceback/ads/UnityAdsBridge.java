/*
 * Connects the program's agent to the Unity Ads SDK. loadClass maps decoded class names to SDK
 * classes and to this file's wrapper classes. createHandlers registers named MethodHandlers that
 * read, wrap and replace the SDK's current web-view app and its ads listener. CoreBridge and
 * ModernBridge supply the parts that differ between the com.unity3d.services.core and
 * com.unity3d.ads packages, and each has its own web-view app wrapper. Every wrapper, including
 * ListenerBridge and ExtendedListenerBridge, first reports each call to its owning bridge through
 * dispatchEvent with the AdConnector it was built with, then forwards the call to the wrapped
 * object when one is present.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.api.AdUnit;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.placement.Placement;
import com.unity3d.ads.video.VideoPlayerView;
import com.unity3d.services.core.configuration.Configuration;
import com.unity3d.services.core.properties.ClientProperties;
import com.unity3d.services.core.request.WebRequest;
import com.unity3d.services.core.request.WebRequestEvent;
import com.unity3d.services.core.webview.WebView;
import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.WebViewEventCategory;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.NativeCallback;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdListenerAdapter;
import com.unity3d.services.monetization.placementcontent.core.CustomEvent;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses fill in five abstract hooks for one SDK package. This class owns the shared
 * class-name lookup, the version parsing and the handler map. The two listener wrappers are inner
 * classes, so every wrapper is bound to the bridge instance that created it and reports to that
 * bridge.
 */
public abstract class UnityAdsBridge extends AdapterBase {
    /**
     * Paired static counters shared by all instances and by the static decoder. Each update adds a
     * fixed step to one counter and stores the result modulo 128 in the other, so both stay in
     * 0..127. The parity of the step picks between branches in several methods.
     */
    private static int rotation;
    private static int rotationStep = 1;
    /**
     * Multiplier used by decodeString2. The product index*keyMultiplier is a long, and only its
     * low 16 bits survive the final char cast.
     */
    private static long keyMultiplier = 8198393602075742698L;
    /**
     * Key table read by decodeString2 at position offset+index. For every call, offset plus count
     * must stay within the table's length.
     */
    private static char[] keyChars2 = {};

    public UnityAdsBridge(String name, IAgent agent) {
        super(name, agent);
    }

    /**
     * Resolves a class name in two steps. The hash switch narrows the name to one candidate, then
     * equals against the decoded name confirms it, so a different string that happens to share the
     * hashCode finds no match. The resulting index then picks the class. For example, a name with
     * hash 1363421533 that equals its decoded counterpart sets index 3 and returns
     * ListenerBridge.class.
     */
    @Override
    public Class loadClass(String className) {
        // Stays -1 when nothing matches, which sends control to the default branch of the second
        // switch.
        int index = -1;
        int hashCode = className.hashCode();
        int one = 1;
        switch (hashCode) {
            case -1543737546:
                // The conditional turns the equals result into 98 or 17. Only a true match gives a
                // value other than 17, so only a match sets index 0.
                if ((className.equals(decodeString2(16, '\u42df', 0).intern()) ? 98 : 17) != 17) {
                    int step = rotation + 45;
                    rotationStep = step % 128;
                    int parity = step % 2;
                    index = 0;
                }
                break;
            case -30759555:
                if ((className.equals(decodeString2(25, '\u79b3', 16).intern()) ? 0 : 1) != 1) {
                    index = 1;
                }
                break;
            case 1302263990:
                // Negated test: a mismatch yields 0 and a match yields one, so index 4 is set only
                // on an exact match.
                if ((!className.equals(decodeString2(26, '\0', 92).intern()) ? 0 : one) != 0) {
                    index = 4;
                }
                break;
            case 1363421533:
                if (className.equals(decodeString2(18, '\ua78f', 74).intern())) {
                    index = 3;
                    int step = rotationStep + 17;
                    rotation = step % 128;
                    int parity = step % 2;
                }
                break;
            case 1658279126:
                if ((className.equals(decodeString2(33, '\0', 41).intern()) ? 0 : 1) != 1) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        // Indices 0 to 4 select the SDK's ads entry class, its two listener interfaces, or this
        // file's two listener wrappers. CoreBridge and ModernBridge call this method as their
        // fallback for names they do not recognise themselves.
        switch (index) {
            case 0:
                return UnityAds.class;
            case 1: {
                int step = rotation + 71;
                rotationStep = step % 128;
                int parity = step % 2;
                return IUnityAdsListener.class;
            }
            case 2:
                return IUnityAdsExtendedListener.class;
            case 3:
                return ListenerBridge.class;
            case 4:
                return ExtendedListenerBridge.class;
            // Unknown names end here. On the path that returns, the result is null, so callers
            // must treat a null class as "not handled by this bridge".
            default: {
                int step = rotation + 33;
                rotationStep = step % 128;
                if (step % 2 == 0) {
                    try {
                        int trap = 27 / 0;
                        return null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return null;
            }
        }
    }

    /**
     * Reads the version string from UnityAds and keeps only the text before the first match of a
     * one-character decoded separator. String.split takes a regular expression, so the decoded
     * character is used as a pattern, not as a literal.
     */
    @Override
    public final String getSdkVersion() {
        int step = rotationStep + 9;
        rotation = step % 128;
        int parity = step % 2;
        String version = UnityAds.getVersion();
        // Handles a null version before split is reached, so split is only called on a non-null
        // string.
        if ((version != null ? 97 : 83) != 97) {
            step = rotation + 95;
            rotationStep = step % 128;
            if ((step % 2 == 0 ? 51 : 90) != 51) {
                return null;
            }
            try {
                int length = ((Object[]) null).length;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Element 0 is everything before the first separator match. A version that contains no
        // match at all comes back whole as element 0.
        return version.split(decodeString2(1, '\0', 118).intern())[0];
    }

    /**
     * Subclass hook that wraps the SDK's web-view app object together with an AdConnector, so that
     * calls on the app are reported. The app arrives untyped from a handler's argument list, and
     * each implementation casts it to its own package's WebViewApp.
     */
    public abstract Object createWrapper(Object app, AdConnector handler);

    /**
     * Builds a new HashMap from decoded method names to MethodHandlers on every call, and does not
     * keep it. Each handler reads its inputs by position from the list, so a caller must place the
     * expected object at index 0 wherever one is read. If two keys decoded to the same string,
     * HashMap.put would keep only the later handler.
     */
    @Override
    final Map<String, AdapterBase.MethodHandler> createHandlers() {
        Map<String, AdapterBase.MethodHandler> map = new HashMap<>();
        // Captured as a final local so the anonymous handlers can call the bridge's hooks. It also
        // lets them create inner-class wrappers with bridge.new, which binds each wrapper to this
        // bridge.
        final UnityAdsBridge bridge = this;
        // Returns the SDK's current web-view app as the subclass reads it. The argument list and
        // the connector are ignored.
        map.put(decodeString2(20, '\u0a08', 119).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return bridge.getCurrentApp();
            }
        });
        // Wraps the app at index 0 with the caller's connector. The app must be the subclass's
        // WebViewApp type, because createWrapper casts it; any other non-null type throws
        // ClassCastException.
        map.put(decodeString2(18, '\0', 139).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return bridge.createWrapper(list.get(0), handler);
            }
        });
        // Installs the object at index 0 as the SDK's current app and returns null. The subclass
        // casts the object to its own wrapper class, so only an object built by createWrapper, or
        // null, passes the cast.
        map.put(decodeString2(20, '\u89a4', 157).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                bridge.setCurrentApp(list.get(0));
                return null;
            }
        });
        // Returns the game id that the subclass reads from its package's ClientProperties.
        map.put(decodeString2(9, '\u0ded', 177).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return bridge.getGameId();
            }
        });
        // Returns the listener UnityAds currently holds, as is. That may already be a
        // ListenerBridge if a wrapper was registered earlier.
        map.put(decodeString2(19, '\0', 186).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                int step = rotation + 9;
                rotationStep = step % 128;
                int parity = step % 2;
                IUnityAdsListener listener = UnityAds.getListener();
                step = rotation + 45;
                rotationStep = step % 128;
                parity = step % 2;
                return listener;
            }
        });
        // Wraps the IUnityAdsListener at index 0 in a ListenerBridge that reports to this bridge
        // using the caller's connector. The cast fails for any other non-null type.
        map.put(decodeString2(24, '\ua867', 205).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                ListenerBridge wrapper = bridge.new ListenerBridge((IUnityAdsListener) list.get(0), handler);
                int step = rotationStep + 105;
                rotation = step % 128;
                if ((step % 2 != 0 ? 56 : 66) != 56) {
                    return wrapper;
                }
                try {
                    int length = ((Object[]) null).length;
                    return wrapper;
                } catch (Throwable e) {
                    throw e;
                }
            }
        });
        // Same as the previous handler, but builds an ExtendedListenerBridge. That wrapper also
        // reports, and forwards where supported, click and placement-state callbacks.
        map.put(decodeString2(32, '\0', 229).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                ExtendedListenerBridge wrapper = bridge.new ExtendedListenerBridge((IUnityAdsListener) list.get(0), handler);
                int step = rotation + 73;
                rotationStep = step % 128;
                int parity = step % 2;
                return wrapper;
            }
        });
        // Registers the listener at index 0 with UnityAds. Passing a wrapper built by one of the
        // two handlers above makes every UnityAds callback pass through dispatchEvent before it
        // reaches the original listener.
        map.put(decodeString2(19, '\u3ae2', 261).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                IUnityAdsListener listener = (IUnityAdsListener) list.get(0);
                int step = rotation + 43;
                rotationStep = step % 128;
                int parity = step % 2;
                UnityAds.setListener(listener);
                step = rotation + 69;
                rotationStep = step % 128;
                if ((step % 2 == 0 ? 16 : 41) != 41) {
                    try {
                        int length = ((Object[]) null).length;
                        return null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return null;
            }
        });
        // Converts the name string at index 0 to the subclass's WebViewEventCategory constant, or
        // to null for an unknown name. A non-String argument throws ClassCastException.
        map.put(decodeString2(23, '\0', 280).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return bridge.parseEventCategory((String) list.get(0));
            }
        });
        // Converts the name string at index 0 to the subclass's WebRequestEvent constant, or to
        // null when the name is not recognised.
        map.put(decodeString2(18, '\u2528', 303).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return bridge.parseRequestEvent((String) list.get(0));
            }
        });
        int step = rotationStep + 3;
        rotation = step % 128;
        int parity = step % 2;
        return map;
    }

    public abstract String getGameId();

    /**
     * Implementations return a package-specific enum constant, or null for names they do not know.
     */
    public abstract Enum parseRequestEvent(String name);

    public abstract Enum parseEventCategory(String name);

    /**
     * Implementations return the package's static current web-view app. This is the wrapper once
     * setCurrentApp has installed one.
     */
    public abstract Object getCurrentApp();

    /**
     * Implementations cast the argument to their own wrapper class before storing it as the SDK's
     * current app.
     */
    public abstract void setCurrentApp(Object app);

    // Decodes a string from the key table at the given offset.
    private static String decodeString2(int count, char key, int offset) {
        int step = rotationStep + 19;
        rotation = step % 128;
        int parity = step % 2;
        // The result has exactly count chars. A count of zero skips filling and yields a string of
        // length zero.
        char[] chars = new char[count];
        int index = 0;
        while (true) {
            // Loop exit, reached once index equals count, when every slot of chars has been
            // written.
            if ((index < count ? 0 : 1) != 0) {
                String result = new String(chars);
                step = rotationStep + 21;
                rotation = step % 128;
                if ((step % 2 != 0 ? 5 : 65) != 5) {
                    return result;
                }
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Each char is the table entry XOR index*keyMultiplier XOR key, cut to 16 bits. At
            // index 0 the product term is 0, so the first char is just keyChars2[offset] ^ key;
            // later positions add successive multiples of the multiplier. If offset+index passes
            // the end of the table, this throws ArrayIndexOutOfBoundsException.
            chars[index] = (char) (int) (keyChars2[offset + index] ^ index * keyMultiplier ^ key);
            index++;
        }
    }

    /**
     * Binds the base bridge to the com.unity3d.services.core web-view classes. It resolves their
     * names, reads and replaces WebViewApp's static current app, and wraps that app in
     * CoreWebViewApp. Its static fields hide the base class fields of the same names, so its
     * counters and key table are separate.
     */
    public static final class CoreBridge extends UnityAdsBridge {
        /**
         * Hide the base class counters. Code inside CoreBridge steps these copies, while inherited
         * base methods keep stepping their own.
         */
        private static int rotation;
        private static int rotationStep = 1;
        private static long keyMultiplier = -2640101090354417646L;
        /**
         * Key table read only by CoreBridge.decode. Offsets passed to that method refer to
         * positions in this array, not in the base class table.
         */
        private static char[] keyChars3 = {};

        public CoreBridge(String name, IAgent agent) {
            super(name, agent);
        }

        /**
         * Handles nine names for the services.core package. For any other name it falls through to
         * the base mapping, so one call can resolve both the SDK ads classes and these web-view
         * and monetization classes.
         */
        @Override
        public final Class loadClass(String className) {
            int index = -1;
            int hashCode = className.hashCode();
            int one = 1;
            switch (hashCode) {
                case -1797664962:
                    // A match here gives index 4, which resolves to UnityMonetization.class.
                    if (className.equals(decode(17, '\0', 65).intern())) {
                        index = 4;
                    }
                    break;
                case -1406842887:
                    if ((!className.equals(decode(7, '\ubed3', 114).intern()) ? 32 : one) != 32) {
                        int step = rotation + 5;
                        rotationStep = step % 128;
                        int parity = step % 2;
                        index = 7;
                    }
                    break;
                case -1347165098:
                    if (className.equals(decode(12, '\0', 18).intern())) {
                        int step = rotation + 15;
                        rotationStep = step % 128;
                        if (step % 2 == 0) {
                            index = 0;
                            break;
                        }
                        index = 1;
                    }
                    break;
                case -598903877:
                    if ((className.equals(decode(21, '\0', 82).intern()) ? 53 : 76) != 76) {
                        index = 5;
                    }
                    break;
                case -327500225:
                    if (className.equals(decode(20, '\0', 45).intern())) {
                        index = 3;
                    }
                    break;
                case -324012869:
                    // Inverted test: a mismatch breaks out with index still -1, and only a match
                    // reaches index 8.
                    if ((className.equals(decode(10, '\u62a0', 121).intern()) ? 0 : one) != 0) {
                        break;
                    }
                    index = 8;
                    break;
                case -133620343:
                    if ((!className.equals(decode(11, '\u9181', 103).intern()) ? 0 : one) != 0) {
                        index = 6;
                    }
                    break;
                case 626721475:
                    if (className.equals(decode(18, '\ucb5b', 0).intern())) {
                        index = 0;
                    }
                    break;
                case 1246120607:
                    if (className.equals(decode(15, '\ubb84', 30).intern())) {
                        index = 2;
                    }
                    break;
                default:
                    break;
            }
            // Indices 0 to 8 map to the package's web-view, request, event and monetization types.
            // The default case delegates to UnityAdsBridge.loadClass, so a name unknown here can
            // still resolve to a base class.
            switch (index) {
                case 0:
                    return WebViewApp.class;
                case 1:
                    return CoreWebViewApp.class;
                case 2:
                    return WebRequestEvent.class;
                case 3:
                    return WebViewEventCategory.class;
                case 4:
                    return UnityMonetization.class;
                case 5:
                    return ShowAdListenerAdapter.class;
                case 6:
                    return CustomEvent.class;
                case 7:
                    return WebView.class;
                case 8:
                    return WebRequest.class;
                default:
                    return super.loadClass(className);
            }
        }

        // Decodes a string from the key table at the given offset.
        private static String decode(int count, char key, int offset) {
            int step = rotation + 93;
            rotationStep = step % 128;
            int parity = step % 2;
            char[] chars = new char[count];
            int index = 0;
            while ((index < count ? 0 : 1) == 0) {
                // Same per-char formula as the base decoder, but it uses keyChars3 and this
                // class's multiplier. The same offset and key therefore decode to different text
                // than in the base class.
                chars[index] = (char) (int) (keyChars3[offset + index] ^ index * keyMultiplier ^ key);
                index++;
                step = rotation + 85;
                rotationStep = step % 128;
                if (step % 2 == 0) {}
            }
            return new String(chars);
        }

        /**
         * Reads WebViewApp's static current app. Once setCurrentApp has installed a
         * CoreWebViewApp, this returns that wrapper rather than the SDK's own instance.
         */
        @Override
        public final Object getCurrentApp() {
            int step = rotationStep + 7;
            rotation = step % 128;
            WebViewApp currentApp;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                currentApp = WebViewApp.getCurrentApp();
            } else {
                currentApp = WebViewApp.getCurrentApp();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return currentApp;
        }

        /**
         * The cast requires a services.core WebViewApp. The wrapper keeps that app as its delegate
         * and this bridge as its owner, so every call on the wrapper reaches both of them.
         */
        @Override
        public final Object createWrapper(Object app, AdConnector handler) {
            CoreWebViewApp wrapper = new CoreWebViewApp((WebViewApp) app, handler);
            int step = rotation + 23;
            rotationStep = step % 128;
            int parity = step % 2;
            return wrapper;
        }

        /**
         * Casts to CoreWebViewApp before storing. Only wrappers made by createWrapper, or null,
         * can become the current app; any other type throws ClassCastException before WebViewApp
         * is changed.
         */
        @Override
        public final void setCurrentApp(Object app) {
            int step = rotationStep + 93;
            rotation = step % 128;
            if ((step % 2 != 0 ? 29 : 82) != 82) {
                WebViewApp.setCurrentApp((CoreWebViewApp) app);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                WebViewApp.setCurrentApp((CoreWebViewApp) app);
            }
        }

        /**
         * Returns ClientProperties.getGameId from the services.core package, unchanged.
         */
        @Override
        public final String getGameId() {
            int step = rotationStep + 29;
            rotation = step % 128;
            String gameId;
            if ((step % 2 != 0 ? 6 : 4) != 6) {
                gameId = ClientProperties.getGameId();
            } else {
                gameId = ClientProperties.getGameId();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            step = rotationStep + 13;
            rotation = step % 128;
            if ((step % 2 != 0 ? 32 : 70) != 32) {
                return gameId;
            }
            try {
                ((CoreBridge) null).superHashCode();
                return gameId;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Maps a category name to a services.core WebViewEventCategory constant. It uses a hash
         * switch confirmed by equals, and returns null for names it does not know.
         */
        @Override
        public final Enum parseEventCategory(String name) {
            int step = rotation + 43;
            rotationStep = step % 128;
            // Starts at 2 rather than -1 so the REQUEST case can keep that value. For that reason
            // every other mismatch path must set index to -1 explicitly; without that, a string
            // sharing a known hash would come back as REQUEST.
            int index = 2;
            int parity = step % 2;
            int hashCode = name.hashCode();
            int one = 1;
            int zero = 0;
            switch (hashCode) {
                case -1810696374:
                    if (name.equals(decode(9, '\0', 195).intern())) {
                        index = 8;
                        break;
                    }
                    index = -1;
                    break;
                case -1166291365:
                    if ((name.equals(decode(7, '\0', 179).intern()) ? 1 : zero) != 1) {
                        index = -1;
                        break;
                    }
                    step = rotation + 69;
                    rotationStep = step % 128;
                    parity = step % 2;
                    index = 6;
                    break;
                case -276710660:
                    if (name.equals(decode(11, '\u81ec', 137).intern())) {
                        step = rotationStep + 65;
                        rotation = step % 128;
                        parity = step % 2;
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case -54373961:
                    if ((name.equals(decode(12, '\0', 167).intern()) ? 30 : 17) != 30) {
                        index = -1;
                        break;
                    }
                    index = 5;
                    break;
                case 63879010:
                    if (name.equals(decode(5, '\u1181', 162).intern())) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                case 1167718561:
                    if ((!name.equals(decode(9, '\0', 186).intern()) ? 0 : one) != 0) {
                        step = rotationStep + 19;
                        rotation = step % 128;
                        parity = step % 2;
                        index = 7;
                        break;
                    }
                    index = -1;
                    break;
                case 1813675631:
                    // Keeps the initial index 2.
                    if (name.equals(decode(7, '\u299a', 148).intern())) {
                        step = rotation + 77;
                        rotationStep = step % 128;
                        parity = step % 2;
                        break;
                    }
                    index = -1;
                    break;
                case 1815350732:
                    if ((!name.equals(decode(7, '\u451b', 155).intern()) ? 0 : one) != 0) {
                        step = rotation + 39;
                        rotationStep = step % 128;
                        parity = step % 2;
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                case 1926303783:
                    if (name.equals(decode(6, '\0', 131).intern())) {
                        step = rotationStep + 49;
                        rotation = step % 128;
                        parity = step % 2;
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                // Unknown hashes also reset the index to -1, because the starting value 2 would
                // otherwise return REQUEST for them.
                default:
                    index = -1;
                    break;
            }
            // For example, a name with hash 63879010 that equals its decoded five-char form sets
            // index 4 and returns CACHE. A name with hash 1813675631 that matches keeps 2 and
            // returns REQUEST.
            switch (index) {
                case 0:
                    return WebViewEventCategory.ADUNIT;
                case 1:
                    return WebViewEventCategory.VIDEOPLAYER;
                case 2:
                    return WebViewEventCategory.REQUEST;
                case 3:
                    return WebViewEventCategory.RESOLVE;
                case 4:
                    return WebViewEventCategory.CACHE;
                case 5:
                    return WebViewEventCategory.CONNECTIVITY;
                case 6:
                    return WebViewEventCategory.STORAGE;
                case 7:
                    return WebViewEventCategory.BROADCAST;
                case 8:
                    return WebViewEventCategory.LIFECYCLE;
                default:
                    return null;
            }
        }

        /**
         * Recognises two names by hash and then equals, returning COMPLETE or FAILED. It returns
         * null for everything else, including strings that only share a hash.
         */
        @Override
        public final Enum parseRequestEvent(String name) {
            int index = -1;
            int hashCode = name.hashCode();
            int zero = 0;
            if (hashCode != 183181625) {
                // Hash test and negated equals test in one condition: a mismatch gives 67 and a
                // match gives zero, so only an exact match sets index 1.
                if (hashCode == 2066319421 && (!name.equals(decode(6, '\u7e10', 212).intern()) ? 67 : zero) == 0) {
                    int step = rotation + 113;
                    rotationStep = step % 128;
                    int parity = step % 2;
                    index = 1;
                    step = rotationStep + 79;
                    rotation = step % 128;
                    if (step % 2 != 0) {}
                }
            } else if (name.equals(decode(8, '\0', 204).intern())) {
                int step = rotation + 73;
                rotationStep = step % 128;
                int parity = step % 2;
                index = 0;
            }
            switch (index) {
                case 0:
                    return WebRequestEvent.COMPLETE;
                case 1:
                    return WebRequestEvent.FAILED;
                default:
                    return null;
            }
        }

        // Wraps a WebViewApp and reports each call to the owner before delegating to it.
        class CoreWebViewApp extends WebViewApp implements Supplier {
            /**
             * These static counters and this key table are shared by every CoreWebViewApp
             * instance. wrappedApp, context and owner belong to one wrapper each. getValue, from
             * Supplier, hands back the wrapped app.
             */
            private static int counterStep = 1;
            private static int counterBase;
            private static long keyMultiplier = -8661889167782999970L;
            private static char[] keyChars = {};
            /**
             * The delegate, which may be null. Every delegating method reports first and checks
             * this field afterwards, so a call is reported even when there is nothing to forward
             * it to.
             */
            private WebViewApp wrappedApp;
            /**
             * The connector passed to every dispatchEvent call from this wrapper. It is fixed at
             * construction.
             */
            private AdConnector context;
            /**
             * Set to the enclosing CoreBridge instance at construction. Every report from this
             * wrapper goes to that bridge's dispatchEvent.
             */
            private CoreBridge owner;

            CoreWebViewApp(WebViewApp app, AdConnector handler) {
                this.owner = CoreBridge.this;
                this.wrappedApp = app;
                this.context = handler;
            }

            /**
             * Reports the read, then returns the delegate's configuration, or null when there is
             * no delegate.
             */
            @Override
            public Configuration getConfiguration() {
                int step = counterStep + 101;
                counterBase = step % 128;
                if ((step % 2 != 0 ? 0 : 1) != 0) {
                    this.owner.dispatchEvent(this, this.context, decode(27, '\u1ca8', 154).intern());
                    if ((this.wrappedApp != null ? 41 : 95) != 95) {
                        return this.wrappedApp.getConfiguration();
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(48, '\u1ca8', 18338).intern(), new Object[1]);
                    if (this.wrappedApp != null) {
                        return this.wrappedApp.getConfiguration();
                    }
                }
                step = counterBase + 25;
                counterStep = step % 128;
                int parity = step % 2;
                return null;
            }

            /**
             * Supplier view of the wrapper: returns the wrapped SDK app itself without calling
             * dispatchEvent. Callers can reach the original app this way without producing an
             * event.
             */
            @Override
            public final Object getValue() {
                int step = counterStep + 37;
                counterBase = step % 128;
                int parity = step % 2;
                int one = 1;
                WebViewApp app;
                if ((parity != 0 ? 0 : 1) != 1) {
                    app = this.wrappedApp;
                    try {
                        int trap = 90 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    app = this.wrappedApp;
                }
                step = counterBase + 95;
                counterStep = step % 128;
                if ((step % 2 != 0 ? 0 : one) != 0) {
                    try {
                        int trap = 25 / 0;
                        return app;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return app;
            }

            /**
             * Reports the request with no extra arguments, then returns the delegate's WebView, or
             * null when the wrapper holds no app.
             */
            @Override
            public WebView getWebView() {
                int step = counterStep + 115;
                counterBase = step % 128;
                int parity = step % 2;
                this.owner.dispatchEvent(this, this.context, decode(21, '\0', 112).intern());
                if ((this.wrappedApp == null ? 1 : 0) != 1) {
                    return this.wrappedApp.getWebView();
                }
                step = counterBase + 75;
                counterStep = step % 128;
                parity = step % 2;
                return null;
            }

            /**
             * Reports the new view as the event's argument before passing it on. With no delegate,
             * the view is reported but stored nowhere.
             */
            @Override
            public void setWebView(WebView view) {
                int step = counterBase + 79;
                counterStep = step % 128;
                int parity = step % 2;
                this.owner.dispatchEvent(this, this.context, decode(21, '\u552a', 133).intern(), view);
                if ((this.wrappedApp != null ? 1 : 0) == 1) {
                    this.wrappedApp.setWebView(view);
                    step = counterBase + 51;
                    counterStep = step % 128;
                    parity = step % 2;
                }
            }

            /**
             * Reports the id being looked up, then returns the delegate's NativeCallback for it.
             * Null comes back both when there is no delegate and when the delegate itself returns
             * null, so callers cannot tell these cases apart.
             */
            @Override
            public NativeCallback getCallback(String id) {
                int step = counterBase + 5;
                counterStep = step % 128;
                int parity = step % 2;
                this.owner.dispatchEvent(this, this.context, decode(22, '\u395d', 323).intern(), id);
                if ((this.wrappedApp != null ? 43 : 53) != 43) {
                    return null;
                }
                NativeCallback callback = this.wrappedApp.getCallback(id);
                step = counterBase + 93;
                counterStep = step % 128;
                parity = step % 2;
                return callback;
            }

            /**
             * Reports the Invocation, then returns the delegate's result. Without a delegate it
             * returns false.
             */
            @Override
            public boolean invokeCallback(Invocation invocation) {
                int step = counterStep + 63;
                counterBase = step % 128;
                if ((step % 2 != 0 ? 0 : 1) != 1) {
                    CoreBridge bridge = this.owner;
                    AdConnector handler = this.context;
                    String eventName = decode(111, '\ub8e6', 16471).intern();
                    Object[] args = new Object[0];
                    args[1] = invocation;
                    bridge.dispatchEvent(this, handler, eventName, args);
                    if ((this.wrappedApp != null ? 1 : 0) == 1) {
                        step = counterBase + 5;
                        counterStep = step % 128;
                        int parity = step % 2;
                        return this.wrappedApp.invokeCallback(invocation);
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(25, '\ub8e6', 251).intern(), invocation);
                    if (this.wrappedApp != null) {
                        step = counterBase + 5;
                        counterStep = step % 128;
                        int parity = step % 2;
                        return this.wrappedApp.invokeCallback(invocation);
                    }
                }
                step = counterStep + 49;
                counterBase = step % 128;
                int parity = step % 2;
                return false;
            }

            /**
             * Reports the callback, then registers it with the delegate. Without a delegate the
             * callback is dropped after being reported.
             */
            @Override
            public void addCallback(NativeCallback callback) {
                int step = counterBase + 7;
                counterStep = step % 128;
                int parity = step % 2;
                this.owner.dispatchEvent(this, this.context, decode(22, '\0', 276).intern(), callback);
                if ((this.wrappedApp != null ? 0 : 1) == 0) {
                    step = counterBase + 29;
                    counterStep = step % 128;
                    parity = step % 2;
                    this.wrappedApp.addCallback(callback);
                }
                step = counterStep + 7;
                counterBase = step % 128;
                parity = step % 2;
            }

            /**
             * Mirrors addCallback. The removal is reported even when there is no delegate to
             * remove the callback from.
             */
            @Override
            public void removeCallback(NativeCallback callback) {
                int step = counterStep + 115;
                counterBase = step % 128;
                int parity = step % 2;
                CoreBridge bridge = this.owner;
                AdConnector handler = this.context;
                int zero = 0;
                bridge.dispatchEvent(this, handler, decode(25, '\0', 298).intern(), callback);
                if ((this.wrappedApp != null ? 40 : 54) != 54) {
                    step = counterStep + 5;
                    counterBase = step % 128;
                    if ((step % 2 != 0 ? 1 : zero) != 1) {
                        this.wrappedApp.removeCallback(callback);
                    } else {
                        this.wrappedApp.removeCallback(callback);
                        try {
                            ((CoreWebViewApp) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
            }

            /**
             * Reports the class name, method name, Method and a List view of params from
             * Arrays.asList, which is backed by the varargs array. It then forwards the original
             * array to the delegate, and returns false when there is none.
             */
            @Override
            public boolean invokeMethod(String className, String methodName, Method method, Object... params) {
                int step = counterBase + 99;
                counterStep = step % 128;
                int parity = step % 2;
                this.owner.dispatchEvent(this, this.context, decode(23, '\u3ad7', 228).intern(), className, methodName, method, Arrays.asList(params));
                if ((this.wrappedApp != null ? 70 : 8) != 70) {
                    return false;
                }
                step = counterBase + 121;
                counterStep = step % 128;
                parity = step % 2;
                boolean invoked = this.wrappedApp.invokeMethod(className, methodName, method, params);
                step = counterStep + 25;
                counterBase = step % 128;
                parity = step % 2;
                return invoked;
            }

            /**
             * Reports category, event and a List view of params, then returns whether the delegate
             * sent the event. Without a delegate it returns false.
             */
            @Override
            public boolean sendEvent(Enum category, Enum event, Object... params) {
                int step = counterStep + 87;
                counterBase = step % 128;
                int parity = step % 2;
                int one = 1;
                if ((parity != 0 ? 0 : 1) != 1) {
                    CoreBridge bridge = this.owner;
                    AdConnector handler = this.context;
                    String eventName = decode(33, '\0', 6312).intern();
                    Object[] args = new Object[5];
                    args[0] = category;
                    args[1] = event;
                    args[3] = Arrays.asList(params);
                    bridge.dispatchEvent(this, handler, eventName, args);
                    if (this.wrappedApp != null) {
                        return this.wrappedApp.sendEvent(category, event, params);
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(20, '\0', 208).intern(), category, event, Arrays.asList(params));
                    if ((this.wrappedApp != null ? 0 : one) == 0) {
                        return this.wrappedApp.sendEvent(category, event, params);
                    }
                }
                step = counterBase + 101;
                counterStep = step % 128;
                if ((step % 2 == 0 ? 82 : 90) != 82) {
                    return false;
                }
                try {
                    ((CoreWebViewApp) null).superHashCode();
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }

            /**
             * Reports the query, then answers from the delegate. A wrapper with no app answers
             * false.
             */
            @Override
            public boolean isWebAppInitialized() {
                int base = counterBase;
                int one = 1;
                int step = base + 1;
                counterStep = step % 128;
                if (step % 2 == 0) {
                    this.owner.dispatchEvent(this, this.context, decode(32, '\ufb95', 111).intern(), new Object[1]);
                    if ((this.wrappedApp == null ? 0 : one) != 0) {
                        return this.wrappedApp.isWebAppInitialized();
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(30, '\ufb95', 82).intern());
                    if ((this.wrappedApp != null ? 0 : 1) != 1) {
                        return this.wrappedApp.isWebAppInitialized();
                    }
                }
                step = counterStep + 39;
                counterBase = step % 128;
                int parity = step % 2;
                return false;
            }

            /**
             * Reports the query before asking the delegate. Both branches return false early when
             * there is no delegate.
             */
            @Override
            public boolean isWebAppLoaded() {
                int step = counterStep + 21;
                counterBase = step % 128;
                int parity = step % 2;
                int one = 1;
                if ((parity != 0 ? 1 : 0) != 0) {
                    this.owner.dispatchEvent(this, this.context, decode(9, '\0', 25).intern(), new Object[1]);
                    if ((this.wrappedApp == null ? 0 : one) == 0) {
                        return false;
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(25, '\0', 26).intern());
                    if ((this.wrappedApp != null ? 9 : 99) != 9) {
                        return false;
                    }
                }
                // Reached only when wrappedApp is non-null, because both branches above return
                // otherwise.
                boolean loaded = this.wrappedApp.isWebAppLoaded();
                step = counterStep + 31;
                counterBase = step % 128;
                parity = step % 2;
                return loaded;
            }

            /**
             * Reports the configuration, then stores it on the delegate if there is one. Without a
             * delegate the configuration is only reported.
             */
            @Override
            public void setConfiguration(Configuration configuration) {
                int step = counterBase + 15;
                counterStep = step % 128;
                int parity = step % 2;
                int zero = 0;
                if (parity == 0) {
                    CoreBridge bridge = this.owner;
                    AdConnector handler = this.context;
                    String eventName = decode(99, '\0', 8735).intern();
                    Object[] args = new Object[0];
                    args[1] = configuration;
                    bridge.dispatchEvent(this, handler, eventName, args);
                    if ((this.wrappedApp != null ? 1 : 0) == 1) {
                        this.wrappedApp.setConfiguration(configuration);
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(27, '\0', 181).intern(), configuration);
                    if ((this.wrappedApp != null ? 1 : 0) != 0) {
                        this.wrappedApp.setConfiguration(configuration);
                    }
                }
                step = counterStep + 57;
                counterBase = step % 128;
                if ((step % 2 == 0 ? 1 : zero) != 1) {
                    try {
                        ((CoreWebViewApp) null).superHashCode();
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }

            /**
             * Reports the flag boxed as a Boolean, returns early when there is no delegate, and
             * otherwise sets the flag on the delegate.
             */
            @Override
            public void setWebAppInitialized(boolean initialized) {
                int step = counterStep + 45;
                counterBase = step % 128;
                int parity = step % 2;
                int one = 1;
                if (parity != 0) {
                    CoreBridge bridge = this.owner;
                    AdConnector handler = this.context;
                    String eventName = decode(93, '\0', 13).intern();
                    Object[] args = new Object[1];
                    args[1] = initialized;
                    bridge.dispatchEvent(this, handler, eventName, args);
                    if ((this.wrappedApp == null ? 0 : one) == 0) {
                        return;
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(31, '\0', 51).intern(), Boolean.valueOf(initialized));
                    if (this.wrappedApp == null) {
                        return;
                    }
                }
                step = counterBase + 7;
                counterStep = step % 128;
                if ((step % 2 == 0 ? 88 : 54) != 88) {
                    this.wrappedApp.setWebAppInitialized(initialized);
                } else {
                    this.wrappedApp.setWebAppInitialized(initialized);
                    try {
                        ((CoreWebViewApp) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                step = counterBase + 71;
                counterStep = step % 128;
                parity = step % 2;
            }

            /**
             * Same order as setWebAppInitialized: report the boxed flag, stop when there is no
             * delegate, then set the loaded flag on the delegate.
             */
            @Override
            public void setWebAppLoaded(boolean loaded) {
                int step = counterStep + 71;
                counterBase = step % 128;
                int parity = step % 2;
                int one = 1;
                if (parity != 0) {
                    CoreBridge bridge = this.owner;
                    AdConnector handler = this.context;
                    String eventName = decode(86, '\0', 1).intern();
                    Object[] args = new Object[1];
                    args[1] = loaded;
                    bridge.dispatchEvent(this, handler, eventName, args);
                    if ((this.wrappedApp == null ? 0 : one) == 0) {
                        return;
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(26, '\0', 0).intern(), Boolean.valueOf(loaded));
                    if (this.wrappedApp == null) {
                        return;
                    }
                }
                step = counterStep + 25;
                counterBase = step % 128;
                if ((step % 2 != 0 ? 76 : 54) != 76) {
                    this.wrappedApp.setWebAppLoaded(loaded);
                } else {
                    this.wrappedApp.setWebAppLoaded(loaded);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }

            // Decodes a string from the key table at the given offset.
            private static String decode(int count, char key, int offset) {
                int step = counterStep + 5;
                counterBase = step % 128;
                int parity = step % 2;
                int index = 0;
                char[] chars;
                if ((parity != 0 ? 0 : 1) != 0) {
                    chars = new char[count];
                } else {
                    chars = new char[count];
                    index = 1;
                }
                for (; (index < count ? 37 : 78) != 78; index++) {
                    step = counterStep + 77;
                    counterBase = step % 128;
                    parity = step % 2;
                    // Same XOR of table entry, index times multiplier, and key as the bridge
                    // decoders, but over this class's keyChars and multiplier.
                    chars[index] = (char) (int) (keyChars[offset + index] ^ index * keyMultiplier ^ key);
                }
                return new String(chars);
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Binds the base bridge to the com.unity3d.ads webview, request, configuration and properties
     * classes. It mirrors CoreBridge method for method, with ModernWebViewApp as the wrapper.
     * Fully qualified names keep these types apart from the services.core types imported at the
     * top of the file.
     */
    public static final class ModernBridge extends UnityAdsBridge {
        /**
         * Hide the base class counters. Here rotation starts at 1 and rotationStep2 at 0, and only
         * ModernBridge code steps them.
         */
        private static int rotation = 1;
        private static int rotationStep2;
        private static long keyMultiplier2 = 4183524477290980792L;
        private static char[] keyChars4 = {};

        public ModernBridge(String name, IAgent agent) {
            super(name, agent);
        }

        /**
         * Resolves nine names for the com.unity3d.ads package, including AdUnit, Placement and
         * VideoPlayerView. Anything else falls back to the base mapping.
         */
        @Override
        public final Class loadClass(String className) {
            int index = -1;
            int hashCode = className.hashCode();
            int one = 1;
            switch (hashCode) {
                case -1965392927:
                    if (className.equals(decode(15, '\ub31c', 90).intern())) {
                        int step = rotation + 11;
                        rotationStep2 = step % 128;
                        int parity = step % 2;
                        index = 7;
                    }
                    break;
                case -1406842887:
                    if (className.equals(decode(7, '\0', 105).intern())) {
                        index = 8;
                    }
                    break;
                case -1347165098:
                    if (className.equals(decode(12, '\ua509', 18).intern())) {
                        index = 1;
                    }
                    break;
                case -498060603:
                    if ((!className.equals(decode(9, '\0', 71).intern()) ? 0 : one) != 0) {
                        index = 5;
                    }
                    break;
                case -327500225:
                    if (className.equals(decode(20, '\uecc7', 45).intern())) {
                        int step = rotationStep2 + 15;
                        rotation = step % 128;
                        int parity = step % 2;
                        index = 3;
                    }
                    break;
                case -324012869:
                    if ((className.equals(decode(10, '\0', 80).intern()) ? 0 : one) != 0) {
                        break;
                    }
                    index = 6;
                    break;
                case 626721475:
                    if (className.equals(decode(18, '\u1488', 0).intern())) {
                        index = 0;
                    }
                    break;
                case 1246120607:
                    if ((className.equals(decode(15, '\0', 30).intern()) ? 40 : 73) != 73) {
                        int step = rotation + 7;
                        rotationStep2 = step % 128;
                        int parity = step % 2;
                        index = 2;
                    }
                    break;
                case 1955888231:
                    if (className.equals(decode(6, '\0', 65).intern())) {
                        int step = rotationStep2 + 109;
                        rotation = step % 128;
                        int parity = step % 2;
                        index = 4;
                    }
                    break;
                default:
                    break;
            }
            // For example, a name with hash 1955888231 that equals its six-char decoded form sets
            // index 4 and returns AdUnit.class. Unmatched names keep -1 and reach the fallback.
            switch (index) {
                case 0:
                    return com.unity3d.ads.webview.WebViewApp.class;
                case 1:
                    return ModernWebViewApp.class;
                case 2:
                    return com.unity3d.ads.request.WebRequestEvent.class;
                case 3:
                    return com.unity3d.ads.webview.WebViewEventCategory.class;
                case 4: {
                    Class<AdUnit> type = AdUnit.class;
                    int step = rotationStep2 + 35;
                    rotation = step % 128;
                    int parity = step % 2;
                    return type;
                }
                case 5:
                    return Placement.class;
                case 6:
                    return com.unity3d.ads.request.WebRequest.class;
                case 7:
                    return VideoPlayerView.class;
                case 8:
                    return com.unity3d.ads.webview.WebView.class;
                default:
                    return super.loadClass(className);
            }
        }

        // Decodes a string from the key table at the given offset.
        private static String decode(int count, char key, int offset) {
            int step = rotation + 117;
            rotationStep2 = step % 128;
            int parity = step % 2;
            int index = 0;
            char[] chars;
            if ((parity != 0 ? 1 : 0) != 0) {
                chars = new char[count];
                index = 1;
            } else {
                chars = new char[count];
            }
            step = rotationStep2 + 39;
            rotation = step % 128;
            parity = step % 2;
            for (; (index < count ? 25 : 27) == 25; index++) {
                // Same per-char XOR formula as the other decoders, over keyChars4 and
                // keyMultiplier2. An offset past the table's end throws
                // ArrayIndexOutOfBoundsException.
                chars[index] = (char) (int) (keyChars4[offset + index] ^ index * keyMultiplier2 ^ key);
            }
            return new String(chars);
        }

        /**
         * Reads the com.unity3d.ads WebViewApp's current app. After setCurrentApp has run, this is
         * the ModernWebViewApp wrapper.
         */
        @Override
        public final Object getCurrentApp() {
            int step = rotation + 83;
            rotationStep2 = step % 128;
            com.unity3d.ads.webview.WebViewApp currentApp;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                currentApp = com.unity3d.ads.webview.WebViewApp.getCurrentApp();
            } else {
                currentApp = com.unity3d.ads.webview.WebViewApp.getCurrentApp();
                try {
                    ((ModernBridge) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            step = rotationStep2 + 113;
            rotation = step % 128;
            int parity = step % 2;
            return currentApp;
        }

        /**
         * Requires a com.unity3d.ads WebViewApp. The new wrapper delegates to it and reports each
         * call to this bridge with the given connector.
         */
        @Override
        public final Object createWrapper(Object app, AdConnector handler) {
            ModernWebViewApp wrapper = new ModernWebViewApp((com.unity3d.ads.webview.WebViewApp) app, handler);
            int step = rotationStep2 + 27;
            rotation = step % 128;
            int parity = step % 2;
            return wrapper;
        }

        /**
         * Casts to ModernWebViewApp before storing, so only wrappers from createWrapper, or null,
         * are accepted as the package's current app.
         */
        @Override
        public final void setCurrentApp(Object app) {
            int step = rotationStep2 + 113;
            rotation = step % 128;
            if ((step % 2 == 0 ? 74 : 82) != 74) {
                com.unity3d.ads.webview.WebViewApp.setCurrentApp((ModernWebViewApp) app);
            } else {
                com.unity3d.ads.webview.WebViewApp.setCurrentApp((ModernWebViewApp) app);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            step = rotationStep2 + 63;
            rotation = step % 128;
            if ((step % 2 == 0 ? 63 : 58) != 63) {
                return;
            }
            try {
                ((ModernBridge) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Returns the game id from com.unity3d.ads.properties.ClientProperties.
         */
        @Override
        public final String getGameId() {
            int step = rotation + 1;
            rotationStep2 = step % 128;
            String gameId;
            if ((step % 2 != 0 ? 69 : 83) != 69) {
                gameId = com.unity3d.ads.properties.ClientProperties.getGameId();
            } else {
                gameId = com.unity3d.ads.properties.ClientProperties.getGameId();
                try {
                    int trap = 96 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            step = rotationStep2 + 109;
            rotation = step % 128;
            if ((step % 2 == 0 ? 86 : 60) != 60) {
                try {
                    ((ModernBridge) null).superHashCode();
                    return gameId;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return gameId;
        }

        /**
         * Maps category names to com.unity3d.ads WebViewEventCategory constants. Here index starts
         * at -1, so a mismatch needs no explicit reset, unlike in CoreBridge.
         */
        @Override
        public final Enum parseEventCategory(String name) {
            int step = rotationStep2 + 1;
            rotation = step % 128;
            int parity = step % 2;
            int zero = 0;
            int index = -1;
            int hashCode;
            if (parity == 0) {
                hashCode = name.hashCode();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                hashCode = name.hashCode();
            }
            switch (hashCode) {
                case -1810696374:
                    if ((name.equals(decode(9, '\0', 176).intern()) ? 98 : 14) != 14) {
                        step = rotation + 73;
                        rotationStep2 = step % 128;
                        parity = step % 2;
                        step = rotationStep2 + 53;
                        rotation = step % 128;
                        parity = step % 2;
                        index = 8;
                    }
                    break;
                case -1166291365:
                    if (name.equals(decode(7, '\u0486', 160).intern())) {
                        step = rotationStep2 + 123;
                        rotation = step % 128;
                        index = step % 2 == 0 ? 43 : 6;
                    }
                    break;
                case -276710660:
                    if ((name.equals(decode(11, '\u3216', 118).intern()) ? 0 : 1) == 1) {
                        break;
                    }
                    step = rotationStep2 + 85;
                    rotation = step % 128;
                    if (step % 2 != 0) {
                        index = 1;
                        break;
                    }
                    index = 0;
                    break;
                case -54373961:
                    if (name.equals(decode(12, '\0', 148).intern())) {
                        index = 5;
                    }
                    break;
                case 63879010:
                    if (name.equals(decode(5, '\0', 143).intern())) {
                        index = 4;
                    }
                    break;
                case 1167718561:
                    if (name.equals(decode(9, '\u4ac9', 167).intern())) {
                        index = 7;
                    }
                    break;
                case 1813675631:
                    if (name.equals(decode(7, '\u3f0e', 129).intern())) {
                        index = 2;
                    }
                    break;
                case 1815350732:
                    if ((name.equals(decode(7, '\u12a7', 136).intern()) ? 1 : 0) != 0) {
                        step = rotation + 41;
                        rotationStep2 = step % 128;
                        if ((step % 2 != 0 ? 1 : zero) == 1) {
                            index = 5;
                            break;
                        }
                        index = 3;
                    }
                    break;
                case 1926303783:
                    if (name.equals(decode(6, '\0', 112).intern())) {
                        index = 0;
                    }
                    break;
                default:
                    break;
            }
            // For instance, a name with hash 1926303783 that equals its decoded form sets index 0
            // and returns ADUNIT. Names that match no case keep -1 and get null.
            switch (index) {
                case 0:
                    return com.unity3d.ads.webview.WebViewEventCategory.ADUNIT;
                case 1:
                    return com.unity3d.ads.webview.WebViewEventCategory.VIDEOPLAYER;
                case 2: {
                    com.unity3d.ads.webview.WebViewEventCategory category = com.unity3d.ads.webview.WebViewEventCategory.REQUEST;
                    step = rotation + 71;
                    rotationStep2 = step % 128;
                    parity = step % 2;
                    return category;
                }
                case 3:
                    return com.unity3d.ads.webview.WebViewEventCategory.RESOLVE;
                case 4:
                    return com.unity3d.ads.webview.WebViewEventCategory.CACHE;
                case 5:
                    return com.unity3d.ads.webview.WebViewEventCategory.CONNECTIVITY;
                case 6:
                    return com.unity3d.ads.webview.WebViewEventCategory.STORAGE;
                case 7:
                    return com.unity3d.ads.webview.WebViewEventCategory.BROADCAST;
                case 8:
                    return com.unity3d.ads.webview.WebViewEventCategory.LIFECYCLE;
                default:
                    return null;
            }
        }

        /**
         * Same two-name mapping as CoreBridge.parseRequestEvent, but it returns
         * com.unity3d.ads.request.WebRequestEvent constants.
         */
        @Override
        public final Enum parseRequestEvent(String name) {
            int step = rotationStep2 + 111;
            rotation = step % 128;
            int parity = step % 2;
            int one = 1;
            int index = -1;
            int hashCode;
            if ((parity == 0 ? 0 : 1) != 0) {
                hashCode = name.hashCode();
            } else {
                hashCode = name.hashCode();
                try {
                    int trap = 51 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (hashCode == 183181625) {
                if ((!name.equals(decode(8, '\0', 185).intern()) ? 0 : one) != 0) {
                    index = 0;
                }
            } else if (hashCode == 2066319421) {
                if ((name.equals(decode(6, '\u783b', 193).intern()) ? 95 : 56) == 95) {
                    step = rotation + 105;
                    rotationStep2 = step % 128;
                    parity = step % 2;
                    index = 1;
                }
            }
            switch (index) {
                case 0: {
                    com.unity3d.ads.request.WebRequestEvent event = com.unity3d.ads.request.WebRequestEvent.COMPLETE;
                    step = rotation + 81;
                    rotationStep2 = step % 128;
                    parity = step % 2;
                    return event;
                }
                case 1:
                    return com.unity3d.ads.request.WebRequestEvent.FAILED;
                default:
                    return null;
            }
        }

        // Wraps a legacy WebViewApp and reports each call to the owner before delegating to it.
        class ModernWebViewApp extends com.unity3d.ads.webview.WebViewApp implements Supplier {
            /**
             * Counters and key table shared by all ModernWebViewApp instances. As in
             * CoreWebViewApp, each method reports through dispatchEvent before its null check, so
             * an event is produced even when wrappedApp is null.
             */
            private static int counterStep = 1;
            private static int counterBase;
            private static long keyMultiplier = 7804935146215934511L;
            private static char[] keyChars = {};
            /**
             * The enclosing ModernBridge, set at construction. Every report from this wrapper goes
             * to it.
             */
            private ModernBridge owner;
            /**
             * The delegate, which may be null. Each method falls back to null, false or no action
             * when it is absent.
             */
            private com.unity3d.ads.webview.WebViewApp wrappedApp;
            private AdConnector context;

            ModernWebViewApp(com.unity3d.ads.webview.WebViewApp app, AdConnector handler) {
                this.owner = ModernBridge.this;
                this.wrappedApp = app;
                this.context = handler;
            }

            /**
             * Reports the request before the null check, then returns the delegate's view, or
             * null.
             */
            @Override
            public com.unity3d.ads.webview.WebView getWebView() {
                this.owner.dispatchEvent(this, this.context, decode(21, '\0', 112).intern());
                if ((this.wrappedApp != null ? 1 : 0) != 1) {
                    return null;
                }
                int step = counterStep + 69;
                counterBase = step % 128;
                int parity = step % 2;
                com.unity3d.ads.webview.WebView webView = this.wrappedApp.getWebView();
                step = counterStep + 41;
                counterBase = step % 128;
                parity = step % 2;
                return webView;
            }

            /**
             * Reports the view, then forwards it only when a delegate exists.
             */
            @Override
            public void setWebView(com.unity3d.ads.webview.WebView view) {
                this.owner.dispatchEvent(this, this.context, decode(21, '\0', 133).intern(), view);
                if ((this.wrappedApp == null ? 1 : 0) != 1) {
                    int step = counterBase + 91;
                    counterStep = step % 128;
                    int parity = step % 2;
                    this.wrappedApp.setWebView(view);
                }
                int step = counterBase + 73;
                counterStep = step % 128;
                int parity = step % 2;
            }

            /**
             * Both branches report the read and return null early when there is no delegate. The
             * shared tail then reads the delegate's configuration.
             */
            @Override
            public com.unity3d.ads.configuration.Configuration getConfiguration() {
                int step = counterBase + 35;
                counterStep = step % 128;
                if ((step % 2 == 0 ? 97 : 54) != 97) {
                    this.owner.dispatchEvent(this, this.context, decode(27, '\0', 154).intern());
                    if ((this.wrappedApp != null ? 95 : 14) == 14) {
                        return null;
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(77, '\0', 8084).intern(), new Object[1]);
                    if ((this.wrappedApp != null ? 56 : 32) == 32) {
                        return null;
                    }
                }
                step = counterStep + 9;
                counterBase = step % 128;
                int parity = step % 2;
                com.unity3d.ads.configuration.Configuration configuration = this.wrappedApp.getConfiguration();
                step = counterBase + 5;
                counterStep = step % 128;
                parity = step % 2;
                return configuration;
            }

            /**
             * Reports the id, then returns the delegate's callback for it. With no delegate, the
             * path that returns gives null.
             */
            @Override
            public com.unity3d.ads.webview.bridge.NativeCallback getCallback(String id) {
                this.owner.dispatchEvent(this, this.context, decode(22, '\0', 323).intern(), id);
                if ((this.wrappedApp != null ? 65 : 83) != 83) {
                    int step = counterBase + 1;
                    counterStep = step % 128;
                    int parity = step % 2;
                    com.unity3d.ads.webview.bridge.NativeCallback callback = this.wrappedApp.getCallback(id);
                    step = counterBase + 9;
                    counterStep = step % 128;
                    parity = step % 2;
                    return callback;
                }
                int step = counterBase + 107;
                counterStep = step % 128;
                if ((step % 2 == 0 ? 3 : 46) != 3) {
                    return null;
                }
                try {
                    int trap = 92 / 0;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            /**
             * Reports the Invocation, returns false without a delegate, and otherwise returns
             * whatever the delegate's invokeCallback returns.
             */
            @Override
            public boolean invokeCallback(com.unity3d.ads.webview.bridge.Invocation invocation) {
                int step = counterBase + 75;
                counterStep = step % 128;
                int parity = step % 2;
                this.owner.dispatchEvent(this, this.context, decode(25, '\ued51', 251).intern(), invocation);
                if ((this.wrappedApp != null ? 12 : 80) != 12) {
                    return false;
                }
                step = counterStep + 115;
                counterBase = step % 128;
                boolean invoked;
                if ((step % 2 != 0 ? 84 : 78) != 78) {
                    invoked = this.wrappedApp.invokeCallback(invocation);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    invoked = this.wrappedApp.invokeCallback(invocation);
                }
                step = counterStep + 5;
                counterBase = step % 128;
                if ((step % 2 != 0 ? 1 : 0) != 1) {
                    return invoked;
                }
                try {
                    int trap = 6 / 0;
                    return invoked;
                } catch (Throwable e) {
                    throw e;
                }
            }

            /**
             * Reports the call with the params wrapped by Arrays.asList, then forwards the
             * original varargs array to the delegate. Without a delegate it returns false.
             */
            @Override
            public boolean invokeMethod(String className, String methodName, Method method, Object... params) {
                int step = counterBase + 81;
                counterStep = step % 128;
                int parity = step % 2;
                this.owner.dispatchEvent(this, this.context, decode(23, '\ua765', 228).intern(), className, methodName, method, Arrays.asList(params));
                if ((this.wrappedApp != null ? 87 : 75) != 87) {
                    return false;
                }
                boolean invoked = this.wrappedApp.invokeMethod(className, methodName, method, params);
                step = counterBase + 29;
                counterStep = step % 128;
                if ((step % 2 == 0 ? 13 : 74) != 13) {
                    return invoked;
                }
                try {
                    ((ModernWebViewApp) null).superHashCode();
                    return invoked;
                } catch (Throwable e) {
                    throw e;
                }
            }

            /**
             * Reports first. Without a delegate it returns false; otherwise it returns the
             * delegate's own result.
             */
            @Override
            public boolean sendEvent(Enum category, Enum event, Object... params) {
                this.owner.dispatchEvent(this, this.context, decode(20, '\u4e76', 208).intern(), category, event, Arrays.asList(params));
                if ((this.wrappedApp != null ? 71 : 79) != 71) {
                    int step = counterStep + 43;
                    counterBase = step % 128;
                    int parity = step % 2;
                    return false;
                }
                int step = counterStep + 117;
                counterBase = step % 128;
                int parity = step % 2;
                return this.wrappedApp.sendEvent(category, event, params);
            }

            /**
             * Reports the callback, then registers it with the delegate when there is one.
             */
            @Override
            public void addCallback(com.unity3d.ads.webview.bridge.NativeCallback callback) {
                int step = counterStep + 47;
                counterBase = step % 128;
                int parity = step % 2;
                this.owner.dispatchEvent(this, this.context, decode(22, '\u347a', 276).intern(), callback);
                if ((this.wrappedApp == null ? 1 : 0) != 1) {
                    step = counterStep + 31;
                    counterBase = step % 128;
                    parity = step % 2;
                    this.wrappedApp.addCallback(callback);
                }
                step = counterStep + 5;
                counterBase = step % 128;
                if ((step % 2 != 0 ? 53 : 38) != 38) {
                    try {
                        ((ModernWebViewApp) null).superHashCode();
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }

            /**
             * Decodes the event name before dispatching. The removal is reported whether or not a
             * delegate exists.
             */
            @Override
            public void removeCallback(com.unity3d.ads.webview.bridge.NativeCallback callback) {
                ModernBridge bridge = this.owner;
                AdConnector handler = this.context;
                String eventName = decode(25, '\0', 298).intern();
                int one = 1;
                bridge.dispatchEvent(this, handler, eventName, callback);
                if ((this.wrappedApp != null ? 30 : 21) != 21) {
                    int step = counterBase + 103;
                    counterStep = step % 128;
                    int parity = step % 2;
                    this.wrappedApp.removeCallback(callback);
                }
                int step = counterStep + 105;
                counterBase = step % 128;
                if ((step % 2 == 0 ? 0 : one) != 0) {
                    try {
                        ((ModernWebViewApp) null).superHashCode();
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }

            /**
             * Reports the configuration, then passes it to the delegate when one exists.
             */
            @Override
            public void setConfiguration(com.unity3d.ads.configuration.Configuration configuration) {
                int step = counterStep + 47;
                counterBase = step % 128;
                int parity = step % 2;
                int zero = 0;
                if ((parity != 0 ? 0 : 1) != 1) {
                    ModernBridge bridge = this.owner;
                    AdConnector handler = this.context;
                    String eventName = decode(107, '\udcaa', 31502).intern();
                    Object[] args = new Object[0];
                    args[1] = configuration;
                    bridge.dispatchEvent(this, handler, eventName, args);
                    if ((this.wrappedApp != null ? 1 : 0) == 1) {
                        this.wrappedApp.setConfiguration(configuration);
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(27, '\udcaa', 181).intern(), configuration);
                    if ((this.wrappedApp != null ? 76 : 80) == 76) {
                        this.wrappedApp.setConfiguration(configuration);
                    }
                }
                step = counterStep + 65;
                counterBase = step % 128;
                if ((step % 2 == 0 ? 1 : zero) != 0) {
                    return;
                }
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }

            /**
             * Reports the flag boxed as a Boolean, returns early without a delegate, and otherwise
             * sets the flag on the delegate.
             */
            @Override
            public void setWebAppLoaded(boolean loaded) {
                int step = counterStep + 67;
                counterBase = step % 128;
                if ((step % 2 != 0 ? 24 : 4) != 4) {
                    this.owner.dispatchEvent(this, this.context, decode(108, '\uaf21', 0).intern(), Boolean.valueOf(loaded));
                    if (this.wrappedApp == null) {
                        return;
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(26, '\uaf21', 0).intern(), Boolean.valueOf(loaded));
                    if ((this.wrappedApp != null ? 6 : 2) == 2) {
                        return;
                    }
                }
                step = counterStep + 85;
                counterBase = step % 128;
                if (step % 2 != 0) {
                    this.wrappedApp.setWebAppLoaded(loaded);
                    try {
                        ((ModernWebViewApp) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    this.wrappedApp.setWebAppLoaded(loaded);
                }
            }

            /**
             * Reports the query, then returns the delegate's answer, or false when there is no
             * delegate.
             */
            @Override
            public boolean isWebAppLoaded() {
                int step = counterBase + 65;
                counterStep = step % 128;
                if (step % 2 == 0) {
                    this.owner.dispatchEvent(this, this.context, decode(78, '\0', 100).intern());
                    if (this.wrappedApp != null) {
                        return this.wrappedApp.isWebAppLoaded();
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(25, '\0', 26).intern());
                    if ((this.wrappedApp != null ? 0 : 1) != 1) {
                        return this.wrappedApp.isWebAppLoaded();
                    }
                }
                step = counterBase + 93;
                counterStep = step % 128;
                if ((step % 2 == 0 ? 54 : 58) != 58) {
                    try {
                        int length = ((Object[]) null).length;
                        return false;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return false;
            }

            /**
             * Supplier view: returns the wrapped app without reporting anything.
             */
            @Override
            public final Object getValue() {
                int step = counterStep + 103;
                counterBase = step % 128;
                int parity = step % 2;
                com.unity3d.ads.webview.WebViewApp app = this.wrappedApp;
                step = counterStep + 9;
                counterBase = step % 128;
                parity = step % 2;
                return app;
            }

            /**
             * Reports the boxed flag, then sets it on the delegate only when one exists.
             */
            @Override
            public void setWebAppInitialized(boolean initialized) {
                int step = counterStep + 63;
                counterBase = step % 128;
                if ((step % 2 != 0 ? 22 : 26) != 26) {
                    this.owner.dispatchEvent(this, this.context, decode(121, '\0', 5).intern(), Boolean.valueOf(initialized));
                    if ((this.wrappedApp != null ? 25 : 82) == 25) {
                        this.wrappedApp.setWebAppInitialized(initialized);
                    }
                } else {
                    this.owner.dispatchEvent(this, this.context, decode(31, '\0', 51).intern(), Boolean.valueOf(initialized));
                    if (this.wrappedApp != null) {
                        this.wrappedApp.setWebAppInitialized(initialized);
                    }
                }
                step = counterStep + 99;
                counterBase = step % 128;
                if ((step % 2 != 0 ? 29 : 5) != 5) {
                    try {
                        int trap = 40 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }

            /**
             * Reports the query, then returns the delegate's answer. A wrapper without an app
             * returns false.
             */
            @Override
            public boolean isWebAppInitialized() {
                int step = counterStep + 109;
                counterBase = step % 128;
                int parity = step % 2;
                this.owner.dispatchEvent(this, this.context, decode(30, '\u4adf', 82).intern());
                if ((this.wrappedApp != null ? 7 : 95) != 95) {
                    boolean initialized = this.wrappedApp.isWebAppInitialized();
                    step = counterBase + 33;
                    counterStep = step % 128;
                    if ((step % 2 == 0 ? 75 : 6) != 75) {
                        return initialized;
                    }
                    try {
                        int trap = 7 / 0;
                        return initialized;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return false;
            }

            // Decodes a string from the key table at the given offset.
            private static String decode(int count, char key, int offset) {
                int step = counterStep + 57;
                counterBase = step % 128;
                int parity = step % 2;
                char[] chars = new char[count];
                int index = 0;
                while ((index < count ? 18 : 64) == 18) {
                    step = counterStep + 9;
                    counterBase = step % 128;
                    if ((step % 2 != 0 ? 0 : 1) != 1) {
                        chars[index] = (char) (int) (keyChars[offset >> index] / (index - keyMultiplier) & key);
                        index += 45;
                    } else {
                        // The usual step: the table entry XOR index times multiplier XOR key,
                        // after which index advances by one.
                        chars[index] = (char) (int) (keyChars[offset + index] ^ index * keyMultiplier ^ key);
                        index++;
                    }
                    step = counterBase + 123;
                    counterStep = step % 128;
                    parity = step % 2;
                }
                return new String(chars);
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Adds the two IUnityAdsExtendedListener callbacks on top of ListenerBridge. It forwards them
     * only when the wrapped listener also implements the extended interface, so a plain listener
     * still works behind this wrapper.
     */
    public class ExtendedListenerBridge extends ListenerBridge implements IUnityAdsExtendedListener {
        /**
         * Passed as the width argument to every MathUtils call in decode, which splits each char
         * into the row and column used for the table lookups.
         */
        private static char keyShift2 = 6;
        private static char[] keyChars = {};
        private static int counterStep2;
        private static int counterBase2 = 1;
        /**
         * The bridge that created this wrapper. ListenerBridge's own owner field is private, so
         * this subclass keeps its own reference in order to call dispatchEvent.
         */
        private UnityAdsBridge owner;

        ExtendedListenerBridge(IUnityAdsListener listener, AdConnector handler) {
            super(listener, handler);
            this.owner = UnityAdsBridge.this;
        }

        // Decodes a string pair by pair against the key table.
        private static String decode(String encoded, byte shift, int count) {
            int base = counterBase2;
            int limit = 79;
            int step = base + 79;
            counterStep2 = step % 128;
            int parity = step % 2;
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            char[] table = keyChars;
            char width = keyShift2;
            char[] result = new char[count];
            if (count % 2 != 0) {
                step = counterStep2 + 119;
                counterBase2 = step % 128;
                if ((step % 2 == 0 ? 28 : 42) != 42) {
                    count += 74;
                    result[count] = (char) (source[count] / shift);
                } else {
                    // Makes the count even. The last char is decoded on its own by subtracting
                    // shift, and count drops by one. For count 5, index 4 is handled here and the
                    // pair loop covers 0-1 and 2-3.
                    count--;
                    result[count] = (char) (source[count] - shift);
                }
            }
            // With at most one char left, the pair loop is skipped. The 54/limit conditional
            // equals 54 only when count is at most 1.
            if ((count <= 1 ? 54 : limit) != 54) {
                for (int i = 0; i < count; i += 2) {
                    char first = source[i];
                    int next = i + 1;
                    char second = source[next];
                    // Equal pairs are not looked up in the table; each char is just reduced by
                    // shift.
                    if (first == second) {
                        result[i] = (char) (first - shift);
                        result[next] = (char) (second - shift);
                    } else {
                        // Each char is split into a row and a column with MathUtils and width. How
                        // the two positions relate then picks one of three table lookups.
                        int firstRow = MathUtils.divide(first, width);
                        int firstColumn = MathUtils.remainder(first, width);
                        int secondRow = MathUtils.divide(second, width);
                        int secondColumn = MathUtils.remainder(second, width);
                        // Same column: each row is passed through MathUtils.wrapIndex while the
                        // column is kept.
                        if (firstColumn == secondColumn) {
                            step = counterStep2 + 47;
                            counterBase2 = step % 128;
                            parity = step % 2;
                            int firstWrapped = MathUtils.wrapIndex(firstRow, width);
                            int secondWrapped = MathUtils.wrapIndex(secondRow, width);
                            int firstIndex = MathUtils.linearIndex(firstWrapped, firstColumn, width);
                            int secondIndex = MathUtils.linearIndex(secondWrapped, secondColumn, width);
                            result[i] = table[firstIndex];
                            result[next] = table[secondIndex];
                            step = counterBase2 + 75;
                            counterStep2 = step % 128;
                            parity = step % 2;
                        } else if (firstRow == secondRow) {
                            // Same row: each column is passed through wrapIndex while the row is
                            // kept.
                            int firstWrapped = MathUtils.wrapIndex(firstColumn, width);
                            int secondWrapped = MathUtils.wrapIndex(secondColumn, width);
                            int firstIndex = MathUtils.linearIndex(firstRow, firstWrapped, width);
                            int secondIndex = MathUtils.linearIndex(secondRow, secondWrapped, width);
                            result[i] = table[firstIndex];
                            result[next] = table[secondIndex];
                        } else {
                            // Neither row nor column shared: the two chars swap columns and each
                            // keeps its own row, so the lookups read the opposite corners of their
                            // rectangle in the table grid.
                            int firstIndex = MathUtils.linearIndex(firstRow, secondColumn, width);
                            int secondIndex = MathUtils.linearIndex(secondRow, firstColumn, width);
                            result[i] = table[firstIndex];
                            result[next] = table[secondIndex];
                        }
                    }
                }
            }
            return new String(result);
        }

        /**
         * Reports the click with the placement id, then forwards it only when the wrapped listener
         * implements IUnityAdsExtendedListener. A plain or null listener does not receive it.
         */
        @Override
        public void onUnityAdsClick(String placementId) {
            int step = counterBase2 + 79;
            counterStep2 = step % 128;
            int parity = step % 2;
            this.owner.dispatchEvent(this, this.context, decode("", (byte) 59, 41).intern(), placementId);
            if ((this.listener instanceof IUnityAdsExtendedListener ? 32 : 57) != 57) {
                ((IUnityAdsExtendedListener) this.listener).onUnityAdsClick(placementId);
                step = counterStep2 + 43;
                counterBase2 = step % 128;
                if (step % 2 == 0) {}
            }
        }

        /**
         * Reports placement id, old state and new state as three arguments in that order. It then
         * forwards them when the wrapped listener has the extended interface.
         */
        @Override
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState,
                UnityAds.PlacementState newState) {
            int step = counterStep2 + 29;
            counterBase2 = step % 128;
            int parity = step % 2;
            UnityAdsBridge bridge = this.owner;
            AdConnector handler = this.context;
            String eventName = decode("", (byte) 71, 57).intern();
            Object[] args = new Object[3];
            int zero = 0;
            args[0] = placementId;
            args[1] = oldState;
            args[2] = newState;
            bridge.dispatchEvent(this, handler, eventName, args);
            if ((this.listener instanceof IUnityAdsExtendedListener ? 1 : 0) != 0) {
                step = counterBase2 + 31;
                counterStep2 = step % 128;
                if ((step % 2 == 0 ? 1 : zero) != 1) {
                    ((IUnityAdsExtendedListener) this.listener).onUnityAdsPlacementStateChanged(placementId, oldState, newState);
                    try {
                        ((ExtendedListenerBridge) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    ((IUnityAdsExtendedListener) this.listener).onUnityAdsPlacementStateChanged(placementId, oldState, newState);
                }
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Wraps one IUnityAdsListener for one AdConnector. Each of the four callbacks is reported to
     * the owning bridge first and then forwarded to the wrapped listener, if there is one.
     * getValue returns the wrapped listener so the original can be recovered.
     */
    public class ListenerBridge implements Supplier, IUnityAdsListener {
        private static int counterBase;
        private static int counterStep = 1;
        private static char keyShift;
        /**
         * Together with keyMultiplier and keyShift, XORed into every char that decode produces, on
         * top of the rolling key.
         */
        private static int keySeed = 1148634476;
        private static long keyMultiplier;
        /**
         * Package-private so ExtendedListenerBridge can reach it. It may be null, and every
         * callback checks for that before forwarding.
         */
        IUnityAdsListener listener;
        AdConnector context;
        /**
         * Bound to the enclosing bridge by the field initializer, which runs before the
         * constructor body.
         */
        private UnityAdsBridge owner = UnityAdsBridge.this;

        ListenerBridge(IUnityAdsListener listener, AdConnector handler) {
            this.listener = listener;
            this.context = handler;
        }

        // Decodes a string with a rolling key derived from the key and seed arrays.
        private static String decode(String data, String key, char keyMask, int keyOffset, String seed) {
            Object keySource = key;
            Object dataSource = data;
            int step = counterStep + 79;
            counterBase = step % 128;
            int parity = step % 2;
            // A null seed stays null here, and the clone below needs an array, so callers must
            // pass a non-null seed. The same holds for key and data.
            char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
            if (key != null) {
                step = counterBase + 93;
                counterStep = step % 128;
                if (step % 2 == 0) {
                    keySource = key.toCharArray();
                    try {
                        int trap = 40 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    keySource = key.toCharArray();
                }
            }
            char[] keyArray = (char[]) keySource;
            if ((data != null ? 0 : 1) != 1) {
                step = counterBase + 41;
                counterStep = step % 128;
                parity = step % 2;
                dataSource = data.toCharArray();
            }
            char[] dataChars = (char[]) dataSource;
            // Works on clones, so the changes made to key and seed state below stay local to this
            // call.
            char[] keyState = keyArray.clone();
            char[] seedState = seedChars.clone();
            // The first key char is mixed with keyMask and the third seed char is raised by
            // keyOffset, with char arithmetic wrapping at 65536. The key needs at least four chars
            // and the seed at least three for the indexing here and in the loop.
            keyState[0] = (char) (keyMask ^ keyState[0]);
            seedState[2] += (char) keyOffset;
            int length = dataChars.length;
            char[] result = new char[length];
            step = counterBase + 117;
            counterStep = step % 128;
            parity = step % 2;
            for (int i = 0; (i < length ? 0 : 1) == 0; i++) {
                step = counterStep + 1;
                counterBase = step % 128;
                parity = step % 2;
                // KeyStream.advance updates keyState from seedState and the position i before each
                // char is produced.
                KeyStream.advance(keyState, seedState, i);
                // Char i uses key slot (i+3)%4. For example, i=0 reads keyState[3], i=1 reads
                // keyState[0], and i=5 reads keyState[0] again. The char cast cuts the long XOR
                // back to 16 bits.
                result[i] = (char) (int) (dataChars[i] ^ keyState[(i + 3) % 4] ^ keyMultiplier ^ keySeed ^ keyShift);
            }
            return new String(result);
        }

        /**
         * Reports the error and its message, then forwards both when a listener is wrapped.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            this.owner.dispatchEvent(this, this.context, decode("", "", '\0', -97470312, "").intern(), error, message);
            if ((this.listener != null ? 0 : 1) == 0) {
                int step = counterBase + 15;
                counterStep = step % 128;
                if ((step % 2 == 0 ? 42 : 99) != 99) {
                    this.listener.onUnityAdsError(error, message);
                    try {
                        ((ListenerBridge) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    this.listener.onUnityAdsError(error, message);
                }
                step = counterStep + 77;
                counterBase = step % 128;
                int parity = step % 2;
            }
        }

        /**
         * Reports the placement id and finish state, then forwards them to the wrapped listener if
         * there is one.
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
            int step = counterStep + 45;
            counterBase = step % 128;
            int parity = step % 2;
            this.owner.dispatchEvent(this, this.context, decode("", "", '\0', 0, "").intern(), placementId, state);
            if ((this.listener == null ? 0 : 1) != 0) {
                step = counterStep + 113;
                counterBase = step % 128;
                parity = step % 2;
                this.listener.onUnityAdsFinish(placementId, state);
                step = counterStep + 119;
                counterBase = step % 128;
                parity = step % 2;
            }
        }

        /**
         * Reports the placement id, returns early when no listener is wrapped, and otherwise
         * forwards the start.
         */
        @Override
        public void onUnityAdsStart(String placementId) {
            int step = counterStep + 85;
            counterBase = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                UnityAdsBridge bridge = this.owner;
                AdConnector handler = this.context;
                String eventName = decode("", "", '\0', -314845755, "").intern();
                Object[] args = new Object[0];
                args[1] = placementId;
                bridge.dispatchEvent(this, handler, eventName, args);
                if (this.listener == null) {
                    return;
                }
            } else {
                this.owner.dispatchEvent(this, this.context, decode("", "", '\0', -314845755, "").intern(), placementId);
                if ((this.listener != null ? 80 : 20) == 20) {
                    return;
                }
            }
            this.listener.onUnityAdsStart(placementId);
            step = counterStep + 47;
            counterBase = step % 128;
            int parity = step % 2;
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            int step = counterStep + 95;
            counterBase = step % 128;
            int branch = step % 2 != 0 ? 62 : 91;
            int zero = 0;
            // The labelled block lets either branch skip the forward with break notify when no
            // listener is wrapped. The counter step after the block still runs in both cases.
            notify: {
                if (branch != 62) {
                    this.owner.dispatchEvent(this, this.context, decode("", "", '\0', 1469300017, "").intern(), placementId);
                    if ((this.listener != null ? 1 : 0) != 1) {
                        break notify;
                    }
                } else {
                    UnityAdsBridge bridge = this.owner;
                    AdConnector handler = this.context;
                    String eventName = decode("", "", '\0', 1469300017, "").intern();
                    Object[] args = new Object[1];
                    args[1] = placementId;
                    bridge.dispatchEvent(this, handler, eventName, args);
                    if (this.listener == null) {
                        break notify;
                    }
                }
                step = counterStep + 87;
                counterBase = step % 128;
                int parity = step % 2;
                this.listener.onUnityAdsReady(placementId);
            }
            step = counterStep + 51;
            counterBase = step % 128;
            if ((step % 2 != 0 ? 1 : zero) != 1) {
                return;
            }
            try {
                ((ListenerBridge) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Returns the wrapped listener itself, without reporting. This is how the original
         * listener can be recovered from the wrapper.
         */
        @Override
        public final Object getValue() {
            int step = counterStep + 63;
            counterBase = step % 128;
            int parity = step % 2;
            IUnityAdsListener wrapped = this.listener;
            step = counterStep + 7;
            counterBase = step % 128;
            parity = step % 2;
            return wrapped;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
