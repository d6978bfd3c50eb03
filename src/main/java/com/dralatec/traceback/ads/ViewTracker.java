package com.dralatec.traceback.ads;

import android.support.annotation.MainThread;
import android.view.View;

import com.dralatec.traceback.FrameListener;
import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Singleton that compares the views reported on every frame with the ones seen before and
 * notifies the registered ViewListener instances about views that appeared or disappeared.
 * </p>
 *
 * @see ViewReflector
 * @see FrameTicker
 */
public final class ViewTracker {

    /**
     * Created on the first getInstance call and never cleared.
     */
    private static ViewTracker instance;

    /**
     * Views currently treated as visible; the contains check in the frame callback keeps each view
     * at most once.
     */
    private List<View> visibleViews;
    private List<ViewListener> listeners;
    /**
     * Scratch list used only inside one frame callback and empty between frames.
     */
    private List<View> previousViews;
    private FrameListener frameListener;

    private ViewTracker() {
        visibleViews = new ArrayList<>();
        listeners = new ArrayList<>();
        previousViews = new ArrayList<>();

        final ViewTracker tracker = this;
        // One listener instance is reused for every registration with FrameTicker.
        frameListener = new FrameListener() {
            @Override
            public void onFrameChanged() {
                List<View> currentViews = ViewReflector.getAllViews();

                tracker.previousViews.clear();
                // Start from the full previous visible set; views found again this frame are
                // struck off below.
                tracker.previousViews.addAll(tracker.visibleViews);

                for (int i = 0; i < currentViews.size(); i++) {
                    View currentView = currentViews.get(i);
                    // List.remove and contains use View.equals, so a view matches itself by
                    // identity unless a subclass overrides equals.
                    tracker.previousViews.remove(currentView);
                    // New views are appended and announced in the order that ViewReflector
                    // returned them.
                    if (!tracker.visibleViews.contains(currentView)) {
                        tracker.visibleViews.add(currentView);
                        tracker.notifyViewAdded(currentView);
                    }
                }

                // Anything still listed here was visible last frame but is absent now, so it is
                // dropped and announced as detached.
                for (int i = 0; i < tracker.previousViews.size(); i++) {
                    View leftoverView = tracker.previousViews.get(i);
                    tracker.visibleViews.remove(leftoverView);
                    tracker.notifyViewRemoved(leftoverView);
                }

                tracker.previousViews.clear();
            }
        };
    }

    /**
     * Synchronized so that concurrent first calls still produce a single instance.
     */
    public static synchronized ViewTracker getInstance() {
        if (instance == null) {
            instance = new ViewTracker();
        }
        return instance;
    }

    public void addListener(final ViewListener listener) {
        synchronized (this) {
            this.listeners.add(listener);
        }
        // Frame updates are requested on every add, including while other listeners are already
        // registered.
        FrameTicker.getInstance().addListener(frameListener);

        final ViewTracker tracker = this;
        // Replays the views already visible to the new listener on the main thread, so it starts
        // in step with the others.
        MainThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                for (View view : tracker.visibleViews) {
                    listener.onViewAttached(view);
                }
            }
        });
    }

    public void removeListener(ViewListener listener) {
        synchronized (this) {
            listeners.remove(listener);
            // Frame updates stop once the last listener is gone; visibleViews keeps its contents
            // until frames resume.
            if (listeners.size() == 0) {
                FrameTicker.getInstance().removeListener(frameListener);
            }
        }
    }

    @MainThread
    private synchronized void notifyViewAdded(View view) {
        for (ViewListener listener : listeners) {
            listener.onViewAttached(view);
        }
    }

    @MainThread
    private synchronized void notifyViewRemoved(View view) {
        for (ViewListener listener : listeners) {
            listener.onViewDetached(view);
        }
    }
}
