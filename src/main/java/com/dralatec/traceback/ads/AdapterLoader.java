package com.dralatec.traceback.ads;

/**
 * What a network's provider asks the agent to load: the connector configuration file that its settings name.
 */
public final class AdapterLoader {

    private AdapterLoader() {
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
