package com.dralatec.traceback.ads;

import android.view.View;

/**
 * Told by {@link ViewTracker} when a window's root view appears or goes away.
 */
interface ViewListener {
    void onViewAttached(View view);

    void onViewDetached(View view);
}
