/*
 * Detects which attribution SDKs can be loaded, wraps each one found in an AttributionFetcher, and
 * forwards attribution results as events only when they differ from what was last recorded for
 * that network. The abstract class lookups are implemented by ReflectiveSdkLoader, which looks
 * classes up by name, and by BundledSdkClasses, which returns linked class references; the
 * is...Available checks call them and treat any throwable as absence. After construction,
 * initAdapters fills sdkAdapters and starts every fetch. Each non-null result triggers a read of
 * the stored hash from remoteSender, and an EventSendCallback then decides whether to send.
 * remoteSender and eventSink are package-visible because that callback reads them through its
 * owner.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.kochava.base.Tracker;
import com.dralatec.traceback.LogUtils;
import com.tenjin.android.TenjinSDK;
import com.yandex.metrica.YandexMetrica;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.singular.sdk.Singular;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AttributionManager
{

    
    /**
     * Receives the attribution events that EventSendCallback decides to send.
     */
    EventManager eventSink;
    /**
     * Per-network store of the last attribution hash that was sent, read in initAdapters and
     * written by EventSendCallback.
     */
    KeevaStore remoteSender;

    /**
     * Each lookup returns the SDK's class or throws, and a throw makes the matching is...Available
     * check return false.
     */
    protected abstract Class appsFlyerClass() throws ClassNotFoundException;

    protected abstract Class adjustClass() throws ClassNotFoundException;

    protected abstract Class kochavaClass() throws ClassNotFoundException;

    protected abstract Class singularClass() throws ClassNotFoundException;

    protected abstract Class tenjinClass() throws ClassNotFoundException;

    protected abstract Class yandexClass() throws ClassNotFoundException;

    /**
     * Resolves the SDK classes by name at runtime.
     */
    static class ReflectiveSdkLoader extends AttributionManager {
        /**
         * The base constructor creates remoteSender, so this subclass adds no state of its own.
         */
        public ReflectiveSdkLoader(Context context, EventManager eventManager) {
            super(context, eventManager);
        }
        
        @Override
        protected Class yandexClass() throws ClassNotFoundException {
            // The class name comes from decode, and a ClassNotFoundException here counts as the
            // SDK being absent; the other five lookups below follow the same pattern.
            return Class.forName(decode(null, 127, null, "").intern());
        }

        @Override
        protected Class appsFlyerClass() throws ClassNotFoundException {
            return Class.forName(decode(null, 127, null, "").intern());
        }

        @Override
        protected Class adjustClass() throws ClassNotFoundException {
            return Class.forName(decode(null, 127, null, "").intern());
        }

        @Override
        protected Class singularClass() throws ClassNotFoundException {
            return Class.forName(decode(null, 127, null, "").intern());
        }

        @Override
        protected Class tenjinClass() throws ClassNotFoundException {
            return Class.forName(decode(null, 127, null, "").intern());
        }

        @Override
        protected Class kochavaClass() throws ClassNotFoundException {
            return Class.forName(decode(null, 127, null, "").intern());
        }

        /**
         * Static lookup state shared by every decode call; the two flags pick the input branch,
         * and with both true as initialized the byte branch is taken.
         */
        private static char[] charTable = {};
        private static boolean decodeFromChars = true;
        private static boolean decodeFromBytes = true;
        private static int charOffset = 140;

        // Maps each input unit, read back to front, through the table.
        private static String decode(String ciphertext, int shift, int[] fallbackChars, String encoded)
        {
            try {
                byte[] encodedBytes = (encoded != null) ? encoded.getBytes("") : null;
                char[] cipherChars = (ciphertext != null) ? ciphertext.toCharArray() : null;
                char[] map = charTable;
                int offset = charOffset;
                if (decodeFromBytes) {
                    char[] result = new char[encodedBytes.length];
                    for (int i = 0; i < result.length; i++) {
                        // Output runs back to front: for encoded bytes [b0, b1], result[0] comes
                        // from b1, which is shifted into the table index before offset is
                        // subtracted from the looked-up char.
                        result[i] = (char)(map[encodedBytes[encodedBytes.length - 1 - i] + shift] - offset);
                    }
                    return new String(result);
                } else if (decodeFromChars) {
                    char[] result = new char[cipherChars.length];
                    for (int i = 0; i < result.length; i++) {
                        result[i] = (char)(map[cipherChars[cipherChars.length - i - 1] - shift] - offset);
                    }
                    return new String(result);
                } else {
                    char[] result = new char[fallbackChars.length];
                    for (int i = 0; i < result.length; i++) {
                        result[i] = (char)(map[fallbackChars[fallbackChars.length - i - 1] - shift] - offset);
                    }
                    return new String(result);
                }
            } catch (UnsupportedEncodingException ex) {
                // Rethrows the encoding failure unchanged instead of wrapping it; the declared
                // RuntimeException return type only lets the throw statement compile.
                throw sneakyThrow(ex);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Because of erasure the cast is unchecked, so the original exception object
            // propagates as-is.
            throw (T) thrown;
        }
    }

    /**
     * Returns the SDK classes linked into the build.
     */
    static final class BundledSdkClasses extends ReflectiveSdkLoader
    {
        /**
         * Its final overrides replace the name-based lookups with direct class references.
         */
        public BundledSdkClasses(Context context, EventManager eventManager)
        {
            super(context, eventManager);
        }

        @Override
        protected final Class appsFlyerClass() throws ClassNotFoundException
        {
            // A class literal needs no name lookup, so this check only reports absence if loading
            // the class itself throws, which the caller catches as Throwable.
            return AppsFlyerLib.class;
        }

        @Override
        protected final Class adjustClass() throws ClassNotFoundException
        {
            return Adjust.class;
        }

        @Override
        protected final Class tenjinClass() throws ClassNotFoundException
        {
            return TenjinSDK.class;
        }

        @Override
        protected final Class singularClass() throws ClassNotFoundException
        {
            return Singular.class;
        }

        @Override
        protected final Class yandexClass() throws ClassNotFoundException
        {
            return YandexMetrica.class;
        }

        @Override
        protected final Class kochavaClass() throws ClassNotFoundException
        {
            return Tracker.class;
        }
    }

    /**
     * Fetches start in insertion order, and ReferrerManager is appended last with no availability
     * check.
     */
    private List<AttributionFetcher> sdkAdapters = new ArrayList<>();

    public AttributionManager(Context ctx, EventManager eventManager)
    {
        // The store's two arguments are adjacent table slices: 27 chars at offset 0, then 26 chars
        // at offset 27.
        remoteSender = new KeevaStore(ctx,
           decode(27, '\0', 0).intern(),
           decode(26, '\0', 27).intern()
        );
        eventSink = eventManager;
    }

    
    /**
     * Calling this more than once appends duplicate adapters, because sdkAdapters is never
     * cleared.
     */
    public final void initAdapters(Context context)
    {
        try
        {
            if (isAppsFlyerAvailable()) {
                sdkAdapters.add(new AttributionTracker());
            }
        }
        catch (Throwable ex)
        {
            DebugLog.logDetailed(decode(25, '\u157a', 53).intern(),
                decode(30, '\ueef3', 78).intern(),
                decode(11, '\u842b', 108).intern(), ex, null);
            // The early return means a failure while detecting or creating the AppsFlyer adapter
            // skips every later adapter, including ReferrerManager, and no fetch starts at all.
            return;
        }

        try
        {
            if (isAdjustAvailable()) {
                sdkAdapters.add(new AdjustAttributionFetcher());
            }
        }
        catch (Throwable ex)
        {
            DebugLog.logDetailed(decode(25, '\u157a', 53).intern(),
                decode(30, '\ueef3', 78).intern(),
                decode(11, '\u842b', 108).intern(), ex, null);
            return;
        }
        
        try
        {
            if (isKochavaAvailable()) {
                // Any throw in this block reaches the final catch, so the adapters after it are
                // not added and no fetch starts.
                sdkAdapters.add(KochavaAttributionTracker.create());
            }

            if (isSingularAvailable()) {
                sdkAdapters.add(new SingularAttributionFetcher());
            }
            
            if (isTenjinAvailable()) {
                sdkAdapters.add(new TenjinAdapter());
            }
            
            if (isYandexAvailable()) {
                sdkAdapters.add(new YandexAdapter());
            }
            
            sdkAdapters.add(new ReferrerManager());

            // If one fetchAttribution call throws synchronously, the remaining adapters are never
            // started; the outer catch only logs.
            for (final AttributionFetcher adapter : sdkAdapters)
            {
                adapter.fetchAttribution(context, new AttributionReadyListener() {
                    @Override
                    public final void onAttributionReady(String network, final Map<String, String> attribution, String clickLabel)
                    {
                        // Null attribution is dropped, so nothing is stored or sent for that
                        // network.
                        if(attribution != null)
                        {
                            // The change marker is the map's hashCode in hex: 255 gives "ff" and
                            // -1 gives "ffffffff", and equal maps give equal markers.
                            final String hash = Integer.toHexString(attribution.hashCode());
                            final String key = decode(14, '\ud521', 119).intern() + network;
                            // Keying by network keeps a separate last-sent hash per network; the
                            // callback compares it with this hash.
                            remoteSender.getAsync(key, new EventSendCallback(AttributionManager.this, hash, network, attribution, clickLabel));
                        }
                    }
                });
            }
        }
        catch (Throwable ex)
        {
            DebugLog.logDetailed(decode(25, '\u157a', 53).intern(),
                decode(30, '\ueef3', 78).intern(),
                decode(11, '\u842b', 108).intern(), ex, null);
        }        
    }

    /**
     * Only adds the AppsFlyer uid to params, and only when that SDK's class can be loaded; a
     * failure is logged and params is left as is.
     */
    public final void reportAttribution(Context context, JSONObject params)
    {
        try {
            if(isAppsFlyerAvailable()) {
                AttributionTracker.putAppsFlyerUid(context, params);
            }
        }
        catch (Throwable ex)
        {
            DebugLog.logDetailed(decode(25, '\u157a', 53).intern(),
                decode(26, '\uf2f0', 133).intern(), 
                decode(9, '\0', 159).intern(), ex, null);
            return;
        }

    }

    /* package */ static JSONObject buildPayload(String attributionNetwork, Map<String, String> attribution, String clickLabel)
    {
        // On a JSONException the error is logged and the partly filled payload is still returned,
        // never null.
        JSONObject payload = new JSONObject();
        try {
            payload.put(decode(3, '\0', 168).intern(), attributionNetwork);
            payload.put(decode(3, '\u2326', 171).intern(), new JSONObject(attribution));
            payload.put(decode(4, '\u121a', 174).intern(), clickLabel);
        } catch (JSONException ex) {
            LogUtils.LogError(decode(25, '\u157a', 53).intern(),
                              decode(30, '\0', 178).intern(), ex);
        }
        return payload;
    }

    /**
     * Catching Throwable means a linkage error counts as absence just like ClassNotFoundException,
     * and both outcomes are logged at debug level; the five checks below work the same way.
     */
    private boolean isAppsFlyerAvailable()
    {
        try {
            appsFlyerClass();
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(23, '\0', 208).intern());
            return true;
        }
        catch (Throwable ex)
        {
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(28, '\ufd54', 231).intern());
            return false;
        }
    }

    private boolean isAdjustAvailable()
    {
        try {
            adjustClass();
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(20, '\ue3bd', 259).intern());
            return true;
        }
        catch (Throwable ex)
        {
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(25, '\0', 279).intern());
            return false;
        }
    }

    private boolean isKochavaAvailable()
    {
        try {
            kochavaClass();
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(21, '\u6f50', 304).intern());
            return true;
        }
        catch (Throwable ex)
        {
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(26, '\0', 325).intern());
            return false;
        }
    }

    private boolean isSingularAvailable()
    {
        try {
            singularClass();
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(22, '\u735c', 351).intern());
            return true;
        }
        catch (Throwable ex)
        {
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(27, '\uc684', 373).intern());
            return false;
        }
    }

    private boolean isTenjinAvailable()
    {
        try {
            tenjinClass();
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(20, '\udbcd', 400).intern());
            return true;
        }
        catch (Throwable ex)
        {
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(25, '\u8a13', 420).intern());
            return false;
        }
    }

    private boolean isYandexAvailable()
    {
        try {
            yandexClass();
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(24, '\u4098', 445).intern());
            return true;
        }
        catch (Throwable ex)
        {
            LogUtils.LogDebug(decode(25, '\u157a', 53).intern(), decode(29, '\0', 469).intern());
            return false;
        }
    }

    /**
     * Source for the three-argument decode; the slices used in this class sit end to end, for
     * example 25 chars at 53, then 30 at 78, then 11 at 108.
     */
    private static char[] stringTable = {};
    private static long stringKey = -6953413598261540986L;

    // XORs a slice of the table with the position-scaled key and the given mask.
    private static String decode(int length, char mask, int offset) {
        char[] a = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is the table char XOR i times the key XOR the mask, truncated to 16 bits;
            // at i = 0 the key term is zero, so the first char is the table char XOR the mask.
            a[i] = (char)(stringTable[offset + i] ^ i * stringKey ^ mask);
        }
        return new String(a);
    }

}
