package com.dralatec.traceback;

import org.json.JSONObject;

/**
 * The ad events of a view (K) in the context T in which it shows.
 */
public interface IAdListener<K, T> {
    void onAdDisplayed(JSONObject json, K view, T context);

    void onAdDisplayedExtra(JSONObject json, K view, T context);

    void onAdClickedFromJs(JSONObject json, K view, Object data, T context);

    void onAdClicked(JSONObject json, K view, Object data, T context);

    void onAdClosed(JSONObject json, K view, T context);

    void onViewAttached(JSONObject json, K view, T context);

    void onWebChromeClientEvent(JSONObject json, K view, Object data, T context);

    void onCustomEvent(JSONObject json, K view, T context);
}
