/*
 * No-op IViewAdListener: every method ignores its arguments, so a subclass overrides only the view
 * ad events it needs.
 */
package com.dralatec.traceback;

import org.json.JSONObject;

/**
 * An {@link IViewAdListener} that ignores every event; override what is needed.
 */
public class ViewAdListener implements IViewAdListener {
    @Override
    public void onAdDisplayed(JSONObject json, Object view, Object context) {
    }

    @Override
    public void onAdDisplayedExtra(JSONObject json, Object view, Object context) {
    }

    /**
     * Clicks come through two callbacks, one for clicks from JavaScript and one for the others;
     * both carry extra data.
     */
    @Override
    public void onAdClickedFromJs(JSONObject json, Object view, Object data, Object context) {
    }

    @Override
    public void onAdClicked(JSONObject json, Object view, Object data, Object context) {
    }

    @Override
    public void onAdClosed(JSONObject json, Object view, Object context) {
    }

    @Override
    public void onViewAttached(JSONObject json, Object view, Object context) {
    }

    /**
     * Web chrome client events also carry a data object.
     */
    @Override
    public void onWebChromeClientEvent(JSONObject json, Object view, Object data, Object context) {
    }

    @Override
    public void onCustomEvent(JSONObject json, Object view, Object context) {
    }
}
