package com.dralatec.traceback;

/**
 * A connector that loads its scripts and configuration through the agent.
 */
public interface IDralatecConnector extends DralatecConnector {
    void addAdListener(ConnectorAdListener listener);

    void loadWebViewJs(String filePath, String name, String ext);

    void loadUtilsJs(String filePath, String name, String ext);

    void loadRemoteConfig(String configFileName, String fileNameWithPrefix, String version);
}
