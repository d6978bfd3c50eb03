/*
 * Keeps one shared record of the latest touch in the app: wall-clock time in milliseconds and raw
 * screen coordinates. register covers the activity already showing, then each later resume, and
 * addOverlay puts at most one Overlay into each window's decor view. The overlay only observes
 * touches. The UI thread writes lastTouch through onTouch, and any thread reads it through
 * getLastTouch; both hold the tracker's lock.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sees where and when the user last touched the app: each resumed activity gets a transparent overlay on top of its
 * window that records the touch and lets it pass to the views below.
 */
final class TouchTracker {
    private static TouchTracker instance;

    /**
     * Until the first touch, readers get time 0 at position 0, 0.
     */
    private Touch lastTouch = new Touch(0, 0, 0);

    static synchronized TouchTracker getInstance() {
        if (instance == null) {
            instance = new TouchTracker();
        }
        return instance;
    }

    void register() {
        Activity current = ActivityTracker.getInstance().getCurrentActivity();
        if (current != null) {
            addOverlay(current);
        }
        ActivityTracker.getInstance().addListener(new ActivityLifecycleListener() {
            @Override
            public void onActivityResumed(Activity activity) {
                addOverlay(activity);
            }
        });
    }

    synchronized Touch getLastTouch() {
        return lastTouch;
    }

    private synchronized void onTouch(MotionEvent event) {
        // Overlay returns false from onTouchEvent, so it never claims a gesture. Android then
        // gives it only each gesture's first event, the down, so this record holds where a touch
        // started.
        lastTouch = new Touch(System.currentTimeMillis(), event.getRawX(), event.getRawY());
    }

    private void addOverlay(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof Overlay) {
                return;
            }
        }
        decor.addView(new Overlay(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private final class Overlay extends View {
        Overlay(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            onTouch(event);
            return false;
        }
    }

    static final class Touch {
        private final long time;
        private final float x;
        private final float y;

        Touch(long time, float x, float y) {
            this.time = time;
            this.x = x;
            this.y = y;
        }

        long getTime() {
            return time;
        }

        float getX() {
            return x;
        }

        float getY() {
            return y;
        }
    }
}
