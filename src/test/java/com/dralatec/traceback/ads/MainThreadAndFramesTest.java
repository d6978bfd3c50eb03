package com.dralatec.traceback.ads;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** MainThreadHelper's main-thread rule and FrameTicker handing frames to its listeners. */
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
}
