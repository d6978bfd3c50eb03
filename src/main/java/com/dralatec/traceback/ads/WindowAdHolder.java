package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.IWindowViewAdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The window ads of one definition: windows (dialogs, pop-ups, activities) whose root view's
 * class name starts with the definition's prefix, or every window when it names none. Tells its
 * listeners when such a window appears (focus gained) and when it goes away (focus lost).
 */
final class WindowAdHolder implements ViewListener {
    static final String CLASS_PREFIX = "class_prefix";

    private JSONObject definition;
    private final List<IWindowViewAdListener> listeners = new ArrayList<>();
    private final List<View> windows = new ArrayList<>();

    WindowAdHolder(JSONObject definition) {
        this.definition = definition;
        ViewTracker.getInstance().addListener(this);
    }

    final void update(JSONObject definition) {
        this.definition = definition;
    }

    final void addListener(IWindowViewAdListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void onViewAttached(View view) {
        String prefix = definition.optString(CLASS_PREFIX);
        if (windows.contains(view) || !view.getClass().getName().startsWith(prefix)) {
            return;
        }
        windows.add(view);
        for (IWindowViewAdListener listener : new ArrayList<>(listeners)) {
            listener.onFocusGained(JsonMapper.copyObject(definition), view.getContext());
        }
    }

    @Override
    public final void onViewDetached(View view) {
        if (!windows.remove(view)) {
            return;
        }
        for (IWindowViewAdListener listener : new ArrayList<>(listeners)) {
            listener.onFocusLost(JsonMapper.copyObject(definition), view.getContext());
        }
    }
}
