/*
 * Runs a repeating tick on the main thread that calls every registered FrameListener once per
 * display frame, using Choreographer on API 16 and up and a 50 ms Handler delay below it.
 * getInstance hands out one shared ticker. start registers with ActivityTracker once, so ticking
 * stops when the app goes to the background and resumes when it returns, and then starts the first
 * tick. Listener changes and ticks run as runnables on the main looper under the ticker's lock.
 * The posting flag stops scheduleFrame from starting another loop while one is marked running.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.dralatec.traceback.FrameListener;
import com.dralatec.traceback.SafeRunnable;

import java.util.HashSet;
import java.util.Set;

/**
 * Ticker for frame changes, driven by Choreographer frame callbacks.
 * Before API 16 it updates every 50 ms. It stops while the app is in the background.
 */

public final class FrameTicker {

    private static FrameTicker instance;

    /**
     * Read and changed only inside the ticker's lock, by runnables on the main looper.
     */
    Set<FrameListener> listeners = new HashSet<FrameListener>();
    Handler handler = new Handler(Looper.getMainLooper());
    Choreographer.FrameCallback frameCallback;
    private ActivityLifecycleListener lifecycleListener;
    /**
     * True from scheduleFrame until stopFrames; the running loop checks it on each tick and ends
     * once it is false.
     */
    boolean posting;

    public synchronized static FrameTicker getInstance() {
        if (instance == null) {
            instance = new FrameTicker();
        }
        return instance;
    }

    private FrameTicker() {
    }

    /**
     * Only the first call does anything, because lifecycleListener stays set afterwards; if no
     * listeners exist yet, scheduleFrame returns early and the loop starts later from addListener.
     */
    public synchronized void start() {
        if (lifecycleListener == null) {
            final FrameTicker ticker = this;
            lifecycleListener = new ActivityLifecycleListener() {
                @Override
                public void onAppSentToBackground(Activity activity) {
                    ticker.stopFrames();
                }

                @Override
                public void onAppReturnedToForeground(Activity activity) {
                    ticker.scheduleFrame();
                }
            };
            ActivityTracker.getInstance().addListener(lifecycleListener);
            scheduleFrame();
        }
    }

    /**
     * The add is posted to the main looper rather than done here, so the set never changes while a
     * tick is iterating it; the loop is then started if it was idle.
     */
    public void addListener(final FrameListener listener) {
        final FrameTicker ticker = this;
        handler.post(new SafeRunnable() {
            @Override
            public void safeRun() {
                synchronized (ticker) {
                    listeners.add(listener);
                    ticker.scheduleFrame();
                }
            }
        });
    }

    /**
     * Removing the last listener leaves posting true, so the loop keeps ticking over an empty set
     * until the app goes to the background.
     */
    public void removeListener(final FrameListener listener) {
        final FrameTicker ticker = this;
        handler.post(new SafeRunnable() {
            @Override
            public void safeRun() {
                synchronized (ticker) {
                    listeners.remove(listener);
                }
            }
        });
    }

    private synchronized void scheduleFrame() {
        final FrameTicker ticker = this;

        // already posting
        if (posting || listeners.isEmpty()) {
            return;
        }

        // Set before posting, so a second call made before the runnable runs is turned away by the
        // check above.
        posting = true;
        handler.post(new SafeRunnable() {
            @Override
            public void safeRun() {
                synchronized (ticker) {
                    // A stopFrames call since the last tick ends the loop here; clearing
                    // frameCallback makes the next loop build a fresh callback around its own
                    // runnable instead of rerunning this one.
                    if (!posting) {
                        ticker.frameCallback = null;
                        return;
                    }

                    // call listeners
                    for(FrameListener listener : listeners) {
                        listener.onFrameChanged();
                    }

                    Choreographer choreographer;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Built once per loop around this runnable, so each frame reruns the same
                        // tick, which calls the listeners and posts the callback again for the
                        // next frame.
                        if (frameCallback == null) {
                            final SafeRunnable frameRunnable = this;
                            frameCallback = new Choreographer.FrameCallback() {
                                @Override
                                public void doFrame(long frameTimeNanos) {
                                    frameRunnable.run();
                                }
                            };
                        }

                        choreographer = Choreographer.getInstance();
                        choreographer.postFrameCallback(frameCallback);
                    } else {
                        // Below API 16 there is no Choreographer, so the tick reposts itself after
                        // 50 ms, about 20 ticks per second.
                        handler.postDelayed(this, 50);
                    }
                }
            }
        });
    }

    private synchronized void stopFrames() {
        posting = false;
    }
}
