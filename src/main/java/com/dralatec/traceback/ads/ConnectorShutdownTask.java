/*
 * Runs a single connector's shutdown when executed; ConnectorInitTask posts it to the agent's
 * connector handler for connectors that fail the version checks.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IConnector;
import com.dralatec.traceback.SafeRunnable;

final class ConnectorShutdownTask
  extends SafeRunnable
{
  private ConnectorManager owner;
  private IConnector connector;
  
  ConnectorShutdownTask(ConnectorManager connectorManager, IConnector connector)
  {
    owner = connectorManager;
    this.connector = connector;
  }
  
  @Override
  public final void safeRun() {
    connector.shutdown();
  }
}
