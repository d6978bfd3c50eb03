package com.dralatec.traceback;

/**
 * The ad listener that a connector sets up and tears down.
 */
public interface ConnectorAdListener {
    void setupListeners();

    void unregisterFromAllEvents();

    void destroy();
}
