/*
 * The API that a connector's scripts use, built on its connector and agent. After register, the
 * scripts set up and clear ad handlers for three ad kinds: activities, window views and views.
 * Each handler can take an original listener, and view handlers can take a ViewFilter. Beyond
 * handlers it offers a local event bus, main-thread and connector-thread runners, lookups in the
 * remote configuration by key, and listener replacement and reflection helpers like those of
 * IAgent.
 */
package com.dralatec.traceback;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What a connector's ad listener offers the connector's scripts: handlers for activity, window and view ads,
 * events, threads, remote configuration and listener replacement.
 */
public interface IConnectorAdListener extends ConnectorAdListener {
    void register();

    DralatecConnector getConnector();

    Context getContext();

    IAgent getAgent();

    /**
     * An expander adds connector data to an event before it is sent.
     */
    void addEventExpander(ConnectorEventExpander expander);

    /**
     * Listener setup and removal come in pairs that take the same JSON definition.
     */
    void setupActivityListener(JSONObject json);

    void removeActivityListener(JSONObject json);

    void setupWindowViewListener(JSONObject json);

    void removeWindowViewListener(JSONObject json);

    void setupViewListeners(JSONObject json);

    void setupViewListeners(JSONObject json, ViewFilter viewFilter);

    void removeViewListeners(JSONObject json);

    void setupFrameListener(FrameListener listener);

    void removeFrameListener(FrameListener listener);

    void setupActivityAdHandler(JSONObject definition, IActivityAdListener adListener);

    /**
     * This overload also takes the original listener alongside the new one.
     */
    void setupActivityAdHandler(JSONObject definition, IActivityAdListener adListener, IActivityAdListener originalAdListener);

    /**
     * Each clear method drops the handlers of one ad kind only.
     */
    void clearActivityAdHandlers();

    void setupWindowViewAdHandler(JSONObject definition, IWindowViewAdListener adListener);

    void setupWindowViewAdHandler(JSONObject definition, IWindowViewAdListener adListener, IWindowViewAdListener originalAdListener);

    void clearWindowViewAdHandlers();

    void setupViewAdsHandler(JSONObject definition, IViewAdListener adListener);

    void setupViewAdsHandler(JSONObject definition, IViewAdListener adListener, IViewAdListener originalAdListener);

    void setupViewAdsHandler(JSONObject definition, IViewAdListener adListener, ViewFilter viewFilter);

    void setupViewAdsHandler(JSONObject definition, IViewAdListener adListener, IViewAdListener originalAdListener, ViewFilter viewFilter);

    void clearViewAdsHandlers();

    JSONObject getCurrentJson();

    void setCurrentJson(JSONObject json);

    /**
     * Events are named by string, such as the names in LocalEventConsts, with an optional extra
     * JSON object.
     */
    void sendEvent(String event, JSONObject extraIn);

    void registerForEvent(String event, LocalEvent listener);

    /**
     * This variant of registerForEvent is named for the main thread; a LocalEvent keeps the
     * BroadcastReceiver that delivers it.
     */
    void registerForEventOnMainThread(String event, LocalEvent listener);

    void onCallbackReceived(CallbackSafeRunnable callback);

    /**
     * Adds a boolean flag to the plain callback overload.
     */
    void onCallbackReceived(CallbackSafeRunnable callback, boolean forceOnMttom);

    void runOnMainThread(SafeRunnable safeRunnable);

    void postOnMainThread(SafeRunnable safeRunnable);

    /**
     * Two methods with the same signature and differently spelt names; implementations must
     * provide both.
     */
    void postDeplayedOnMainThread(SafeRunnable safeRunnable, long delayMillis);

    void postDelayedOnMainThread(SafeRunnable safeRunnable, long delayMillis);

    /**
     * Connector-thread counterparts of the main-thread runners, taking the same SafeRunnable.
     */
    void runOnConnectorThread(SafeRunnable safeRunnable);

    void postOnConnectorThread(SafeRunnable safeRunnable);

    void postDelayedOnConnectorThread(SafeRunnable safeRunnable, long delayMillis);

    String getWebViewJs();

    void callUtilsJsFunction(JsCallback callback, String functionName, Object... args);

    JSONObject getRemoteConfig();

    /**
     * Three pairs of config lookups: each returns a JSON object, and a JSON array from it for a
     * given key.
     */
    JSONObject getConfigRegexJson();

    JSONArray getConfigRegexArray(String key);

    JSONObject getConfigQueryParamsJson();

    JSONArray getConfigQueryParamArray(String key);

    JSONObject getConfigKeysJson();

    JSONArray getConfigKeyArray(String key);

    /**
     * These helpers take the key of a config array, where the matching IAgent methods take the
     * JSONArray itself.
     */
    String getFirstValueForArrayKey(JSONObject jsonObject, String arrayKey);

    String getFirstMatchForRegexArrayKey(String inputStr, String regexArrayKey);

    boolean matchesOneFromRegexJson(String string, String regexArrayJsonKey);

    String getFirstQueryParamForArrayKey(String url, String key);

    void replaceOnClickListener(View view, View.OnClickListener l);

    void replaceOnTouchListener(View view, View.OnTouchListener l);

    void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener l);

    void replaceOnMediaCompletionListener(MediaPlayer mediaPlayer, MediaPlayer.OnCompletionListener l);

    void replaceOnMediaPreparedListener(View view, MediaPlayer.OnPreparedListener l);

    void replaceOnMediaPreparedListener(MediaPlayer mediaPlayer, MediaPlayer.OnPreparedListener l);

    /**
     * As in IAgent, the info listener is replaced only through a MediaPlayer.
     */
    void replaceOnMediaInfoListener(MediaPlayer mediaPlayer, MediaPlayer.OnInfoListener l);

    MediaPlayer getMediaPlayer(VideoView videoView);

    <T> T getObject(Class clazz, FieldDefinition fieldDefinition);

    <T> T getObject(Class clazz, FieldDefinition fieldDefinition, T defaultObject);

    <T> T getObject(Class clazz, Object object, FieldDefinition fieldDefinition);

    <T> T getObject(Class clazz, Object object, FieldDefinition fieldDefinition, T defaultValue);
}
