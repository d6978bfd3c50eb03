/*
 * Converts a connector's numeric load status into a ready-or-not flag and passes it, with the
 * connector's name, to the app's status listener. With no listener the status is simply dropped.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.IConnector;

/**
 * The load status of one connector, reported to the app's status listener.
 */
final class ConnectorState {
    private final String name;
    private final ConnectorStatusListener listener;

    ConnectorState(IConnector connector, ConnectorStatusListener listener) {
        this(connector.getConnectorName(), listener);
    }

    ConnectorState(String name, ConnectorStatusListener listener) {
        this.name = name;
        this.listener = listener;
    }

    void setStatus(int status) {
        if (listener != null) {
            // Only READY counts as ready, so FAILED or any other number is reported as false.
            listener.onConnectorStatusChanged(name, status == Status.READY);
        }
    }

    static final class Status {
        static final int READY = 1;
        static final int FAILED = 2;
    }
}
