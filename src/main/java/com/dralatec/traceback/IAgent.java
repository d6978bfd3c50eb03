/*
 * Services that the SDK gives its connectors and ad-network bridges. These include the ad event
 * sender and connector handler, and loaders for remote scripts and configuration that return a
 * cached value and take an OnValueReceivedListener. There are also JSON copy helpers, lookups over
 * JSON arrays of keys, regexes and query parameters, and reflective field access. Listener
 * replacement on views and media players and integration error reporting round it out.
 */
package com.dralatec.traceback;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.ads.AdEventHandler;
import com.dralatec.traceback.ads.AdapterLoader;
import com.dralatec.traceback.ads.ObjectFieldSpec;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the SDK offers its connectors and ad-network bridges.
 */
public interface IAgent {
    AdEventHandler getAdEventSender();

    Handler getConnectorHandler();

    void shutdown();

    /** Loads a network's connector configuration; returns the cached one, or null. */
    String load(AdapterLoader.Request request, OnValueReceivedListener listener);

    /**
     * Like load, these take an OnValueReceivedListener along with the name and version.
     */
    String getWebViewJs(String name, String version, OnValueReceivedListener listener);

    String getUtilsJs(String name, String version, OnValueReceivedListener listener);

    String getConfig(String name, String version, OnValueReceivedListener listener);

    JSONObject getCommonConfig();

    JsContext createJsContext(String script);

    JSONObject copyJSONObject(JSONObject json);

    /**
     * The deep flag chooses how far the copy goes; the one-argument overload takes no flag.
     */
    JSONObject copyJSONObject(JSONObject json, boolean deep);

    void copyJSONEntries(JSONObject destination, JSONObject source);

    long currentTimeInMilis();

    JSONObject getLastTouch();

    Activity getCurrentActivity();

    void setupFrameListener(FrameListener listener);

    void removeFrameListener(FrameListener listener);

    /**
     * These lookups take their candidates as a JSONArray; IConnectorAdListener's versions take a
     * key naming the array instead.
     */
    String getFirstKey(JSONObject json, JSONArray keys);

    String getFirstRegexMatch(String input, JSONArray regexes);

    boolean matchesOne(String input, JSONArray regexes);

    String getFirstQueryParam(String url, JSONArray params);

    Object getField(String fieldName, Object target);

    List<Field> getFields(Class clazz, FieldDefinition definition);

    Field getFirstFieldOfType(Class clazz, Class type);

    /**
     * This overload adds int masks of modifiers that a field must have and must not have.
     */
    Field getFirstFieldOfType(Class clazz, Class type, int modifiersToInclude, int modifiersToExclude);

    String getFirstString(Class clazz, String fieldName);

    <T> T getObject(Class clazz, Object object, FieldDefinition definition, T defaultValue) throws Exception;

    <T> ObjectField<T> createField(Object object, ObjectFieldSpec spec);

    FieldDefinitionBuilder createFieldDefBuilder();

    MediaPlayer getMediaPlayer(VideoView videoView);

    void replaceOnClickListener(View view, View.OnClickListener listener);

    void replaceOnTouchListener(View view, View.OnTouchListener listener);

    void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener listener);

    /**
     * Completion and prepared listeners can be replaced through a view or a MediaPlayer; the info
     * listener only through a MediaPlayer.
     */
    void replaceOnMediaCompletionListener(MediaPlayer player, MediaPlayer.OnCompletionListener listener);

    void replaceOnMediaPreparedListener(View view, MediaPlayer.OnPreparedListener listener);

    void replaceOnMediaPreparedListener(MediaPlayer player, MediaPlayer.OnPreparedListener listener);

    void replaceOnMediaInfoListener(MediaPlayer player, MediaPlayer.OnInfoListener listener);

    void sendErrorForIntegration(String listenerName, String name, String errorCode, Throwable error);

    /**
     * Same report with an extra JSON object of details.
     */
    void sendErrorForIntegration(String listenerName, String name, String errorCode, Throwable error, JSONObject details);
}
