/*
 * Wraps an IAdListener so that each of the eight ad callbacks is enriched and logged before it is
 * forwarded. Each callback passes its JSON through attachMetadata, which adds the ad id from the
 * subclass's getAdId and an id from ReflectionLock when they are absent. The callback then logs
 * the JSON under the event's name. Finally it hands the same object to the listener set by
 * setListener, or to a no-op listener while none is set. The JSON is changed in place, so the
 * caller's object carries the added fields afterwards. Subclasses supply getAdId, and the
 * callbacks stay open for overriding.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAdListener;
import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 設定されたリスナーへイベントを転送する wrapper.
 * リスナーが設定されていない場合は何もしないデフォルトリスナーへ転送する.
 */
public abstract class ForwardingAdListener<K, T> implements IAdListener<K, T> {
    /**
     * Character table read by decodeString; each decoded name is a slice of it that starts at a
     * given offset.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by the character index in decodeString, so each position within a name gets its
     * own mask.
     */
    private static long decodeKey = -4659475449724095902L;

    /**
     * Receiver of forwarded events, where null means defaultListener is used. It is read afresh on
     * every event, so a later setListener takes effect on the next callback.
     */
    private IAdListener<K, T> listener;

    /**
     * May be called at any time, including with null to go back to the no-op receiver.
     */
    public final void setListener(final IAdListener<K, T> listener) {
        this.listener = listener;
    }
    
    @Override
    public /* open! */ void onAdDisplayed(final JSONObject param, final K adView, final T ad) {
        final JSONObject withAdId = attachMetadata(param, ad);
        // The event name is decoded on each call and interned, so repeated events share one String
        // instance.
        logEvent(decodeString(13, '\0', 0).intern(), withAdId);
        
        // Reads the field once into a local, so the null check and the call use the same listener
        // even if setListener runs in between.
        final IAdListener<K, T> child = listener == null ? defaultListener : listener;
        child.onAdDisplayed(withAdId, adView, ad);
    }
    
    @Override
    public /* open! */ void onAdDisplayedExtra(final JSONObject param, final K adView, final T ad) {
        final JSONObject withAdId = attachMetadata(param, ad);
        logEvent(decodeString(19, '\0', 13).intern(), withAdId);

        final IAdListener<K, T> child = listener == null ? defaultListener : listener;
        child.onAdDisplayedExtra(withAdId, adView, ad);
    }

    @Override
    public /* open! */ void onAdClickedFromJs(final JSONObject param, final K adView, final Object targetObj, final T ad) {
        final JSONObject withAdId = attachMetadata(param, ad);
        // For click events, targetObj is passed through untouched; only param is enriched.
        logEvent(decodeString(11, '\udc55', 32).intern(), withAdId);

        final IAdListener<K, T> child = listener == null ? defaultListener : listener;
        child.onAdClickedFromJs(withAdId, adView, targetObj, ad);
    }

    @Override
    public /* open! */ void onAdClicked(final JSONObject param, final K adView, final Object targetObj, final T ad) {
        final JSONObject withAdId = attachMetadata(param, ad);
        logEvent(decodeString(19, '\u8c0c', 43).intern(), withAdId);

        final IAdListener<K, T> child = listener == null ? defaultListener : listener;
        child.onAdClicked(withAdId, adView, targetObj, ad);
    }
    

    @Override
    public /* open! */ void onAdClosed(final JSONObject param, final K adView, final T ad) {
        final JSONObject withAdId = attachMetadata(param, ad);
        logEvent(decodeString(9, '\0', 62).intern(), withAdId);

        final IAdListener<K, T> child = listener == null ? defaultListener : listener;
        child.onAdClosed(withAdId, adView, ad);
    }

    @Override
    public /* open! */ void onViewAttached(final JSONObject param, final K adView, final T ad) {
        final JSONObject withAdId = attachMetadata(param, ad);
        logEvent(decodeString(14, '\0', 71).intern(), withAdId);

        final IAdListener<K, T> child = listener == null ? defaultListener : listener;
        child.onViewAttached(withAdId, adView, ad);
    }
    

