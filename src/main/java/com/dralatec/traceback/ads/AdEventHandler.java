package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventHandler extends EventDispatcher {

    private long lastActivityTime = System.currentTimeMillis();
    private long lastCheckTime;

    private long lastClosedTime = 0L;
    private Map<String, Long> lastShownMap = new HashMap();
    private Map<String, Integer> clickCountMap = new HashMap();
    private Map<String, Long> lastEventTimeMap = new HashMap();
    private Map<String, Integer> shownCountMap = new HashMap();
    private Map<String, Boolean> visibleMap = new HashMap();
    private static final long adTimeoutMs = TimeUnit.SECONDS.toMillis(10L);
    private static char[] stringTable;
    private static long stringKey;
    private Handler handler;
    private AdListener adListener;

    private ExpiringStore adLoader;

    static {
        initStringTable();
    }

    public AdEventHandler(Context context, Handler handler, EventManager eventManager) {
        super(eventManager);
        this.handler = handler;
        this.adLoader = new ExpiringStore(context);
        final AdEventHandler adHandler = this;

        ActivityTracker.getInstance().addListener(new ActivityLifecycleListener() {
            @Override
            public void onAppSentToBackground(Activity activity) {
                adHandler.maybeRefreshAds();
            }

            @Override
            public void onAppReturnedToForeground(Activity activity) {
                adHandler.maybeRefreshAds();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void resetActivityTime() {
        this.lastActivityTime = System.currentTimeMillis();
    }

    public void handleAdEvent(JSONObject event) {
        String eventName = event.optString(EventKeys.adKey, "");
        boolean purge = event.optBoolean(EventKeys.forceDisplay);
        event.remove(EventKeys.forceDisplay);
        event.remove(EventKeys.elapsedTime);
        int mediationType = event.optInt(EventKeys.adType);
        if (Advertising.AdType.fromInt(mediationType) == Advertising.AdType.EXTERNAL) {
            eventName += decodeString(0, 4, '\u4be2').intern();
            try {
                event.put(EventKeys.adKey, eventName);
            } catch (JSONException ignored) {
            }
        }

        Long now = ReflectionLock.now();
        boolean freshWindow = !lastShownMap.containsKey(eventName) || purge;
        if (!freshWindow) {
            boolean refreshable = Advertising.AdType.fromInt(mediationType) == Advertising.AdType.BANNER
                    || Advertising.AdType.fromInt(mediationType) == Advertising.AdType.NATIVE
                    || Advertising.AdType.fromInt(mediationType) == Advertising.AdType.NATIVE_HTML
                    || Advertising.AdType.fromInt(mediationType) == Advertising.AdType.EXTERNAL;
            if (!refreshable) {
                lastShownMap.put(eventName, now);
                return;
            }

            // Repeated displays of the same ad within 250 ms are not reported again
            long gap = now - lastShownMap.get(eventName);
            boolean pastCooldown = gap > 250L;
            boolean inCooldown = !pastCooldown;
            if (inCooldown) {
                lastShownMap.put(eventName, now);
                return;
            }
        }

        clickCountMap.put(eventName, 0);
        lastEventTimeMap.put(eventName, 0L);
        Advertising.AdType adType = Advertising.AdType.fromInt(mediationType);
        boolean isBanner = adType == Advertising.AdType.BANNER
                || adType == Advertising.AdType.NATIVE
                || adType == Advertising.AdType.NATIVE_HTML
                || adType == Advertising.AdType.EXTERNAL;
        if (!isBanner) {
            lastActivityTime = event.optLong(EventKeys.timestamp, System.currentTimeMillis());
            shownCountMap.put(eventName, 0);
            visibleMap.put(eventName, false);
        }

        if (!event.has(EventKeys.skipDisplay)) {
            if (adListener != null) {
                adListener.adDisplayed(event.optString(EventKeys.adName), Advertising.AdType.fromInt(mediationType));
            }

            fillAdvertiserDetails(event);
            dispatchEvent(decodeString(4, 12, '\u0ef9').intern(), event);
        }

        lastShownMap.put(eventName, now);
    }

    public void onAdLoaded(JSONObject event) {
        dispatchEvent(decodeString(16, 19, '\u9ed8').intern(), event);
    }

    public void onAdRequested(JSONObject event) {
        stampAdTime(event);
        fillAdvertiserDetails(event);
        dispatchEvent(decodeString(35, 12, '\uc484').intern(), event);
    }

    public void scheduleDelayedCheck(JSONObject event) {
        stampAdTime(event);
        fillAdvertiserDetails(event);

        try {
            boolean hasTimestamp = event.has(EventKeys.timestamp);
            if (hasTimestamp) {
                event.put(EventKeys.timestamp, event.optLong(EventKeys.timestamp) + 5L);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(69, 20, '\0').intern(), decodeString(733, 23, '\ub8c0').intern(), e);
        }

        (new Handler()).postDelayed(new SafeRunnable() {
            private static long streamKey = -9140172943074641451L;
            private static int streamMask;
            private static char streamChar;

            @Override
            public void safeRun() {
                dispatchEvent(decodeEventName("", "", -1749052905, '\u0000', "").intern(), event);
            }

            // Decodes an event name with a key stream built from the key and iv texts
            private static String decodeEventName(String ivText, String cipherText, int ivShift, char keyMask,
                    String keyText) {
                char[] keyChars = keyText != null ? keyText.toCharArray() : null;
                char[] dataChars = cipherText != null ? cipherText.toCharArray() : null;
                char[] ivChars = ivText != null ? ivText.toCharArray() : null;
                char[] state = keyChars.clone();
                char[] ivState = ivChars.clone();
                state[0] = (char) (keyMask ^ state[0]);
                ivState[2] += (char) ivShift;
                int length = dataChars.length;
                char[] out = new char[length];
                for (int index = 0; index < length; index++) {
                    KeyStream.advance(state, ivState, index);
                    out[index] = (char) (int) (dataChars[index] ^ state[(index + 3) % 4] ^ streamKey ^ streamMask
                            ^ streamChar);
                }
                return new String(out);
            }
        }, 5L);
    }

    public void onAdStarted(JSONObject event) {
        dispatchEvent(decodeString(47, 11, '\0').intern(), event);
    }

    public void onAdPlayed(JSONObject event) {
        stampAdTime(event);
        dispatchEvent(decodeString(58, 11, '\u9e29').intern(), event);
    }

    public void onAdResumed(JSONObject event) {
        resolveAdvertiserId(event);

        try {
            Advertising.AdType adType = Advertising.AdType.fromInt(event.getInt(EventKeys.adType));
            boolean normalized = adType == Advertising.AdType.BANNER
                    || adType == Advertising.AdType.NATIVE
                    || adType == Advertising.AdType.NATIVE_HTML
                    || adType == Advertising.AdType.EXTERNAL;
            if (!normalized && !event.has(EventKeys.elapsedTime)) {
                long duration = event.optLong(EventKeys.timestamp, System.currentTimeMillis())
                        - lastActivityTime;
                event.put(EventKeys.elapsedTime, duration);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(69, 20, '\0').intern(), decodeString(89, 50, '\ue341').intern());
        }

        dispatchEvent(decodeString(139, 11, '\ueed3').intern(), event);
    }

    public void onAdStopped(JSONObject event) {
        dispatchEvent(decodeString(608, 9, '\u48df').intern(), event);
    }

    public void processAdClick(JSONObject event) {
        JSONObject updated = JsonMapper.copyObject(event);
        String eventName = event.optString(EventKeys.adKey, "");
        boolean isSpam = event.optBoolean(EventKeys.repeatedClick) ? true : false;

        if (!isSpam) {
            long now;
            now = TouchTracker.getInstance().getLastTouch().getTime();

            Long lastTs = lastEventTimeMap.get(eventName);
            if (lastTs != null && now == lastTs) {
                isSpam = true;
            }

            lastEventTimeMap.put(eventName, now);
        }

        if (!isSpam) {
            int count = clickCountMap.get(eventName) == null ? 0 : clickCountMap.get(eventName);
            clickCountMap.put(eventName, count + 1);
        }

        fillAdvertiserDetails(event);
        resolveAdvertiserId(event);
        boolean shouldTrackActivity = false;

        try {
            Advertising.AdType adType = Advertising.AdType.fromInt(event.getInt(EventKeys.adType));
            if (adType != Advertising.AdType.BANNER && adType != Advertising.AdType.NATIVE && adType != Advertising.AdType.NATIVE_HTML && adType != Advertising.AdType.EXTERNAL) {
                shouldTrackActivity = true;
            }

            if (!event.has(EventKeys.elapsedTime) && shouldTrackActivity) {
                long duration = event.optLong(EventKeys.timestamp, System.currentTimeMillis()) - lastActivityTime;
                event.put(EventKeys.elapsedTime, duration);
            }

            if (!isSpam && clickCountMap.get(eventName) > 1) {
                event.put(decodeString(150, 8, '\0').intern(), clickCountMap.get(eventName));
            }
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(69, 20, '\0').intern(),
                    decodeString(158, 49, '\0').intern());
        }

        if (event.optBoolean(EventKeys.needsImpression) && shouldTrackActivity
                && !lastShownMap.containsKey(eventName)) {
            handleAdEvent(updated);
        }

        if (isSpam) {
            if (event.has(EventKeys.clickTarget)) {
                dispatchEvent(decodeString(139, 11, '\ueed3').intern(), event);
            }
        } else {
            dispatchEvent(decodeString(207, 10, '\udf5c').intern(), event);
        }

    }

    public void markAdTimestamp(JSONObject event) {
        event.remove(decodeString(217, 9, '\0').intern());
        dispatchEvent(decodeString(226, 13, '\ud17e').intern(), event);
    }

    public void onAdImpressionCheck(JSONObject event) {
        try {
            Advertising.AdType adType = Advertising.AdType.fromInt(event.getInt(EventKeys.adType));
            boolean checkForDuration = adType != Advertising.AdType.BANNER
                    && adType != Advertising.AdType.NATIVE
                    && adType != Advertising.AdType.NATIVE_HTML
                    && adType != Advertising.AdType.EXTERNAL;

            if (!event.has(EventKeys.elapsedTime) && checkForDuration) {
                long duration = event.optLong(EventKeys.timestamp, System.currentTimeMillis()) - lastActivityTime;
                event.put(EventKeys.elapsedTime, duration);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(69, 20, '\0').intern(),
                    decodeString(239, 51, '\0').intern());
        }

        dispatchEvent(decodeString(290, 12, '\ue94c').intern(), event);
    }

    public void onAdReward(JSONObject event) {
        try {
            Advertising.AdType adType = Advertising.AdType.fromInt(event.getInt(EventKeys.adType));
            boolean shouldCalcDuration = adType != Advertising.AdType.BANNER
                    && adType != Advertising.AdType.NATIVE
                    && adType != Advertising.AdType.NATIVE_HTML
                    && adType != Advertising.AdType.EXTERNAL;

            if (!event.has(EventKeys.elapsedTime) && shouldCalcDuration) {
                long duration = event.optLong(EventKeys.timestamp, System.currentTimeMillis()) - lastActivityTime;
                event.put(EventKeys.elapsedTime, duration);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(69, 20, '\0').intern(),
                    decodeString(302, 50, '\0').intern());
        }

        dispatchEvent(decodeString(352, 11, '\0').intern(), event);
    }

    public void onAdDismissed(JSONObject event) {
        try {
            Advertising.AdType adType = Advertising.AdType.fromInt(event.getInt(EventKeys.adType));
            boolean shouldCalcDuration = adType != Advertising.AdType.BANNER
                    && adType != Advertising.AdType.NATIVE
                    && adType != Advertising.AdType.NATIVE_HTML
                    && adType != Advertising.AdType.EXTERNAL;
            if (!event.has(EventKeys.elapsedTime) && shouldCalcDuration) {
                long duration = event.optLong(EventKeys.timestamp, System.currentTimeMillis()) - lastActivityTime;

                event.put(EventKeys.elapsedTime, duration);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(69, 20, '\0').intern(),
                    decodeString(363, 48, '\0').intern());
        }

        dispatchEvent(decodeString(411, 9, '\0').intern(), event);
    }

    private void resolveAdvertiserId(JSONObject event) {
        String advertiser;
        if (event.has(EventKeys.clickTarget) && !event.has(EventKeys.clickTargetId)) {
            try {
                String pkg = event.optString(EventKeys.clickTarget);
                advertiser = ReflectionLock.fromPackageName(pkg);
                event.put(EventKeys.clickTargetId, advertiser);
            } catch (JSONException e) {
                LogUtils.LogError(decodeString(69, 20, '\0').intern(),
                        decodeString(420, 35, '\0').intern() + e.getLocalizedMessage());
            }
        }

        advertiser = event.optString(EventKeys.clickTargetId);
        if (TextUtils.isEmpty(advertiser) && event.optInt(EventKeys.advertiserIdType, -1) == Advertising.AdvertiserIdType.PACKAGE_NAME.getValue()) {
            advertiser = event.optString(EventKeys.advertiserId);
        }

        if (!TextUtils.isEmpty(advertiser)) {
            boolean exists = adLoader.getTimestamps().contains(advertiser);
            if (exists) {
                try {
                    event.put(decodeString(455, 9, '\u16b3').intern(), true);
                } catch (JSONException e) {
                    LogUtils.LogError(decodeString(69, 20, '\0').intern(),
                            decodeString(464, 38, '\uf1b6').intern() + e.getLocalizedMessage());
                }
                return;
            }

            long timestamp = event.optLong(EventKeys.timestamp, System.currentTimeMillis());
            adLoader.storeWithExpiry(advertiser, timestamp, event);
            try {
                event.put(EventKeys.tracked, true);
            } catch (JSONException ignored) {
            }
        }

    }

    private static void fillAdvertiserDetails(JSONObject event) {
        if (event.has(EventKeys.advertiserId)) {
            return;
        }

        try {
            String target;
            target = event.optString(EventKeys.primaryTarget);
            if (TextUtils.isEmpty(target)) {
                target = event.optString(EventKeys.fallbackTarget);
            }

            String identifier = ReflectionLock.fromPackageName(target);
            boolean hasPkg = !TextUtils.isEmpty(identifier);
            if (hasPkg) {
                event.put(EventKeys.advertiserId, identifier);
                event.put(EventKeys.advertiserIdType, Advertising.AdvertiserIdType.PACKAGE_NAME.getValue());
                return;
            }

            String amazonSlug = ReflectionLock.fromAmazonId(target);
            if (!TextUtils.isEmpty(amazonSlug)) {
                event.put(EventKeys.advertiserId, amazonSlug);
                event.put(EventKeys.advertiserIdType, Advertising.AdvertiserIdType.AMAZON_ID.getValue());
                return;
            }

            String domain = ReflectionLock.fromDomain(target);
            if (!TextUtils.isEmpty(domain)) {
                event.put(EventKeys.advertiserId, domain);
                event.put(EventKeys.advertiserIdType, Advertising.AdvertiserIdType.DOMAIN.getValue());
            }
        } catch (JSONException ex) {
            LogUtils.LogError(decodeString(69, 20, '\0').intern(),
                    decodeString(502, 33, '\u6c47').intern(), ex);
        }
    }

    public void onAdTapped(JSONObject event) {
        String key = event.optString(EventKeys.adKey, "");
        boolean needsImpression = event.optBoolean(EventKeys.needsImpression);
        if (needsImpression) {
            if (!lastShownMap.containsKey(key)) {
                long timestamp = event.optLong(EventKeys.timestamp, System.currentTimeMillis());
                Long last = lastClosedTime;
                boolean ignore = timestamp - last <= 2000L;
                if (!ignore) {
                    handleAdEvent(JsonMapper.copyObject(event));
                }
            }
        }

        stampAdTime(event);
        fillAdvertiserDetails(event);
        if (adListener != null) {
            adListener.adClosed(event.optString(EventKeys.adName), Advertising.AdType.fromInt(event.optInt(EventKeys.adType)));
        }

        dispatchEvent(decodeString(535, 9, '\u2d04').intern(), event);
        lastShownMap.remove(key);
        lastClosedTime = event.optLong(EventKeys.timestamp, System.currentTimeMillis());
    }

    public void countAdShown(JSONObject event) {
        String key = event.optString(EventKeys.adKey, "");
        visibleMap.put(key, true);
        Integer count = shownCountMap.get(key);
        shownCountMap.put(key, (count != null) ? (count + 1) : 1);

        Integer totalShown = shownCountMap.get(key);
        if (totalShown != null && totalShown > 1) {
            attachShownCount(event);
        }

        stampAdTime(event);
        dispatchEvent(decodeString(544, 13, '\0').intern(), event);
    }

    public void countAdRequests(JSONObject event) {
        String key = event.optString(EventKeys.adKey, "");
        Integer totalShown = shownCountMap.get(key);
        if (totalShown != null && totalShown > 1) {
            attachShownCount(event);
        }

        stampAdTime(event);
        dispatchEvent(decodeString(557, 13, '\0').intern(), event);
    }

    public void onAdRefreshed(JSONObject event) {
        String key = event.optString(EventKeys.adKey, "");
        boolean wasHidden = visibleMap.get(key) == null || !visibleMap.get(key);
        if (wasHidden) {
            Integer total = shownCountMap.get(key);
            shownCountMap.put(key, (total != null) ? (total + 1) : 1);
        }

        Integer totalShown = shownCountMap.get(key);
        if (totalShown != null && totalShown > 1) {
            attachShownCount(event);
        }

        stampAdTime(event);
        fillAdvertiserDetails(event);
        dispatchEvent(decodeString(570, 15, '\0').intern(), event);
    }

    public void onAdEnded(JSONObject event) {
        stampAdTime(event);
        dispatchEvent(decodeString(585, 11, '\0').intern(), event);
    }

    public void onAdPreloaded(JSONObject event) {
        dispatchEvent(decodeString(596, 12, '\u5f64').intern(), event);
    }

    public void onAdSkipped(JSONObject event) {
        dispatchEvent(decodeString(617, 13, '\0').intern(), event);
    }

    public void onAdClickThrough(JSONObject event) {
        resolveAdvertiserId(event);
        dispatchEvent(decodeString(630, 11, '\u914d').intern(), event);
    }

    public void onAdExpanded(JSONObject event) {
        dispatchEvent(decodeString(641, 10, '\u5ea9').intern(), event);
    }

    public void onAdCollapsed(JSONObject event) {
        dispatchEvent(decodeString(651, 11, '\ue039').intern(), event);
    }

    public void onAdMuted(JSONObject event) {
        dispatchEvent(decodeString(662, 11, '\ua522').intern(), event);
    }

    public void onAdUnmuted(JSONObject event) {
        dispatchEvent(decodeString(673, 11, '\0').intern(), event);
    }

    public void onAdFailed(JSONObject event) {
        dispatchEvent(decodeString(684, 10, '\u2332').intern(), event);
    }

    public void onAdLeftApplication(JSONObject event) {
        dispatchEvent(decodeString(694, 11, '\0').intern(), event);
    }

    public void onAdVideoCompleted(JSONObject event) {
        dispatchEvent(decodeString(705, 15, '\0').intern(), event);
    }

    public void onAdVideoProgress(JSONObject event) {
        dispatchEvent(decodeString(720, 13, '\u5d0c').intern(), event);
    }

    public void onAdDisplayed(JSONObject event) {
        stampAdTime(event);
        fillAdvertiserDetails(event);
        dispatchEvent(AdEvents.EVENT_AD_DISPLAYED, event);
    }

    public void onAdExtraDisplayed(JSONObject event) {
        stampAdTime(event);
        fillAdvertiserDetails(event);
        dispatchEvent(AdEvents.EVENT_AD_EXTRA_DISPLAYED, event);
    }

    public void onAdExpired(JSONObject event) {
        dispatchEvent(AdEvents.EVENT_AD_EXPIRED, event);
    }

    public void onAdPaused(JSONObject event) {
        stampAdTime(event);
        dispatchEvent(AdEvents.EVENT_AD_PAUSED, event);
    }

    public void onAdCompleted(JSONObject event) {
        stampAdTime(event);
        dispatchEvent(AdEvents.EVENT_AD_COMPLETED, event);
    }

    public void onAdBuffered(JSONObject event) {
        dispatchEvent(AdEvents.EVENT_AD_BUFFERED, event);
    }

    public void onAdCached(JSONObject event) {
        dispatchEvent(AdEvents.EVENT_AD_CACHED, event);
    }

    public void onAdStarting(JSONObject event) {
        dispatchEvent(AdEvents.EVENT_AD_STARTING, event);
    }

    public void onAdViewAttached(JSONObject event) {
        dispatchEvent(AdEvents.EVENT_AD_ATTACHED_VIEW, event);
    }

    public void onAdViewDetached(JSONObject event) {
        dispatchEvent(AdEvents.EVENT_AD_DETACHED_VIEW, event);
    }

    private void attachShownCount(JSONObject event) {
        String key = event.optString(EventKeys.adKey, "");
        try {
            String countKey = decodeString(756, 7, '\0').intern();
            Integer count = shownCountMap.get(key);
            event.put(countKey, count != null ? count : 0);
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(69, 20, '\0').intern(),
                    decodeString(763, 30, '\u721b').intern() + e.getLocalizedMessage());
        }
    }

    // Adds the time since the last display for ad types other than banner, native and external
    private void stampAdTime(JSONObject event) {
        try {
            if (event.has(EventKeys.elapsedTime)) {
                return;
            }
            Advertising.AdType adType = Advertising.AdType.fromInt(event.getInt(EventKeys.adType));
            boolean timed = adType != Advertising.AdType.BANNER
                    && adType != Advertising.AdType.NATIVE
                    && adType != Advertising.AdType.NATIVE_HTML
                    && adType != Advertising.AdType.EXTERNAL;
            if (!timed) {
                return;
            }
            event.put(EventKeys.elapsedTime,
                    event.optLong(EventKeys.timestamp, System.currentTimeMillis()) - lastActivityTime);
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(69, 20, '\0').intern(),
                    decodeString(793, 13, '\u9648').intern() + EventKeys.elapsedTime
                    + decodeString(806, 10, '\u5585').intern() + e.getLocalizedMessage());
        }
    }

    public void dispatchEvent(String eventName, JSONObject event) {
        maybeRefreshAds();
        if (event.optString(EventKeys.adKey, "").equals("")) {
            event.remove(EventKeys.adKey);
        }
        event.optBoolean(EventKeys.needsImpression, false);
        event.remove(EventKeys.needsImpression);
        final AdEventHandler dispatcher = this;
        handler.post(new SafeRunnable() {
            @Override
            public void safeRun() {
                dispatcher.expandEvent(eventName, event);
            }
        });
    }

    private void maybeRefreshAds() {
        if (System.currentTimeMillis() - lastCheckTime > adTimeoutMs) {
            lastCheckTime = System.currentTimeMillis();
            final AdEventHandler dispatcher = this;
            adLoader.loadAll(new ExpiringStore.LoadCallback() {
                private static short[] shortTable;
                private static byte[] byteTable = {};
                private static int charBase = 847188796;
                private static int lengthBase = 47;
                private static int indexBase = 306563973;

                // Dispatches one event for every entry the store reports
                @Override
                public void onLoaded(Map<String, JSONObject> map) {
                    Iterator<JSONObject> iterator = map.values().iterator();
                    while (iterator.hasNext()) {
                        JSONObject object = iterator.next();
                        dispatcher.dispatchEvent(decodeExpiredEventName(-847188699, -48, (short) -115, -306563973,
                                (byte) 0).intern(), object);
                    }
                }

                // Decodes a string from the packed table; a length of -1 means the length is stored in the table
                private static String decodeExpiredEventName(int base, int lengthOffset, short shift, int indexOffset,
                        byte mask) {
                    StringBuilder builder = new StringBuilder();
                    int length = lengthOffset + lengthBase;
                    boolean lengthInTable = length == -1;
                    if (lengthInTable) {
                        if (byteTable != null) {
                            length = (byte) (byteTable[indexBase + indexOffset] + lengthBase);
                        } else {
                            length = (short) (shortTable[indexBase + indexOffset] + lengthBase);
                        }
                    }
                    if (length > 0) {
                        int index = indexOffset + length - 2 + indexBase + (lengthInTable ? 1 : 0);
                        char c = (char) (base + charBase);
                        builder.append(c);
                        for (int position = 1; position < length; position++) {
                            if (byteTable != null) {
                                c += (byte) (byteTable[index] + shift) ^ mask;
                            } else {
                                c += (short) (shortTable[index] + shift) ^ mask;
                            }
                            index--;
                            builder.append(c);
                        }
                    }
                    return builder.toString();
                }
            });
        }
    }

    // Decodes a string from the packed string table
    private static String decodeString(int offset, int length, char key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (stringTable[offset + index] ^ index * stringKey ^ key);
        }
        return new String(chars);
    }

    static void initStringTable() {
        try {
            char[] table = new char[816];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 816);
            stringTable = table;
            stringKey = 6256811293578228750L;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
