/*
 * Gives the SDK's connectors one object that owns a private background thread and otherwise
 * delegates to the SDK's singletons and helpers. The constructor starts the connector thread,
 * builds its handler and hands that handler to the ad event sender; shutdown stops the thread. The
 * four file getters all go through the ValueLoader, which returns the cached text at once and may
 * later call the listener with a newer copy. The reflection methods share one ReflectionCaches
 * instance. The replace… methods wrap the caller's listener in the SDK's wrapper callbacks and
 * drop the wrapper argument.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.FieldDefinition;
import com.dralatec.traceback.FieldDefinitionBuilder;
import com.dralatec.traceback.FrameListener;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.JsContext;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.OnValueReceivedListener;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agent that connectors and bridges work through: the connector thread, the remote files, the ad event sender,
 * JSON and configuration helpers, and the reflection utilities that reach into ad views and SDK objects.
 */
final class TracebackAgent implements IAgent {
    private static final String TAG = "TracebackAgent";

    private final Context context;
    private final ValueLoader loader;
    private final HandlerThread connectorThread = new HandlerThread("traceback-connectors");
    private final Handler connectorHandler;
    private final AdEventHandler adEventSender;
    private final ReflectionCaches reflection = new ReflectionCaches();

    TracebackAgent(Context context, ValueLoader loader, EventManager eventManager) {
        // Only the application context is kept, so neither the agent nor the script bridges it
        // creates hold an activity.
        this.context = context.getApplicationContext();
        this.loader = loader;
        // start must come before getLooper: on a thread that is not alive getLooper returns null,
        // and the Handler constructor would then fail.
        connectorThread.start();
        connectorHandler = new Handler(connectorThread.getLooper());
        adEventSender = new AdEventHandler(this.context, connectorHandler, eventManager);
        DebugLog.setListener(adEventSender);
    }

    @Override
    public AdEventHandler getAdEventSender() {
        return adEventSender;
    }

    @Override
    public Handler getConnectorHandler() {
        return connectorHandler;
    }

    @Override
    public void shutdown() {
        // quitSafely lets messages that are already due run and drops delayed ones. The thread is
        // not restarted, so anything posted to the connector handler afterwards does not run.
        connectorThread.quitSafely();
    }

    @Override
    public String load(AdapterLoader.Request request, OnValueReceivedListener listener) {
        // The file asked for is the name, a dot, then the extension. The return is what the cache
        // holds now, and the listener hears only of a fetched copy that differs from it.
        return loader.getValue(request.name, request.extension, listener);
    }

    @Override
    public String getWebViewJs(String name, String version, OnValueReceivedListener listener) {
        // Here and in the next two getters the version takes the extension's place, so name "a"
        // and version "2" ask for file a.2.
        return loader.getValue(name, version, listener);
    }

    @Override
    public String getUtilsJs(String name, String version, OnValueReceivedListener listener) {
        return loader.getValue(name, version, listener);
    }

    @Override
    public String getConfig(String name, String version, OnValueReceivedListener listener) {
        return loader.getValue(name, version, listener);
    }

    /** The server's settings section, which every connector's configuration starts from. */
    @Override
    public JSONObject getCommonConfig() {
        return EventReporter.getInstance().getCounters().getJson();
    }

    @Override
    public JsContext createJsContext(String script) {
        // Each call gives the script its own new WebViewBridge over the application context.
        return new ScriptContext(new WebViewBridge(context), script);
    }

    @Override
    public JSONObject copyJSONObject(JSONObject json) {
        return JsonMapper.copyObject(json);
    }

    @Override
    public JSONObject copyJSONObject(JSONObject json, boolean stripOtherId) {
        return JsonMapper.copyObjectStripped(json, stripOtherId);
    }

    @Override
    public void copyJSONEntries(JSONObject destination, JSONObject source) {
        JsonMapper.mergeObjects(destination, source);
    }

    @Override
    public long currentTimeInMilis() {
        return Utils.now();
    }

