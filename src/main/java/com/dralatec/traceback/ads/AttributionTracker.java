/*
 * Collects install attribution data and hands it to an AttributionReadyListener by two routes.
 * fetchAttribution posts one task that replaces AppsFlyer's conversion listener with a forwarding
 * wrapper, and a delayed task that reads referrer parameters from AppsFlyer or shared preferences.
 * Both routes end in reportAttribution, whose task sets registered and so stops further retries.
 * The three flag and counter fields are shared by these tasks without synchronization.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.dralatec.traceback.LogUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttributionTracker implements AttributionFetcher {

    /**
     * Set only by ReportAttributionTask after the listener callback returns; once true,
     * RetryAttributionTask does nothing.
     */
    boolean registered = false;
    /**
     * Set once the wrapper is installed or found already in place; retries run only while this is
     * true.
     */
    boolean listenerRegistered = false;
    /**
     * Incremented before each retry attempt; rescheduling stops when it reaches 20.
     */
    int retryCount = 0;
    ReflectionCaches reflection = new ReflectionCaches();

    public static void putAppsFlyerUid(Context context, JSONObject entry) {
        try {
            // getAppsFlyerUid may return null, and org.json's put with a null value removes the
            // key instead of storing null.
            entry.put(decodeString(3, '\u891e', 0).intern(), getAppsFlyerUid(context));
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(25, '\u6693', 3).intern(), decodeString(27, '\0', 28).intern(), e);
        }
    }

    /**
     * Catches every Throwable, errors included, and returns null, so callers must accept a null
     * UID.
     */
    static String getAppsFlyerUid(Context context) {
        try {
            return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        } catch (Throwable th) {
            DebugLog.logDetailed(decodeString(25, '\u6693', 3).intern(), decodeString(27, '\0', 55).intern(), decodeString(9, '\0', 82).intern(), th, null);
            return null;
        }
    }

    /**
     * Splits the raw referrer into name/value pairs in first-seen order, renaming three names and
     * then adding defaults. A repeated name keeps its last value. A pair with no value part stores
     * null: for "x=" the separator index is 1, the length 2 is not above 2, so x maps to null.
     */
    static Map<String, String> parseReferrer(Context context, String rawReferrer) {
        Map<String, String> attributionParams = new LinkedHashMap<>();

        String[] params = rawReferrer.split(decodeString(1, '\0', 127).intern());
        int foundCampaign = 0;

        for (String param : params) {
            int equalsIndex = param.indexOf(decodeString(1, '\u512f', 128).intern());
            String paramValue = null;
            // A separator that is missing or at index 0 makes the whole parameter the name.
            String paramName = equalsIndex > 0 ? param.substring(0, equalsIndex) : param;

            if (!attributionParams.containsKey(paramName)) {
                // Some parameter names are stored under different keys
                if (paramName.equals(decodeString(1, '\ucb87', 129).intern())) {
                    paramName = decodeString(8, '\uaa33', 130).intern();
                } else if (paramName.equals(decodeString(3, '\0', 138).intern())) {
                    paramName = decodeString(12, '\u9d11', 141).intern();
                } else if (paramName.equals(decodeString(6, '\u6c50', 153).intern())) {
                    paramName = decodeString(6, '\0', 159).intern();
                    // Remembered so that the key produced by the second renaming is dropped at the
                    // end; when both appear, only the third renamed key survives.
                    foundCampaign = 1;
                }

                attributionParams.put(paramName, new String());
            }

            if (equalsIndex > 0 && param.length() > equalsIndex + 1) {
                paramValue = param.substring(equalsIndex + 1);
            }

            attributionParams.put(paramName, paramValue);
        }

        // Fills the install-time key from PackageManager's firstInstallTime, formatted with a
        // fixed pattern; any failure leaves the key absent.
        if (!attributionParams.containsKey(decodeString(12, '\0', 165).intern())) {
            try {
                long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(19, '\ucadb', 177).intern());
                attributionParams.put(decodeString(12, '\0', 165).intern(), simpleDateFormat.format(new Date(time)));
            } catch (Exception ignored) { }
        }

        // Supplies a fixed default when the referrer did not carry this key.
        if (!attributionParams.containsKey(decodeString(9, '\u556b', 196).intern())) {
            attributionParams.put(decodeString(9, '\u556b', 196).intern(), decodeString(11, '\u21c8', 205).intern());
        }

        if (foundCampaign == 1) {
            attributionParams.remove(decodeString(12, '\u9d11', 141).intern());
        }

        return attributionParams;
    }

    /**
     * Copies a flat JSON object into a string map, skipping one excluded key. Returns null on a
     * JSONException, and readReferrerParams passes that null on to the report.
     */
    private static Map<String, String> jsonToMap(String string) {
        Map<String, String> map = new HashMap<>();
        JSONObject json;
        Iterator<String> iter;
        try {
            json = new JSONObject(string);
            iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (!Arrays.asList(new String[]{decodeString(8, '\0', 216).intern()}).contains(key)) {
                    map.put(key, json.getString(key));
                }
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The retry task first runs 5 s later. If the listener is not registered by then, it does
     * nothing and never reschedules, so a failed registration ends the retry route.
     */
    @Override
    public final void fetchAttribution(final Context context, final AttributionReadyListener attrListener) {
        (new Handler(Looper.getMainLooper())).post(new InitAttributionTask(this, context, attrListener));
        (new Handler(Looper.getMainLooper())).postDelayed(new RetryAttributionTask(this, context, attrListener), 5000L);
    }

    /**
     * Uses reflection to find AppsFlyerLib's field of listener type and reads the current
     * listener. It wraps the listener only if it is not already a wrapper, so repeated calls never
     * nest wrappers. Any failure is logged and leaves listenerRegistered false.
     */
    static void registerConversionListener(AttributionTracker tracker, Context context, AttributionReadyListener attrListener) {
        try {
            Field listenerField = tracker.reflection.getFieldCache().findField(AppsFlyerLib.getInstance().getClass(), AppsFlyerConversionListener.class, 0, true, 0, 0, false, 0);
            listenerField.setAccessible(true);
            AppsFlyerConversionListener old = (AppsFlyerConversionListener) listenerField.get(AppsFlyerLib.getInstance());
            if (!(old instanceof ConversionListenerWrapper)) {
                AppsFlyerLib.getInstance().registerConversionListener(context, tracker.new ConversionListenerWrapper(context, old, attrListener));
            }
            // Set even when an existing wrapper was found, so retries can still run.
            tracker.listenerRegistered = true;
        } catch (Throwable th) {
            DebugLog.logDetailed(decodeString(25, '\u6693', 3).intern(), decodeString(28, '\0', 224).intern(), decodeString(9, '\0', 82).intern(), th, null);
        }
    }

    /**
     * Prefers AppsFlyer's stored referrer when it contains a marker substring, and otherwise uses
     * a JSON map from a private preferences file. With neither, it throws the RuntimeException
     * that RetryAttributionTask reschedules on.
     */
    static Map readReferrerParams(Context context) throws RuntimeException {
        SharedPreferences prefs = context.getSharedPreferences(decodeString(14, '\ud052', 91).intern(), Context.MODE_PRIVATE);
        String referrer = AppsFlyerProperties.getInstance().getReferrer(context);
        if (referrer != null && referrer.length() > 0 && referrer.contains(decodeString(9, '\0', 105).intern())) {
            return parseReferrer(context, referrer);
        }

        String referrerMapJson = prefs.getString(decodeString(13, '\0', 114).intern(), null);
        if (referrerMapJson != null && referrerMapJson.length() > 0) {
            return jsonToMap(referrerMapJson);
        }

        // No referrer data available yet; callers retry on this
        throw new RuntimeException();
    }

    static void reportAttribution(AttributionTracker tracker, Context context, Map map, AttributionReadyListener attrListener) {
        // Only queues the report; registered stays false until the queued task actually runs.
        MainThreadHelper.runOnMainThread(new ReportAttributionTask(tracker, attrListener, map, context));
    }

    /**
     * Forwards all four callbacks to the listener it replaced, but only install conversion data is
     * also reported to the attribution callback.
     */
    final class ConversionListenerWrapper implements AppsFlyerConversionListener {
        private static char[] listenerKeyChars = {};
        private static long listenerKeyMask = -2190539315781777605L;
        /**
         * Captures the enclosing tracker so that reports update that tracker's flags.
         */
        private AttributionTracker tracker = AttributionTracker.this;
        private Context appContext;
        private AppsFlyerConversionListener delegate;
        private AttributionReadyListener callback;

        ConversionListenerWrapper(Context context, AppsFlyerConversionListener delegate, AttributionReadyListener callback) {
            // Keeps the application context rather than the passed one, since the wrapper lives as
            // long as AppsFlyer holds it.
            this.appContext = context.getApplicationContext();
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public void onInstallConversionDataLoaded(Map<String, String> map) {
            try {
                // The report comes first, and its failure is only logged, so the previous listener
                // still receives the data.
                AttributionTracker.reportAttribution(this.tracker, this.appContext, map, this.callback);
            } catch (Throwable th) {
                DebugLog.logError(decodeListenerString(25, '\uf568', 0).intern(), decodeListenerString(38, '\0', 25).intern(), th, false);
            }
            if (this.delegate != null) {
                this.delegate.onInstallConversionDataLoaded(map);
            }
        }

        @Override
        public void onInstallConversionFailure(String errorMessage) {
            if (this.delegate != null) {
                this.delegate.onInstallConversionFailure(errorMessage);
            }

        }

        @Override
        public void onAppOpenAttribution(Map<String, String> map) {
            if (this.delegate != null) {
                this.delegate.onAppOpenAttribution(map);
            }

        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            if (this.delegate != null) {
                this.delegate.onAttributionFailure(errorMessage);
            }

        }

        // Decodes an obfuscated string from this listener's key table
        private static String decodeListenerString(int n, char a, int offset) {
            // Char i is the table char at offset+i XORed with i times the mask and with a, then
            // truncated to 16 bits; offset+n must not exceed the table length.
            char[] b = new char[n];

            for (int i = 0; i < n; ++i) {
                b[i] = (char) (listenerKeyChars[offset + i] ^ i * listenerKeyMask ^ a);
            }

            return new String(b);
        }
    }

    // Decodes an obfuscated string from the key table
    static String decodeString(int n, char a, int offset) {
        // Same scheme as decodeListenerString but over the outer table and mask; offset+n must
        // stay within keyChars.
        char[] b = new char[n];

        for (int i = 0; i < n; ++i) {
            b[i] = (char) (keyChars[offset + i] ^ i * keyMask ^ a);
        }

        return new String(b);
    }

    private static char[] keyChars = new char[0];
    private static long keyMask = -8408290458589543661L;
}
