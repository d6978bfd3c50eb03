package com.dralatec.traceback.ads;

import android.view.View;

/**
 * Hooks into a view for click events.
 */
public final class ClickListenerWrapper extends ValueHolder<View.OnClickListener>
        implements View.OnClickListener {
    private ClickCallback handler;

    /**
     * @param listener The click listener to wrap.
     * @param handler The click handler, called before the wrapped listener.
     */
    public ClickListenerWrapper(View.OnClickListener listener, ClickCallback handler) {
        super(listener);
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        try {
            handler.handle(this, view);
        } catch (Throwable throwable) {
            // A failing handler must not keep the click from the wrapped listener.
            DebugLog.logError("ClickListenerWrapper", "click handler failed", throwable, false);
        }
        if (getValue() != null) {
            getValue().onClick(view);
        }
    }

    /**
     * The functional interface aimed at handling click events.
     */
    public interface ClickCallback {
        void handle(ClickListenerWrapper wrapper, View view);
    }
}