    @Override
    public JSONObject getLastTouch() {
        // The tracker hands back an immutable snapshot, so the three values below come from the
        // same touch even if a new touch arrives meanwhile.
        TouchTracker.Touch touch = TouchTracker.getInstance().getLastTouch();
        JSONObject json = new JSONObject();
        try {
            // Before any touch this gives time 0, x 0 and y 0. put throws only for a non-finite
            // number; the error is then logged and the object comes back without the keys not yet
            // put.
            json.put("time", touch.getTime());
            json.put("x", touch.getX());
            json.put("y", touch.getY());
        } catch (JSONException e) {
            LogUtils.LogError(TAG, "touch", e);
        }
        return json;
    }

    @Override
    public Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    @Override
    public void setupFrameListener(FrameListener listener) {
        FrameTicker.getInstance().addListener(listener);
    }

    @Override
    public void removeFrameListener(FrameListener listener) {
        FrameTicker.getInstance().removeListener(listener);
    }

    @Override
    public String getFirstKey(JSONObject json, JSONArray keys) {
        return JsonMapper.firstExistingKey(json, keys);
    }

    /** The first match (its first group, if it has one) of the first pattern that finds one in the input. */
    @Override
    public String getFirstRegexMatch(String input, JSONArray regexes) {
        // Patterns are compiled on each call and tried in array order, so the array's order, not
        // the position in the input, decides which match wins. A malformed pattern throws
        // PatternSyntaxException, and a null input throws once any pattern is tried. Example: for
        // input "id=42" and patterns ["x", "id=(\\d+)"], the first finds nothing and the second
        // returns "42" from group 1; without the group it would return "id=42". A group that took
        // no part in the match gives null.
        for (int i = 0; regexes != null && i < regexes.length(); i++) {
            Matcher matcher = Pattern.compile(regexes.optString(i)).matcher(input);
            if (matcher.find()) {
                return matcher.groupCount() > 0 ? matcher.group(1) : matcher.group();
            }
        }
        return null;
    }

    @Override
    public boolean matchesOne(String input, JSONArray regexes) {
        return JsonMapper.matchesAny(input, regexes);
    }

