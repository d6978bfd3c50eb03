package com.dralatec.traceback;

/**
 * A connector: the SDK's rules for one ad network.
 */
public interface IConnector {
    void shutdown();

    String getConnectorVersion();

    String getSdkVersion();

    String getConnectorName();

    String getConnectorDisplayName();

    String getMinSdkVersion();

    String getMaxSdkVersion();

    String getMinAgentVersion();
}