    @Override
    public  /* open! */ void onWebChromeClientEvent(final JSONObject param, final K adView, final Object webview, final T ad) {
        final JSONObject withAdId = attachMetadata(param, ad);
        logEvent(decodeString(10, '\0', 85).intern(), withAdId);

        final IAdListener<K, T> child = listener == null ? defaultListener : listener;
        child.onWebChromeClientEvent(withAdId, adView, webview, ad);
    }

    @Override
    public  /* open! */ void onCustomEvent(final JSONObject param, final K adView, final T ad) {
        final JSONObject withAdId = attachMetadata(param, ad);
        logEvent(decodeString(13, '\uc0b7', 95).intern(), withAdId);

        final IAdListener<K, T> child = listener == null ? defaultListener : listener;
        child.onCustomEvent(withAdId, adView, ad);
    }
    
    /**
     * デフォルトの受信リスナー.
     */
    private final IAdListener<K, T> defaultListener = new IAdListener<K, T>() {
        // Every callback here is empty, so events that arrive with no listener set are dropped
        // after logging.
        @Override
        public final void onAdDisplayedExtra(
                final JSONObject param, final K adView, final T ad) { /* NOP */ }

        @Override
        public final void onAdDisplayed(final JSONObject param, final K adView, final T ad) { /* NOP */ }
        
        @Override
        public final void onAdClickedFromJs(
                final JSONObject param, final K adView, final Object targetObj, final T ad) { /* NOP */ }

        @Override
        public final void onAdClicked(
                final JSONObject param, final K adView, final Object targetObj,  final T ad) { /* NOP */ }

        @Override
        public final void onAdClosed(final JSONObject param, final K adView, final T ad) { /* NOP */ }

        @Override
        public final void onViewAttached(final JSONObject param, final K adView, final T ad) { /* NOP */ }

        @Override
        public final void onWebChromeClientEvent(
                final JSONObject param, final K adView, final Object webView, final T ad) { /* NOP */ }

        @Override
        public final void onCustomEvent(
                final JSONObject param, final K adView, final T ad) { /* NOP */ }
    };
    
    /**
     * event を log する.
     * @param name イベント名
     * @param json {@link JSONObject}
     */
    private void logEvent(final String name, final JSONObject json) {
        // Logs under a fixed decoded tag. The message is the runtime subclass name, a decoded
        // separator and the event name, so events from different subclasses can be told apart.
        LogUtils.LogDebug(decodeString(21, '\u3994', 108).intern(),
                new StringBuilder(getClass().getName()).append(decodeString(3, '\u9698', 129).intern()).append(name).toString(), json);
    }
    
    /**
     * ad id などを付けた {@link JSONObject} を返します.
     * @param json {@link JSONObject}
     * @return ad id などを付けた {@link JSONObject}
     */
    private JSONObject attachMetadata(final JSONObject json, final T ad) {
        // Mutates and returns the same JSONObject instead of a copy, so json must not be null or
        // json.has fails.
        try {
            // Existing values win: an ad id or id already supplied by the caller is never
            // overwritten.
            if (!json.has(JsonField.AD_ID)) {
                json.put(JsonField.AD_ID, getAdId(ad));
            }
            if (!json.has(JsonField.ID)) {
                // ReflectionLock.getValue is only called when the id field is missing.
                final String id = ReflectionLock.getValue();
                json.put(JsonField.ID, id);
            }
        } catch (final JSONException e) {
            // A JSONException is logged and swallowed. Fields put before it stay in place, and the
            // json is still returned and forwarded.
            LogUtils.LogError(decodeString(21, '\u3994', 108).intern(), decodeString(25, '\u291e', 132).intern(), e);
        }
        return json;
    }

    /**
     * 埋め込まれた文字列を復号する.
     */
    private static String decodeString(final int length, final char mask, final int offset) {
        // Each output char is the table char at offset + i, XORed with i times decodeKey and with
        // mask, then cut to 16 bits. For i = 0 the key term is zero, so the first char is just the
        // table char XORed with mask.
        final char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ mask);
        }
        return new String(chars);
    }
    
    /**
     * 子クラスで ad id を返します.
     * @return ad id
     */
    protected abstract String getAdId(T ad);
}
