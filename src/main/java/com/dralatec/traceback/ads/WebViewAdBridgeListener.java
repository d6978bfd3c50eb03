/*
 * Receives callbacks from a WebViewMonitor on behalf of one WebViewAdBridge and turns them into
 * that bridge's events. onErrorReceived splits a "type?parameters" message, matches the type
 * against decoded constants and hands the parsed JSON to the owner. onPageFlagChanged filters URLs
 * against the owner's prefixes and builds a click event, and onPageUrlChanged wraps the URL in a
 * nested event object. onPageReady reruns the owner's injection check. Every path reads the
 * owner's isEnabled, allowedPrefixes, webViewBinding and createAdView at call time, so the owner's
 * current state decides the output.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebView;

import com.dralatec.traceback.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class WebViewAdBridgeListener implements WebViewListener {
    private static int callCounter = 1;
    private static char[] decodeTable;
    private static int callIndex;
    /**
     * Set once in the constructor; bindWebView creates a separate listener per WebView, but they
     * all share this owner.
     */
    private WebViewAdBridge owner;

    private static long xorKey;
    static {
        xorKey = -5046502400889014215L;
        callCounter = 1;
        decodeTable = new char[0];
    }

    WebViewAdBridgeListener(WebViewAdBridge webViewAdBridge) {
        this.owner = webViewAdBridge;

    }

    /**
     * Handles a message of the form "type?parameters".
     */
    @Override
    public final void onErrorReceived(WebView webView, String sourceWebPage, String ad) {
        // ad must be non-null and contain '?', since without one substring(0, -1) throws
        // StringIndexOutOfBoundsException. Example: "abc?def" gives adType "abc" and parameters
        // "def".
        int index = ad.indexOf('?');
        String adType = ad.substring(0, index);
        String parameters = ad.substring(ad.indexOf('?') + 1);
        JSONObject adObj;

        // Each type constant is six characters taken from consecutive slices of the table at
        // offsets 0, 6, 12, 18 and 24; the first match wins and unmatched types are ignored.
        if (adType.equals(WebViewAdBridgeListener.decodeChars(6, 0, '\u9ba9').intern())) {
            callIndex = callCounter + 93;
            callIndex %= 128;
            if (callIndex % 2 == 0) {
                owner.notifyWebViewReady(webView);
            } else {
                owner.notifyWebViewReady(webView);
                Object obj = null;
                obj.hashCode();
            }
        } else if (adType.equals(WebViewAdBridgeListener.decodeChars(6, 6, '\u18d2').intern())) {
            callCounter = callIndex + 23;
            callCounter = callCounter % 128;

            // This branch is forwarded as a displayed event, so putAttachedFlag adds the
            // attachment flag first.
            adObj = WebViewAdBridge.decodeQueryJson(parameters);
            owner.putAttachedFlag(adObj, webView, owner.createAdView(webView));

        } else if (adType.equals(WebViewAdBridgeListener.decodeChars(6, 12, '\0').intern())) {
            callCounter = callIndex + 45;
            callCounter = callCounter % 128;

            adObj = WebViewAdBridge.decodeQueryJson(parameters);

            // The wrapper always comes from the first bound monitor, not necessarily the one for
            // this webView, and is null when nothing is bound.
            owner.onAdClickedFromJs(
                    adObj,
                    webView,
                    owner.webViewBinding != null ? owner.webViewBinding.getWebViewClientWrapper() : null,
                    owner.createAdView(webView));

            callIndex = callCounter + 79;
            callIndex %= 128;

            if (callIndex % 2 != 0) {
                Object obj = null;
                obj.hashCode();
            }

        } else if (adType.equals(WebViewAdBridgeListener.decodeChars(6, 18, '\u6d47').intern())) {
            adObj = WebViewAdBridge.decodeQueryJson(parameters);
            // Strips the same key that onAdDisplayedExtra removes before the object is forwarded
            // as a custom event.
            adObj.remove(StringTable.strippedEventKey);
            owner.onCustomEvent(adObj, webView, owner.createAdView(webView));

            callIndex = callCounter + 33;
            callIndex = callIndex % 128;

            if (callIndex % 2 == 0) {
                int length = ((Object[]) null).length;
            }

        } else if (adType.equals(WebViewAdBridgeListener.decodeChars(6, 24, '\0').intern())) {
            adObj = WebViewAdBridge.decodeQueryJson(parameters);
            // optString returns an empty string for missing keys, so absent fields are logged as
            // empty rather than raising an exception.
            DebugLog.logWithTag(
                    adObj.optString(decodeChars(6, 30, '\uaac4').intern()),
                    adObj.optString(decodeChars(6, 36, '\0').intern()),
                    adObj.optString(decodeChars(6, 42, '\u9206').intern()),
                    adObj.optString(decodeChars(6, 48, '\0').intern()));

            callIndex = callCounter + 65;
            callIndex %= 128;
        }
    }

    /**
     * Fires a click event when tracking is enabled and the URL matches one of the allowed
     * prefixes, or always when no prefixes are configured.
     */
    @Override
    public final void onPageFlagChanged(WebView webView, String url, boolean isClosing) {
        callIndex = callCounter + 25;
        callIndex = callIndex % 128;

        if (callIndex % 2 != 0) {
            Object kk = null;
            kk.hashCode();
        }
        if (!owner.isEnabled) {
            return;
        }

        // With prefixes, only the first match fires and the method returns, so overlapping
        // prefixes such as "ab" and "abc" give a single click for the URL "abcd". A null url fails
        // on startsWith.
        if (owner.allowedPrefixes != null && !owner.allowedPrefixes.isEmpty()) {
            for (Iterator iterator = owner.allowedPrefixes.iterator(); iterator.hasNext();) {
                String prefix = (String) iterator.next();
                if (url.startsWith(prefix)) {
                    callIndex = callCounter + 1;
                    callIndex = callIndex % 128;
                    fireClickEvent(webView, url, isClosing);
                    if (callIndex % 2 != 0) {
                        Object obj = null;
                        obj.hashCode();
                    }
                    return;
                }
            }
        } else {
            fireClickEvent(webView, url, isClosing);
        }
    }

    @Override
    public final void onPageReady(WebView webView) {
        callCounter = callIndex + 31;
        callCounter = callCounter % 128;
        // Reruns the injection check so that a page finishing its load gets the script if the
        // WebView is attached and injection is enabled.
        owner.notifyWebViewReady(webView);

        callIndex = callCounter + 9;
        callIndex = callIndex % 128;

        if (callIndex % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }

    }

    /**
     * Builds the click parameters: the URL, a three-character type constant, the WebView's
     * original URL and a closing flag that is set only when true. A null original URL leaves that
     * key absent, because org.json's put removes a key whose value is null.
     */
    private void fireClickEvent(WebView webView, String url, boolean isClosing) {
        JSONObject jSONObject_eventParams = new JSONObject();

        try {
            jSONObject_eventParams.put(StringTable.clickUrlKey, url);

            jSONObject_eventParams.put(StringTable.clickTypeKey, decodeChars(3, 54, '\0').intern());

            jSONObject_eventParams.put(StringTable.originalUrlKey, webView.getOriginalUrl());

            if (isClosing) {
                jSONObject_eventParams.put(StringTable.closingFlagKey, true);
                callIndex = callCounter + 115;
                callIndex = callIndex % 128;
            }

        } catch (JSONException e) {
            // Even after a JSON failure the click is reported, carrying whatever fields were added
            // before the exception.
            LogUtils.LogError(decodeChars(23, 57, '\u2bcf').intern(), new StringBuilder().append(decodeChars(27, 80, '\ud9c0').intern()).append(e.getLocalizedMessage()).toString());
            owner.onAdClicked(
                    jSONObject_eventParams,
                    webView,
                    owner.webViewBinding != null ? owner.webViewBinding.getWebViewClientWrapper() : null,
                    owner.createAdView(webView));
            return;
        }

        callCounter = callIndex + 17;
        callCounter = callCounter % 128;

        owner.onAdClicked(
                jSONObject_eventParams,
                webView,
                owner.webViewBinding != null ? owner.webViewBinding.getWebViewClientWrapper() : null,
                owner.createAdView(webView));
    }

    /**
     * Produces {eventDataKey: {urlKey: url, eventTypeKey: urlChangedEventType}} and passes this
     * listener as the third argument. Any exception, including one thrown by the owner's handler,
     * is logged and ends the call.
     */
    @Override
    public final void onPageUrlChanged(WebView webView, String url) {
        try {
            JSONObject jSONObject_urlObject = new JSONObject();
            jSONObject_urlObject.put(StringTable.urlKey, url);
            jSONObject_urlObject.put(StringTable.eventTypeKey, StringTable.urlChangedEventType);

            JSONObject jSONObject_params = new JSONObject();
            jSONObject_params.put(StringTable.eventDataKey, jSONObject_urlObject);

            owner.onWebChromeClientEvent(jSONObject_params, webView, this, owner.createAdView(webView));
        } catch (Exception e) {
            DebugLog.logError(decodeChars(23, 57, '\u2bcf').intern(), decodeChars(29, 107, '\0').intern(), e, false);
            return;
        }

        callCounter = callIndex + 13;
        callCounter = callCounter % 128;

        if (callCounter % 2 == 0) {
            int n = 78 / 0;
        }
    }

    /**
     * Builds a string of s1_length characters from decodeTable starting at start, XORing each one
     * with its index times xorKey and with keyChar; a zero keyChar leaves only the index term.
     */
    private static String decodeChars(int s1_length, int start, char keyChar) {
        char[] c = new char[s1_length];

        callIndex = callCounter + 65;
        callIndex %= 128;

        for (int i = 0; i < s1_length; i++) {
            callCounter = callIndex + 97;
            callCounter = callCounter % 128;

            c[i] = (char) (int) (decodeTable[(start + i)] ^ i * xorKey ^ keyChar);
        }
        return new String(c);
    }
}
