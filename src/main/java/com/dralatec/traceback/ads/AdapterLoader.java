package com.dralatec.traceback.ads;

import com.dralatec.traceback.OnValueReceivedListener;

/**
 * Loads the connector configuration that a network's provider asks for: the cached copy is returned, a changed one
 * is handed to the listener when the server answers.
 */
public final class AdapterLoader {
    private final ValueLoader loader;

    AdapterLoader(ValueLoader loader) {
        this.loader = loader;
    }

    /** Starts the load and returns the cached configuration, or null when there is none yet. */
    String load(Request request, OnValueReceivedListener listener) {
        return loader.getValue(request.name, request.extension, listener);
    }

    /** The file of a network's connector configuration. */
    public static final class Request {
        final String name;
        final String extension;

        public Request(String name, String extension) {
            this.name = name;
            this.extension = extension;
        }
    }
}
