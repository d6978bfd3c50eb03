/*
 * Adapts a Callable to the ConnectorEventExpander interface. Each call to getDataToExpand puts the
 * event name and its data into an argument list, runs the stored callable with the stored
 * ActionList and AdConnector, and returns the result's value cast to JSONObject.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ConnectorEventExpander;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

final class ExpanderAdapter implements ConnectorEventExpander {
    private ConnectorAccess owner;
    private Callable expander;
    private ActionList descriptor;
    private AdConnector session;

    ExpanderAdapter(ConnectorAccess owner, Callable expander,
                    ActionList descriptor, AdConnector session) {
        this.owner = owner;
        this.expander = expander;
        this.descriptor = descriptor;
        this.session = session;
    }

    @Override
    public JSONObject getDataToExpand(String event, JSONObject data) {
        // The callable reads the event name at index 0 and the data at index 1.
        List<Object> args = Arrays.<Object>asList(event, data);
        return (JSONObject) this.expander.execute(this.descriptor,
                this.session, args).getValue();
    }
}
