package com.dralatec.traceback;

/**
 * The app's listener for the status of the SDK's connectors.
 */
public interface ConnectorStatusListener {
}
