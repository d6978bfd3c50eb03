package com.dralatec.traceback;

/**
 * The app's listener for the status of the SDK's connectors.
 */
public interface ConnectorStatusListener {
    /** A connector has loaded (ready) or failed to load. */
    void onConnectorStatusChanged(String connectorName, boolean ready);
}
