package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.IConnector;
import com.dralatec.traceback.SafeRunnable;

import java.util.List;

/**
 * Admits a registered connector when its network SDK's version and the agent's version suit it, or when the app
 * turned version validation off: the connector is listed with its details and reported ready; otherwise it is
 * reported failed and shut down.
 */
final class ConnectorInitTask extends SafeRunnable {
    private final ConnectorManager owner;
    private final IConnector connector;
    private final String name;
    private final ConnectorState state;
    private final List<String> loadedNames;

    ConnectorInitTask(ConnectorManager owner, IConnector connector, String name, ConnectorState state,
                      List<String> loadedNames, Context context, String version) {
        this.owner = owner;
        this.connector = connector;
        this.name = name;
        this.state = state;
        this.loadedNames = loadedNames;
    }

    @Override
    public void safeRun() {
        if (!owner.validateVersions || (ConnectorManager.isAgentVersionSupported(connector)
                && ConnectorManager.isSdkVersionSupported(connector, connector.getSdkVersion()))) {
            owner.getConnectors().add(connector);
            owner.getConnectorInfoMap().put(name, ConnectorManager.getConnectorDetails(connector));
            owner.getVersionMap().put(name, connector.getConnectorVersion());
            owner.displayNames.put(name, connector.getConnectorDisplayName());
            loadedNames.add(name);
            state.setStatus(ConnectorState.Status.READY);
        } else {
            state.setStatus(ConnectorState.Status.FAILED);
            owner.agent.getConnectorHandler().post(new ConnectorShutdownTask(owner, connector));
        }
    }
}
