package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.GestureDetector;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each listener wrapper calls the SDK's handler first and then the app's original listener. */
@RunWith(RobolectricTestRunner.class)
public class ListenerWrappersTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void touchReachesHandlerThenOriginal() {
        View view = new View(RuntimeEnvironment.getApplication());
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        new TouchListenerWrapper((v, e) -> calls.add("original"), (w, v, e) -> calls.add("handler")).onTouch(view, event);
        assertEquals(Arrays.asList("handler", "original"), calls);
    }

    @Test
    public void tapPostedToTheConnectorThreadKeepsItsEventAfterTheFrameworkReusesIt() throws Exception {
        final Callable tap = new Callable("test", "tap", new JSONObject("{\"params\": [\"listener\", \"event\"]}"));
        Field body = Callable.class.getDeclaredField("body");
        body.setAccessible(true);
        body.set(tap, new Node() {
            @Override
            public ActionResult execute(ActionList scope, AdConnector connector) {
                calls.add("x=" + ((MotionEvent) scope.lookup("event")).getX());
                return new ActionResult(null);
            }
        });
        final List<Runnable> posted = new ArrayList<>();
        AdConnector connector = (AdConnector) Proxy.newProxyInstance(AdConnector.class.getClassLoader(),
                new Class[]{AdConnector.class}, (proxy, method, args) -> method.getName().equals("findAd") ? tap
                        : method.getName().equals("runOnConnectorThread") && posted.add((Runnable) args[0]) ? null : "test");
        GestureDetector.OnDoubleTapListener listener = (GestureDetector.OnDoubleTapListener) new ScriptFunctionDispatcher()
                .call("bindSingleTap", Arrays.<Object>asList("tap"), connector, null);
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 0, 0);

        listener.onSingleTapConfirmed(event);
        event.recycle();
        MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 0, 0);
        posted.get(0).run();

        assertEquals(Arrays.asList("x=5.0"), calls);
    }

    @Test
    public void mediaPlayerEventsReachHandlerThenOriginal() {
        MediaPlayer player = new MediaPlayer();
        new PreparedListenerWrapper(mp -> calls.add("prepared"), (w, mp) -> calls.add("onPrepared")).onPrepared(player);
        new InfoListenerWrapper((mp, what, extra) -> calls.add("info"), (w, mp, what, extra) -> calls.add("onInfo"))
                .onInfo(player, 3, 0);
        new SeekCompleteListenerWrapper(mp -> calls.add("seek"), (w, mp) -> calls.add("onSeek")).onSeekComplete(player);
        assertEquals(Arrays.asList("onPrepared", "prepared", "onInfo", "info", "onSeek", "seek"), calls);
    }
}
