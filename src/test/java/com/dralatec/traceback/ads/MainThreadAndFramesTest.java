package com.dralatec.traceback.ads;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** MainThreadHelper's main-thread rule, FrameTicker handing frames to its listeners, TouchTracker's overlay. */
@RunWith(RobolectricTestRunner.class)
public class MainThreadAndFramesTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void runOnMainThreadRunsInlineOnTheMainThreadAndIsQueuedFromOthers() throws Exception {
        MainThreadHelper.runOnMainThread(() -> calls.add("inline"));
        assertEquals(asList("inline"), calls);

        Thread other = new Thread(() -> MainThreadHelper.runOnMainThread(() -> calls.add("queued")));
        other.start();
        other.join();
        assertEquals(asList("inline"), calls);

        shadowOf(getMainLooper()).idle();
        assertEquals(asList("inline", "queued"), calls);
    }

    @Test
    public void frameTickerHandsEachFrameToItsListeners() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        FrameTicker ticker = FrameTicker.getInstance();
        ticker.addListener(() -> calls.add("frame"));
        ticker.start();
        shadowOf(getMainLooper()).idle();
        int first = calls.size();
        assertTrue(first >= 1);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(calls.size() > first);
    }

    @Test
    public void touchTrackerRecordsTheLastTouchAndLetsItThrough() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View button = new View(activity);
        button.setOnTouchListener((v, e) -> calls.add("app") );
        activity.setContentView(button);
        ActivityTracker.getInstance().initialize(activity.getApplication(), activity);
        TouchTracker.getInstance().register();
        shadowOf(getMainLooper()).idle();

        long before = System.currentTimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, decor.getWidth() / 2f,
                decor.getHeight() / 2f, 0));
        TouchTracker.Touch touch = TouchTracker.getInstance().getLastTouch();
        assertTrue(touch.getTime() >= before);
        assertEquals(asList("app"), calls);
    }
}
