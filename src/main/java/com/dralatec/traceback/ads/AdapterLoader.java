package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.OnValueReceivedListener;
import com.dralatec.traceback.SafeRunnable;

import java.util.UUID;

/**
 * Loads the script file that a network's provider asks for: a cached copy is handed on at once, a changed one when
 * the server answers.
 */
public final class AdapterLoader {
    private final ValueLoader loader;

    AdapterLoader(ValueLoader loader) {
        this.loader = loader;
    }

    /** Starts the load and returns its id. */
    String load(final Request request, final OnValueReceivedListener listener) {
        final String cached = loader.getValue(request.name, request.extension, listener);
        if (!TextUtils.isEmpty(cached)) {
            MainThreadHelper.postToMainThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    listener.onValueReceived(request.name, cached);
                }
            });
        }
        return UUID.randomUUID().toString();
    }

    /** The file of a network's adapter script. */
    public static final class Request {
        final String name;
        final String extension;

        public Request(String name, String extension) {
            this.name = name;
            this.extension = extension;
        }
    }
}