    /** The value of the first of the given query parameters that the url has. */
    @Override
    public String getFirstQueryParam(String url, JSONArray params) {
        // Params are tried in their array order: for the query a=1&b=2 and params [b, a] the
        // result is 2. Values come back decoded, and an empty value such as a= counts as found. An
        // opaque url makes getQueryParameter throw UnsupportedOperationException.
        Uri uri = Uri.parse(url);
        for (int i = 0; params != null && i < params.length(); i++) {
            String value = uri.getQueryParameter(params.optString(i));
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Object getField(String fieldName, Object target) {
        return FieldFinder.getFieldValue(fieldName, target);
    }

    @Override
    public List<Field> getFields(Class clazz, FieldDefinition definition) {
        return reflection.getFieldCache().findAllFields(clazz, definition);
    }

    @Override
    public Field getFirstFieldOfType(Class clazz, Class type) {
        return getFirstFieldOfType(clazz, type, 0, 0);
    }

    @Override
    public Field getFirstFieldOfType(Class clazz, Class type, int modifiersToInclude, int modifiersToExclude) {
        return reflection.getFieldCache().findField(clazz, type, 0, true, modifiersToInclude, modifiersToExclude,
                false, -1);
    }

    @Override
    public String getFirstString(Class clazz, String fieldName) {
        return FieldFinder.findStringFieldInClass(clazz, fieldName);
    }

    @Override
    public <T> T getObject(Class clazz, Object object, FieldDefinition definition, T defaultValue) throws Exception {
        Field field = reflection.getFieldCache().findFieldByDefinition(clazz, definition);
        // The cast to T is unchecked, so a wrong type fails at the caller's assignment, not here.
        // Field.get ignores object for a static field, and an access failure propagates as the
        // declared Exception. No matching field gives defaultValue.
        return field == null ? defaultValue : (T) field.get(object);
    }

    @Override
    public <T> ObjectField<T> createField(Object object, ObjectFieldSpec spec) {
        return reflection.getMethodCache().findCachedField(object, spec);
    }

    @Override
    public FieldDefinitionBuilder createFieldDefBuilder() {
        return FieldFinder.newFieldDefinitionBuilder();
    }

    @Override
    public MediaPlayer getMediaPlayer(VideoView videoView) {
        return ViewReflector.getVideoPlayer(videoView);
    }

    @Override
    public void replaceOnClickListener(View view, final View.OnClickListener listener) {
        // The wrapper passed back to the callback is dropped; the caller's listener sees only the
        // clicked view, as a plain OnClickListener would.
        FieldFinder.attachClickListener(view, new ClickListenerWrapper.ClickCallback() {
            @Override
            public void handle(ClickListenerWrapper wrapper, View clicked) {
                listener.onClick(clicked);
            }
        });
    }

    @Override
    public void replaceOnTouchListener(View view, final View.OnTouchListener listener) {
        FieldFinder.attachTouchListener(view, new TouchListenerWrapper.TouchHandler() {
            @Override
            public boolean handleTouch(TouchListenerWrapper wrapper, View touched, MotionEvent event) {
                // The listener's result is returned, so it still decides whether the touch is
                // consumed.
                return listener.onTouch(touched, event);
            }
        });
    }

    @Override
    public void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener listener) {
        // The view overload goes through the reflection caches with VideoView.class as its class
        // argument, while the player overloads below wrap the listener on the MediaPlayer itself.
        reflection.getFieldCache().hookCompletionListener(VideoView.class, view, listener);
    }

    @Override
    public void replaceOnMediaCompletionListener(MediaPlayer player, final MediaPlayer.OnCompletionListener listener) {
        ViewReflector.wrapCompletionListener(player, new CompletionListenerWrapper.CompletionHandler() {
            @Override
            public void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer mediaPlayer) {
                listener.onCompletion(mediaPlayer);
            }
        });
    }

    @Override
    public void replaceOnMediaPreparedListener(View view, MediaPlayer.OnPreparedListener listener) {
        reflection.getFieldCache().hookPreparedListener(view, listener);
    }

    @Override
    public void replaceOnMediaPreparedListener(MediaPlayer player, final MediaPlayer.OnPreparedListener listener) {
        ViewReflector.wrapPreparedListener(player, new PreparedListenerWrapper.PreparedHandler() {
            @Override
            public void handlePrepared(PreparedListenerWrapper wrapper, MediaPlayer mediaPlayer) {
                listener.onPrepared(mediaPlayer);
            }
        });
    }

    @Override
    public void replaceOnMediaInfoListener(MediaPlayer player, final MediaPlayer.OnInfoListener listener) {
        ViewReflector.wrapInfoListener(player, new InfoListenerWrapper.InfoHandler() {
            @Override
            public boolean onMediaInfo(InfoListenerWrapper wrapper, MediaPlayer mediaPlayer, int what, int extra) {
                return listener.onInfo(mediaPlayer, what, extra);
            }
        });
    }

    @Override
    public void sendErrorForIntegration(String listenerName, String name, String errorCode, Throwable error) {
        sendErrorForIntegration(listenerName, name, errorCode, error, null);
    }

    /** Sends an integration error through the ad event sender's sampled error events. */
    @Override
    public void sendErrorForIntegration(String listenerName, String name, String errorCode, Throwable error,
                                        JSONObject details) {
        // The cause sent is the toString of what DebugLog.rootCause returns for the error, not of
        // the error itself; a null error sends a null cause.
        String cause = error == null ? null : DebugLog.rootCause(error).toString();
        try {
            adEventSender.sendEventInternal(listenerName, name, errorCode, cause, details, false);
        } catch (UnsupportedEncodingException e) {
            LogUtils.LogError(TAG, "integration error not sent", e);
        }
    }
}
